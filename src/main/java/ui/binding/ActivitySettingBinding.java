/*
 * Holds typed references to the settings screen's views, among them text inputs with their
 * layouts, two checkboxes and several labels, plus the activity and view-model variables. All
 * views arrive through one constructor and stay in final fields. The subclass fills languageLabel
 * and versionText with text and adds its own fields for the clickable rows. The variables start
 * null until its setters assign them.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import setting.SettingViewModel;
import com.meldatro.apps.simplerandomnumber.custom.toolbar.CustomToolbar;
import com.meldatro.apps.simplerandomnumber.ui.setting.SettingActivity;
import com.fauji.commaseparated.widget.CommaSeparatedEditText;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivitySettingBinding extends ViewDataBinding {

    public final TextInputEditText nameInput;
    public final TextInputLayout nameInputLayout;
    public final CommaSeparatedEditText languageInput;
    public final TextInputLayout languageInputLayout;
    public final CommaSeparatedEditText rangeInput;
    public final TextInputLayout rangeInputLayout;
    public final CommaSeparatedEditText themeInput;
    public final TextInputLayout themeInputLayout;
    /**
     * The subclass fills this from the view model's label LiveData and refreshes it each time that
     * LiveData reports a change.
     */
    public final TextView languageLabel;
    public final TextView themeLabel;
    /**
     * On a full rebind the subclass sets this to "ver" followed by the app's version name.
     */
    public final TextView versionText;
    public final AppCompatCheckBox soundCheckBox;
    public final AppCompatCheckBox vibrateCheckBox;
    public final ConstraintLayout contentLayout;
    public final NestedScrollView scrollView;
    public final LinearLayout footerLayout;
    public final LinearLayout ratingLayout;
    public final TextView headerText;
    public final CustomToolbar toolbar;
    public final RelativeLayout rootLayout;

    /**
     * Every click callback in the subclass targets this; while it is null, clicks on the eight
     * rows are ignored.
     */
    public SettingActivity activity;

    /**
     * The subclass reads the label LiveData from this. Assigning a new one through the setter
     * makes the next pass observe that view model's LiveData instead.
     */
    public SettingViewModel viewModel;

    /**
     * Twenty views come in here, in an order unlike the field order. Several share a type: four
     * TextInputLayout, three CommaSeparatedEditText and four TextView parameters. An argument swap
     * in the subclass call therefore compiles but wires the wrong view, so keep the two lists
     * aligned.
     */
    public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootLayout, TextInputEditText nameInput,
                                  TextInputLayout nameInputLayout, AppCompatCheckBox soundCheckBox, CommaSeparatedEditText themeInput, TextInputLayout themeInputLayout,
                                  CommaSeparatedEditText languageInput, TextInputLayout languageInputLayout, CommaSeparatedEditText rangeInput, TextInputLayout rangeInputLayout,
                                  TextView themeLabel, AppCompatCheckBox vibrateCheckBox, ConstraintLayout contentLayout, NestedScrollView scrollView, LinearLayout footerLayout,
                                  TextView languageLabel, CustomToolbar toolbar, TextView headerText, LinearLayout ratingLayout, TextView versionText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.rootLayout = rootLayout;
        this.nameInput = nameInput;
        this.nameInputLayout = nameInputLayout;
        this.soundCheckBox = soundCheckBox;
        this.themeInput = themeInput;
        this.themeInputLayout = themeInputLayout;
        this.languageInput = languageInput;
        this.languageInputLayout = languageInputLayout;
        this.rangeInput = rangeInput;
        this.rangeInputLayout = rangeInputLayout;
        this.themeLabel = themeLabel;
        this.vibrateCheckBox = vibrateCheckBox;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.footerLayout = footerLayout;
        this.languageLabel = languageLabel;
        this.toolbar = toolbar;
        this.headerText = headerText;
        this.ratingLayout = ratingLayout;
        this.versionText = versionText;
    }
}
