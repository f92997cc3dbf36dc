/*
 * Binds the main screen layout to its activity by wiring two button clicks to activity handlers.
 * The constructor resolves the views, creates two click callbacks and marks everything dirty.
 * Later, executeBindings attaches those callbacks to the buttons on the full-rebind pass, and
 * onClick routes each callback's id to the matching activity method. The dirty bitmask is shared
 * by the setters, invalidateAll and executeBindings, and each of them changes it under the
 * instance lock.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import callback.ClickListener;
import app.random.ui.MainViewModel;
import com.meldatro.apps.simplerandomnumber.custom.toolbar.CustomToolbar;
import com.meldatro.apps.simplerandomnumber.ui.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

public class ActivityMainBindingImpl extends ActivityMainBinding implements ClickListener.ClickHandler {

    /**
     * Keys are view ids and values are slots in the array that mapBindings fills, so slots 3 to 8
     * are found by id; slots 0 to 2 are resolved without this map.
     */
    public static final SparseIntArray sIdsToViews = new SparseIntArray();

    static {
        sIdsToViews.put(2131362356, 3);
        sIdsToViews.put(2131362363, 4);
        sIdsToViews.put(2131362435, 5);
        sIdsToViews.put(2131362407, 6);
        sIdsToViews.put(2131362408, 7);
        sIdsToViews.put(2131361864, 8);
    }

    public final View.OnClickListener mRemoveAdsCallback;
    public final View.OnClickListener mSettingsCallback;
    // Dirty bits: 0x1 activity changed, 0x4 full rebind
    public long mDirtyFlags = -1L;

    /**
     * Builds a 9-slot array from the root view, one slot for each index 0 to 8 that the next
     * constructor reads, and passes it on.
     */
    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sIdsToViews));
    }

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[8]
                , (AppCompatButton) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (ImageButton) bindings[2]
                , (LinearLayout) bindings[3]
                , (TabLayout) bindings[4]
                , (CustomToolbar) bindings[6]
                , (TextView) bindings[7]
                , (ViewPager) bindings[5]
        );
        // Clears the tags of the three views that were resolved without the id map, so they do not
        // keep binding markers.
        this.removeAdsButton.setTag(null);
        this.bannerLayout.setTag(null);
        this.settingsButton.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        this.setRootTag(root);

        // The ids 1 and 2 are the flags that onClick switches on: 1 calls onClickRemoveAds and 2
        // calls onClickSettings.
        this.mRemoveAdsCallback = new ClickListener(this, 1);
        this.mSettingsCallback = new ClickListener(this, 2);

        // Replaces the initial -1 with only the full-rebind bit and schedules a pass, so the
        // buttons get their listeners on the first executeBindings.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        // Returns true only for the two variable ids this binding accepts; any other id returns
        // false. The cast throws if the object has another type.
        if (1 == variableId) {

            this.setActivity((MainActivity) variable);

            return true;
        } else if (6 == variableId) {

            this.setViewModel((MainViewModel) variable);

            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping a pending activity bit, because executeBindings
            // acts only on the full-rebind bit anyway.
            mDirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the mask, and true
            // again after setActivity or invalidateAll sets a bit.
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    public void setActivity(MainActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // executeBindings tests only 0x4, so setting the activity does not reattach listeners;
            // the callbacks read the activity field at click time instead.
            this.mDirtyFlags |= 0x1;
        }

        this.notifyPropertyChanged(1);

        super.requestRebind();
    }

    public void setViewModel(MainViewModel viewModel) {
        // Stores the view model without touching the dirty mask or scheduling a rebind, since no
        // binding step reads it.
        this.viewModel = viewModel;
    }

    /**
     * Executes (execute) any pending data-bindings
     */
    @Override
    public void executeBindings() {

        long flags;

        synchronized (this) {
            // Copies and clears the mask in one locked step, so a setter running during binding
            // sets fresh bits for the next pass instead of losing them.
            flags = mDirtyFlags;

            mDirtyFlags = 0;
        }

        // Listeners are attached only on a full rebind: flags 0x5 give 0x5 & 0x4 = 0x4 and attach
        // them, while flags 0x1 alone skip this block.
        if ((flags & 0x4L) != 0) {

            this.removeAdsButton.setOnClickListener(this.mRemoveAdsCallback);

            this.settingsButton.setOnClickListener(this.mSettingsCallback);
        }
    }

    @Override
    public final void onClick(int flag, final View view) {

        switch (flag) {
            case 1:

                // Reads the current activity when the click happens, so a click before
                // setActivity, or after it is set to null, is ignored.
                MainActivity activity = ActivityMainBindingImpl.this.activity;

                if (activity != null) {
                    activity.onClickRemoveAds(view);
                }
                break;
            case 2:

                activity = ActivityMainBindingImpl.this.activity;

                if (activity != null) {
                    activity.onClickSettings(view);
                }
                break;
        }
    }
}
