/*
 * Binds the remove-ads screen to its activity through two clickable layouts, one for restoring a
 * purchase and one for removing ads. The constructor resolves the views into fields, creates the
 * two callbacks and requests a full rebind. executeBindings attaches the callbacks on that full
 * pass, and onClick sends each callback's id to the matching activity handler. The setters and the
 * binding pass communicate through the dirty bitmask, which each of them changes under the
 * instance lock.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import callback.ClickListener;
import purchase.RemoveAdsViewModel;
import com.meldatro.apps.simplerandomnumber.custom.toolbar.CustomToolbar;
import com.meldatro.apps.simplerandomnumber.ui.purchase.RemoveAdsActivity;

public class ActivityRemoveAdsBindingImpl extends ActivityRemoveAdsBinding implements ClickListener.ClickHandler {

    /**
     * Maps view ids to slots 3 to 9 of the bindings array; slots 0 to 2 are resolved without this
     * map.
     */
    public static final SparseIntArray sIdsToViews = new SparseIntArray();

    static {
        sIdsToViews.put(2131362407, 3);
        sIdsToViews.put(2131362408, 4);
        sIdsToViews.put(2131362299, 5);
        sIdsToViews.put(2131362356, 6);
        sIdsToViews.put(2131362186, 7);
        sIdsToViews.put(2131361981, 8);
        sIdsToViews.put(2131362260, 9);
    }

    public final View.OnClickListener mRemoveAdsCallback;
    public final View.OnClickListener mRestoreCallback;
    /**
     * These two layouts have no field in the base class; this class keeps them so it can attach
     * click listeners to them.
     */
    public final LinearLayout removeAdsLayout;
    public final RelativeLayout restoreLayout;
    // Dirty bits: 0x1 activity changed, 0x4 full rebind
    public long mDirtyFlags = -1L;

    /**
     * Requests a 10-slot array, matching the highest index, 9, that the next constructor reads.
     */
    public ActivityRemoveAdsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sIdsToViews));
    }

    public ActivityRemoveAdsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (ConstraintLayout) bindings[0]
                , (NestedScrollView) bindings[5]
                , (LinearLayout) bindings[6]
                , (CustomToolbar) bindings[3]
                , (TextView) bindings[4]
        );
        // Slot 1 is the restore layout and slot 2 the remove-ads layout. Clearing their tags, and
        // the content layout's, removes the markers used to locate them.
        this.restoreLayout = (RelativeLayout) bindings[1];
        this.restoreLayout.setTag(null);
        this.removeAdsLayout = (LinearLayout) bindings[2];
        this.removeAdsLayout.setTag(null);
        this.contentLayout.setTag(null);
        // Records this binding on the root view.
        this.setRootTag(root);

        // Id 1 reaches onClickRestorePurchase and id 2 reaches onClickRemoveAds. The numbers, not
        // the field names, decide which handler runs.
        this.mRestoreCallback = new ClickListener(this, 1);
        this.mRemoveAdsCallback = new ClickListener(this, 2);

        // Sets the mask to 0x4 and schedules a pass, so both layouts get listeners on the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        // Id 1 takes the activity and id 6 the view model. The cast throws if the object has
        // another type, and any other id returns false.
        if (1 == variableId) {

            this.setActivity((RemoveAdsActivity) variable);

            return true;
        } else if (6 == variableId) {

            this.setViewModel((RemoveAdsViewModel) variable);

            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            // A nonzero mask means a pass is pending, for example 0x1 after setActivity.
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    public void setActivity(RemoveAdsActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // executeBindings never tests this bit, so only the change notification and a pass
            // that rebinds nothing follow.
            this.mDirtyFlags |= 0x1;
        }

        this.notifyPropertyChanged(1);

        super.requestRebind();
    }

    public void setViewModel(RemoveAdsViewModel viewModel) {
        // Sets no dirty bit and requests no rebind, because nothing in executeBindings reads the
        // view model.
        this.viewModel = viewModel;
    }

    /**
     * Executes (execute) any pending data-bindings
     */
    @Override
    public void executeBindings() {

        long flags;

        synchronized (this) {
            // Snapshots and resets the mask under the lock, so a setter's bit cannot be lost
            // between the read and the clear.
            flags = mDirtyFlags;

            mDirtyFlags = 0;
        }

        // With flags 0x1 from setActivity alone this block is skipped, and the listeners stay as
        // the earlier full pass attached them.
        if ((flags & 0x4L) != 0) {

            this.restoreLayout.setOnClickListener(this.mRestoreCallback);

            this.removeAdsLayout.setOnClickListener(this.mRemoveAdsCallback);
        }
    }

    @Override
    public final void onClick(int flag, final View view) {

        switch (flag) {
            case 1:

                // Looked up on each click, so a missing activity turns the click into a no-op.
                RemoveAdsActivity activity = ActivityRemoveAdsBindingImpl.this.activity;

                if (activity != null) {
                    activity.onClickRestorePurchase(view);
                }
                break;
            case 2:

                activity = ActivityRemoveAdsBindingImpl.this.activity;

                if (activity != null) {
                    activity.onClickRemoveAds(view);
                }
                break;
        }
    }
}
