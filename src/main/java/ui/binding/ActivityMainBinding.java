/*
 * Holds typed references to the main screen's views, plus two bindable variables: the activity and
 * the view model. The constructor receives each view already resolved from the inflated hierarchy
 * and stores it in a final field, so the references cannot change after construction. The two
 * variables start null until the subclass's setters assign them.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.random.ui.MainViewModel;
import com.meldatro.apps.simplerandomnumber.custom.toolbar.CustomToolbar;
import com.meldatro.apps.simplerandomnumber.ui.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {

    public final AppCompatButton removeAdsButton;
    public final ConstraintLayout bannerLayout;
    public final RelativeLayout rootLayout;
    public final ImageButton settingsButton;
    public final LinearLayout adContainer;
    public final TabLayout tabLayout;
    public final CustomToolbar toolbar;
    public final TextView titleText;
    public final ViewPager viewPager;

    /**
     * The subclass reads this at click time, so while it is null the remove-ads and settings
     * clicks do nothing.
     */
    public MainActivity activity;

    public MainViewModel viewModel;

    /**
     * The parameters come in a different order from the fields, and that order must match the
     * argument order in the subclass constructor call. The base constructor gets the binding
     * component, the root view and the count of observed local fields before any view is stored.
     */
    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootLayout, AppCompatButton removeAdsButton,
                               ConstraintLayout bannerLayout, ImageButton settingsButton, LinearLayout adContainer, TabLayout tabLayout, CustomToolbar toolbar, TextView titleText, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);

        this.rootLayout = rootLayout;
        this.removeAdsButton = removeAdsButton;
        this.bannerLayout = bannerLayout;
        this.settingsButton = settingsButton;
        this.adContainer = adContainer;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }
}
