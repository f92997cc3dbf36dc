/*
 * Base for pager pages built on data binding. The view model is created in onCreateView before the
 * layout is inflated. The binding lives only between onCreateView and onDestroyView, so
 * getBinding() returns null outside that span. Visibility reaches subclasses through
 * setMenuVisibility, which can run before the view exists.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * A fragment whose view is a data-bound layout, bound with variable 2 (the fragment) and 6 (the
 * view model). onViewInit runs once the view exists; onVisibleChanged follows the page's
 * visibility in a pager.
 */
abstract class BaseFragment<B : ViewDataBinding, VM : ViewModel>(
    private val layoutId: Int,
    private val viewModelClass: KClass<VM>
) : Fragment() {

    private var mBinding: B? = null
    private lateinit var mViewModel: VM
    /**
     * A flag kept for subclasses; this class only stores and returns it.
     */
    private var initialized = false

    abstract fun onViewInit(bundle: Bundle?)

    open fun onVisibleChanged(visible: Boolean) {}

    fun getBinding(): B? = mBinding

    fun getViewModel(): VM = mViewModel

    fun isInitialized(): Boolean = initialized

    fun setInitialized(initialized: Boolean) {
        this.initialized = initialized
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewModel = ViewModelProvider(this).get(viewModelClass.java)
        val binding: B = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Uses the view's lifecycle, not the fragment's, so layout observers stop when the view is
        // destroyed even if the fragment is kept.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(2, this)
        binding.setVariable(6, mViewModel)
        mBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewInit(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views so they are not held while the fragment outlives them.
        mBinding = null
    }

    // The pager shows a page by making its menu visible; onResume must not call onVisibleChanged.
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        onVisibleChanged(menuVisible)
    }
}
