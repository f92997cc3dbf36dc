/*
 * Base for screens built on data binding. onCreate inflates the layout, creates the view model and
 * hands both to the binding before the subclass hooks run. attachBaseContext runs earlier still
 * and needs PreferenceStore.init to have happened, which App.onCreate does first.
 */
package base

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import helper.PreferenceStore
import kotlin.reflect.KClass

/**
 * An activity whose content is a data-bound layout. It applies the saved language, binds the
 * layout with variable 1 (the activity) and 6 (the view model), then calls onInitViewModel and
 * onInit.
 */
abstract class BaseActivity<B : ViewDataBinding, VM : ViewModel>(
    private val layoutId: Int,
    private val viewModelClass: KClass<VM>
) : AppCompatActivity() {

    private lateinit var mBinding: B
    private lateinit var mViewModel: VM

    abstract fun onInit(savedInstanceState: Bundle?)

    abstract fun onInitViewModel(savedInstanceState: Bundle?)

    fun getBinding(): B = mBinding

    fun getViewModel(): VM = mViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, layoutId)
        // Lets LiveData used in the layout update the views while this activity is active.
        mBinding.lifecycleOwner = this
        // The view model is scoped to this activity, so the same instance comes back after a
        // configuration change.
        mViewModel = ViewModelProvider(this).get(viewModelClass.java)
        mBinding.setVariable(1, this)
        mBinding.setVariable(6, mViewModel)

        // Both hooks run after the variables are set, so they can use getBinding() and
        // getViewModel().
        onInitViewModel(savedInstanceState)
        onInit(savedInstanceState)
    }

    /** Applies the saved language to this screen's resources. */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(PreferenceStore.wrap(newBase))
    }
}
