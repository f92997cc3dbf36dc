/*
 * Binds the web-view screen's close button to its activity. The constructor resolves seven views,
 * creates one click callback and requests a full rebind. executeBindings attaches the callback on
 * that full pass, and onClick forwards each click to the activity's close handler.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import callback.ClickListener;
import webview.WebViewViewModel;
import com.meldatro.apps.simplerandomnumber.custom.toolbar.CustomToolbar;
import com.meldatro.apps.simplerandomnumber.ui.webview.WebViewActivity;

public class ActivityWebViewBindingImpl extends ActivityWebViewBinding implements ClickListener.ClickHandler {

    /**
     * Maps view ids to slots 2 to 6; slots 0 and 1, the content layout and the close button, are
     * resolved without this map.
     */
    public static final SparseIntArray sIdsToViews = new SparseIntArray();

    static {
        sIdsToViews.put(2131362411, 2);
        sIdsToViews.put(2131362407, 3);
        sIdsToViews.put(2131362408, 4);
        sIdsToViews.put(2131362103, 5);
        sIdsToViews.put(2131362444, 6);
    }

    public final View.OnClickListener mCloseCallback;
    // Dirty bits: 0x1 activity changed, 0x4 full rebind
    public long mDirtyFlags = -1L;

    public ActivityWebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Requests seven slots, indices 0 to 6, matching what the next constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sIdsToViews));
    }

    public ActivityWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageButton) bindings[1]
                , (ProgressBar) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (CustomToolbar) bindings[3]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[2]
                , (WebView) bindings[6]
        );
        // Clears the tags of the two views resolved without the id map.
        this.closeButton.setTag(null);
        this.contentLayout.setTag(null);
        this.setRootTag(root);

        // Id 1 is the only callback id, and onClick does not inspect it.
        this.mCloseCallback = new ClickListener(this, 1);

        // Sets the mask to 0x4 so the close button gets its listener on the first pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        if (1 == variableId) {

            this.setActivity((WebViewActivity) variable);

            return true;
        } else if (6 == variableId) {

            this.setViewModel((WebViewViewModel) variable);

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
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    public void setActivity(WebViewActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // executeBindings never tests 0x1; the new activity is read when the close button is
            // clicked.
            this.mDirtyFlags |= 0x1;
        }

        this.notifyPropertyChanged(1);

        super.requestRebind();
    }

    public void setViewModel(WebViewViewModel viewModel) {
        // Only stored: no dirty bit, notification or rebind follows, since no binding step reads
        // it.
        this.viewModel = viewModel;
    }

    /**
     * Executes (execute) any pending data-bindings
     */
    @Override
    public void executeBindings() {

        long flags;

        synchronized (this) {
            // Reads and resets the mask together under the lock, so a bit set by a concurrent
            // setter is kept for the next pass.
            flags = mDirtyFlags;

            mDirtyFlags = 0;
        }

        // Only the full-rebind bit attaches the listener; flags 0x1 alone leave the button as it
        // is.
        if ((flags & 0x4L) != 0) {

            this.closeButton.setOnClickListener(this.mCloseCallback);
        }
    }

    @Override
    public final void onClick(int flag, final View view) {

        // The flag is never checked, so any callback id reaches onClickClose, and a null activity
        // makes the click a no-op.
        final WebViewActivity activity = ActivityWebViewBindingImpl.this.activity;

        if (activity != null) {
            activity.onClickClose(view);
        }
    }
}
