/*
 * Declares the number page's binding: its typed view references and its two variables, fragment
 * and viewModel. A subclass builds it and passes the views found in the inflated layout to the
 * constructor, which stores them once.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.random.ui.MainViewModel;
import app.random.ui.NumberFragment;
import com.meldatro.apps.simplerandomnumber.custom.arrow.ScrollArrowView;

/**
 * Holds the number page's views plus the fragment and view model variables.
 */
public abstract class FragmentNumberBinding extends ViewDataBinding {

    /**
     * Fixed at construction and typed as in the layout, so callers use them without findViewById
     * or casts.
     */
    public final TextView numberText;
    public final FrameLayout numberContainer;
    public final LinearLayout contentLayout;
    public final TextView titleText;
    public final ImageView iconImage;
    public final ImageView backgroundImage;
    public final RecyclerView recyclerView;
    public final TextView resultText;
    public final TextView sumText;
    public final TextView averageText;
    public final NestedScrollView scrollView;
    /**
     * Typed as ScrollArrowView, so setVisibleArrow can be called directly.
     */
    public final ScrollArrowView scrollArrow;

    /**
     * Null until set; BaseFragment passes the fragment as variable 2.
     */
    public NumberFragment fragment;

    /**
     * Null until set; BaseFragment passes the view model as variable 6.
     */
    public MainViewModel viewModel;

    /**
     * FragmentNumberBindingImpl passes these by position from its bindings array, so the order
     * here must match its casts.
     */
    public FragmentNumberBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView numberText, FrameLayout numberContainer,
                                 LinearLayout contentLayout, TextView titleText, ImageView iconImage, ImageView backgroundImage, RecyclerView recyclerView,
                                 TextView resultText, TextView sumText, TextView averageText, NestedScrollView scrollView, ScrollArrowView scrollArrow) {
        // _localFieldCount tells ViewDataBinding how many observable values the subclass will
        // track.
        super(_bindingComponent, _root, _localFieldCount);

        this.numberText = numberText;
        this.numberContainer = numberContainer;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.backgroundImage = backgroundImage;
        this.recyclerView = recyclerView;
        this.resultText = resultText;
        this.sumText = sumText;
        this.averageText = averageText;
        this.scrollView = scrollView;
        this.scrollArrow = scrollArrow;
    }
}
