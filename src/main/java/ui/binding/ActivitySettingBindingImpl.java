/*
 * Binds the settings screen to its activity and view model: eight clickable views forward to
 * activity handlers, one label follows a LiveData from the view model, and the app-info and
 * version texts are filled on each full rebind. Setters and the LiveData observer set bits in the
 * shared dirty mask and request a pass. executeBindings snapshots the mask and re-registers the
 * LiveData when the label, view-model or full-rebind bit is set; it attaches listeners and static
 * texts only on a full rebind. onClick maps each callback id to one activity method and skips the
 * call while no activity is set.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapter.TextBindingAdapter;
import callback.ClickListener;
import common.utils.CommonUtils;
import info.AppInfo;
import setting.SettingViewModel;
import com.meldatro.apps.simplerandomnumber.custom.toolbar.CustomToolbar;
import com.meldatro.apps.simplerandomnumber.ui.setting.SettingActivity;
import com.fauji.commaseparated.widget.CommaSeparatedEditText;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ActivitySettingBindingImpl extends ActivitySettingBinding implements ClickListener.ClickHandler {

    /**
     * Keys are view ids and values are slots 12 to 28 of the bindings array; slots 0 to 11 are
     * resolved without this map.
     */
    public static final SparseIntArray sIdsToViews = new SparseIntArray();

    static {
        sIdsToViews.put(2131362407, 12);
        sIdsToViews.put(2131362408, 13);
        sIdsToViews.put(2131362299, 14);
        sIdsToViews.put(2131362355, 15);
        sIdsToViews.put(2131362273, 16);
        sIdsToViews.put(2131362151, 17);
        sIdsToViews.put(2131362150, 18);
        sIdsToViews.put(2131362131, 19);
        sIdsToViews.put(2131362130, 20);
        sIdsToViews.put(2131362214, 21);
        sIdsToViews.put(2131362213, 22);
        sIdsToViews.put(2131362020, 23);
        sIdsToViews.put(2131362019, 24);
        sIdsToViews.put(2131362274, 25);
        sIdsToViews.put(2131362041, 26);
        sIdsToViews.put(2131362431, 27);
        sIdsToViews.put(2131361864, 28);
    }

    /**
     * One callback per clickable view. Each is created once in the constructor and attached again
     * on every full rebind.
     */
    public final View.OnClickListener mBlogCallback;
    public final View.OnClickListener mShareCallback;
    public final View.OnClickListener mMoreAppsCallback;
    public final View.OnClickListener mPrivacyPolicyCallback;
    public final View.OnClickListener mSendEmailCallback;
    public final View.OnClickListener mRatingCallback;
    public final View.OnClickListener mLanguageCallback;
    public final View.OnClickListener mThemeCallback;
    /**
     * Views that need a listener or text set here but have no field in the base class.
     */
    public final TextView blogButton;
    public final TextView appInfoText;
    public final LinearLayout languageButton;
    public final TextView privacyPolicyButton;
    public final TextView moreAppsButton;
    public final TextView ratingButton;
    public final TextView sendEmailButton;
    public final TextView shareButton;
    public final LinearLayout themeButton;
    // Dirty bits: 0x1 label LiveData, 0x2 activity, 0x4 view model, 0x8 full rebind
    public long mDirtyFlags = -1L;

    public ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Requests 29 slots, indices 0 to 28; the highest, slot 28, holds the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, sIdsToViews));
    }

    public ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves slot 0 for the label LiveData, which
        // updateLiveDataRegistration fills and onFieldChange reports on.
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[28]
                , (TextInputEditText) bindings[24]
                , (TextInputLayout) bindings[23]
                , (AppCompatCheckBox) bindings[26]
                , (CommaSeparatedEditText) bindings[20]
                , (TextInputLayout) bindings[19]
                , (CommaSeparatedEditText) bindings[18]
                , (TextInputLayout) bindings[17]
                , (CommaSeparatedEditText) bindings[22]
                , (TextInputLayout) bindings[21]
                , (TextView) bindings[16]
                , (AppCompatCheckBox) bindings[25]
                , (ConstraintLayout) bindings[0]
                , (NestedScrollView) bindings[14]
                , (LinearLayout) bindings[15]
                , (TextView) bindings[2]
                , (CustomToolbar) bindings[12]
                , (TextView) bindings[13]
                , (LinearLayout) bindings[27]
                , (TextView) bindings[11]
        );
        // Each view resolved without the id map has its tag cleared here, together with
        // languageLabel, versionText and the content layout, so no binding marker stays on them.
        this.blogButton = (TextView) bindings[9];
        this.blogButton.setTag(null);
        this.appInfoText = (TextView) bindings[4];
        this.appInfoText.setTag(null);
        this.languageButton = (LinearLayout) bindings[3];
        this.languageButton.setTag(null);
        this.languageLabel.setTag(null);
        this.moreAppsButton = (TextView) bindings[5];
        this.moreAppsButton.setTag(null);
        this.privacyPolicyButton = (TextView) bindings[10];
        this.privacyPolicyButton.setTag(null);
        this.ratingButton = (TextView) bindings[6];
        this.ratingButton.setTag(null);
        this.sendEmailButton = (TextView) bindings[8];
        this.sendEmailButton.setTag(null);
        this.shareButton = (TextView) bindings[7];
        this.shareButton.setTag(null);
        this.themeButton = (LinearLayout) bindings[1];
        this.themeButton.setTag(null);
        this.versionText.setTag(null);
        this.contentLayout.setTag(null);
        // Records this binding on the root view.
        this.setRootTag(root);

        // Ids 1 to 8 must match the cases in onClick.
        this.mBlogCallback = new ClickListener(this, 7);
        this.mShareCallback = new ClickListener(this, 5);
        this.mMoreAppsCallback = new ClickListener(this, 3);
        this.mPrivacyPolicyCallback = new ClickListener(this, 8);
        this.mSendEmailCallback = new ClickListener(this, 6);
        this.mRatingCallback = new ClickListener(this, 4);
        this.mLanguageCallback = new ClickListener(this, 2);
        // The theme row gets id 1. The full pairing is 1 theme, 2 language, 3 more apps, 4 rating,
        // 5 share, 6 send email, 7 blog and 8 privacy policy, matching the cases in onClick.
        this.mThemeCallback = new ClickListener(this, 1);

        // Sets the mask to 0x8, and since 0x8 lies inside the 0xd test, the first pass both
        // attaches listeners and reads the label.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        // Variable id 1 routes to setActivity and id 6 to setViewModel. Any other id returns
        // false, and a wrong object type throws at the cast.
        if (1 == variableId) {

            this.setActivity((SettingActivity) variable);

            return true;
        } else if (6 == variableId) {

            this.setViewModel((SettingViewModel) variable);

            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so pending 0x1, 0x2 and 0x4 bits are dropped; a pass with
            // 0x8 still re-reads the label because 0x8 is inside 0xd.
            mDirtyFlags = 0x8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Local field 0 is the only observed field, the label LiveData. Any other id returns false
        // and schedules nothing.
        switch (localFieldId) {
            case 0:

                return onLiveDataChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    public final boolean onLiveDataChanged(androidx.lifecycle.LiveData object, int fieldId) {
        // Field id 0 is a change of the LiveData's value. Setting 0x1 and returning true lets the
        // base class schedule a pass that re-reads the label; any other field id returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, for example 0x1 after a LiveData update that has not been
            // bound yet.
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    public void setActivity(SettingActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // 0x2 lies outside both tests in executeBindings (0x2 & 0xd = 0 and 0x2 & 0x8 = 0), so
            // a new activity starts a pass that rebinds nothing. The callbacks pick up the new
            // activity at click time.
            this.mDirtyFlags |= 0x2;
        }

        this.notifyPropertyChanged(1);

        super.requestRebind();
    }

    public void setViewModel(SettingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 lies inside 0xd, so the next pass moves the LiveData registration to the new
            // view model's label.
            this.mDirtyFlags |= 0x4;
        }

        // Property id 6 is the same id that setVariable accepts for the view model.
        this.notifyPropertyChanged(6);

        super.requestRebind();
    }

    /**
     * Executes (execute) any pending data-bindings
     */
    @Override
    public void executeBindings() {

        // Stays null unless a view model with a non-null LiveData holding a non-null value is
        // present, so the label may be bound to null.
        String info = null;
        long flags;

        synchronized (this) {
            // Snapshots and resets the mask under the lock. Bits set after this point, such as a
            // LiveData update during binding, go to the next pass.
            flags = mDirtyFlags;

            mDirtyFlags = 0;
        }

        // Read into a local once, so the registration and value read below use the same view model
        // even if the setter runs meanwhile.
        SettingViewModel viewModel = this.viewModel;

        androidx.lifecycle.LiveData liveData = null;

        // 0xd is 0x1 | 0x4 | 0x8: label changed, view model changed, or full rebind. For example,
        // flags 0x4 from setViewModel give 0x4 & 0xd = 0x4 and enter this block, while flags 0x2
        // from setActivity give 0 and skip it.
        if ((flags & 0xdL) != 0) {

            {

                if (viewModel != null) {
                    liveData = viewModel.getLabelText();
                }

                // Registers the LiveData in local field slot 0 and replaces any earlier one.
                // Passing null when there is no view model drops the old observation, so a
                // LiveData from an old view model cannot set 0x1 later.
                this.updateLiveDataRegistration(0, liveData);

                // The value is cast to String, so the LiveData is expected to hold strings; a null
                // value leaves info null.
                if (liveData != null)
                    info = (String) liveData.getValue();
            }
        }

        String appInfo = null;

        // The app-info text is fetched only on a full rebind, so label or view-model updates leave
        // the text as it was last set.
        if ((flags & 0x8L) != 0) {

            appInfo = AppInfo.INSTANCE.getInfoText();
        }

        // Listeners and the two static texts are applied only when 0x8 is set, which only
        // invalidateAll does; the setters alone never reattach them.
        if ((flags & 0x8L) != 0) {

            this.blogButton.setOnClickListener(this.mBlogCallback);

            this.privacyPolicyButton.setOnClickListener(this.mPrivacyPolicyCallback);

            this.languageButton.setOnClickListener(this.mLanguageCallback);

            this.moreAppsButton.setOnClickListener(this.mMoreAppsCallback);

            TextBindingAdapter.bindText(this.appInfoText, appInfo);

            this.sendEmailButton.setOnClickListener(this.mSendEmailCallback);

            this.shareButton.setOnClickListener(this.mShareCallback);

            this.themeButton.setOnClickListener(this.mThemeCallback);

            // Builds the version line from the root view's context; a version name of 2.1 would
            // show as "ver 2.1".
            TextViewBindingAdapter.setText(this.versionText, "ver " + CommonUtils.getVersionName(getRoot().getContext()));

            this.ratingButton.setOnClickListener(this.mRatingCallback);
        }

        // Uses the same 0xd test as above, so the label is bound exactly when info was recomputed;
        // otherwise it keeps its old text.
        if ((flags & 0xdL) != 0) {

            TextBindingAdapter.bindLabel(this.languageLabel, info);
        }
    }

    @Override
    public final void onClick(int flag, final View view) {

        SettingActivity activity;

        switch (flag) {
            case 1:

                // Each case reads the activity field at click time and does nothing while it is
                // null.
                activity = ActivitySettingBindingImpl.this.activity;

                if (activity != null) {
                    activity.onClickTheme(view);
                }
                break;
            case 2:

                activity = ActivitySettingBindingImpl.this.activity;

                if (activity != null) {
                    activity.onClickLanguage(view);
                }
                break;
            case 3:

                activity = ActivitySettingBindingImpl.this.activity;

                if (activity != null) {
                    activity.onClickMoreApps(view);
                }
                break;
            case 4:

                activity = ActivitySettingBindingImpl.this.activity;

                if (activity != null) {
                    activity.onClickRating(view);
                }
                break;
            case 5:

                activity = ActivitySettingBindingImpl.this.activity;

                if (activity != null) {
                    activity.onClickShare(view);
                }
                break;
            case 6:

                activity = ActivitySettingBindingImpl.this.activity;

                if (activity != null) {
                    activity.onClickSendEmail(view);
                }
                break;
            case 7:

                activity = ActivitySettingBindingImpl.this.activity;

                if (activity != null) {
                    activity.onClickBlog(view);
                }
                break;
            case 8:

                activity = ActivitySettingBindingImpl.this.activity;

                if (activity != null) {
                    activity.onClickPrivacyPolicy(view);
                }
                break;
        }
    }
}
