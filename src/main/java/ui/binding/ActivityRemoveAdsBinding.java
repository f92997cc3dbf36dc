/*
 * Holds typed references to the remove-ads screen's views, plus the activity and view-model
 * variables. Each view arrives through the constructor and is kept in a final field. The two
 * variables start null and are set later by the subclass.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import purchase.RemoveAdsViewModel;
import com.meldatro.apps.simplerandomnumber.custom.toolbar.CustomToolbar;
import com.meldatro.apps.simplerandomnumber.ui.purchase.RemoveAdsActivity;

public abstract class ActivityRemoveAdsBinding extends ViewDataBinding {

    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView versionText;
    public final TextView valueText;
    public final ConstraintLayout contentLayout;
    public final NestedScrollView scrollView;
    public final LinearLayout footerLayout;
    public final CustomToolbar toolbar;

    public RemoveAdsActivity activity;

    public RemoveAdsViewModel viewModel;

    /**
     * Four TextView parameters sit in this list, so swapping two of them in the subclass call
     * still compiles but binds the wrong views. The order here must match the arguments passed
     * there.
     */
    public ActivityRemoveAdsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView subtitleText, TextView titleText,
                                    TextView valueText, ConstraintLayout contentLayout, NestedScrollView scrollView, LinearLayout footerLayout, CustomToolbar toolbar, TextView versionText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueText = valueText;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.footerLayout = footerLayout;
        this.toolbar = toolbar;
        this.versionText = versionText;
    }
}
