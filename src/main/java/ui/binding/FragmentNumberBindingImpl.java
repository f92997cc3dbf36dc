/*
 * Binds the number page's layout to the click handlers of the current fragment. The constructors
 * take the views out of the bindings array that mapBindings fills. Views found by id, and the
 * scroll arrow, go to the superclass; the root and the four buttons stay here as fields. Six
 * ClickListener objects are then built, each with this object and an id that onClick switches on.
 * invalidateAll and setFragment set bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits and attaches all six listeners only when the full-rebind bit is set.
 * A click looks up the fragment when it happens, so it always reaches the last fragment set.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickListener;
import app.random.ui.MainViewModel;
import app.random.ui.NumberFragment;
import com.meldatro.apps.simplerandomnumber.R;
import com.meldatro.apps.simplerandomnumber.custom.arrow.ScrollArrowView;

/**
 * Attaches the page's six click targets on a full rebind and routes each click to the current
 * fragment.
 */
public class FragmentNumberBindingImpl extends FragmentNumberBinding implements ClickListener.ClickHandler {

    /**
     * Maps a view id to its slot in the bindings array for views found by id: slots 6 to 16.
     * Slots 0 to 5 are tagged views.
     */
    public static final SparseIntArray sIdsToViews = new SparseIntArray();

    static {
        sIdsToViews.put(R.id.numberText, 6);
        sIdsToViews.put(R.id.numberContainer, 7);
        sIdsToViews.put(R.id.contentLayout, 8);
        sIdsToViews.put(R.id.pageTitleText, 9);
        sIdsToViews.put(R.id.iconImage, 10);
        sIdsToViews.put(R.id.backgroundImage, 11);
        sIdsToViews.put(R.id.recyclerView, 12);
        sIdsToViews.put(R.id.resultText, 13);
        sIdsToViews.put(R.id.sumText, 14);
        sIdsToViews.put(R.id.averageText, 15);
        sIdsToViews.put(R.id.scrollView, 16);
    }

    /**
     * The six listeners are built once and reused on every full rebind, and each carries its own
     * id. This lets one onClick serve all six views.
     */
    public final View.OnClickListener mGenerateCallback;
    public final View.OnClickListener mResetCallback;
    public final View.OnClickListener mCopyCallback;
    public final View.OnClickListener mShareCallback;
    public final View.OnClickListener mEmptyCallback;
    public final View.OnClickListener mScrollArrowCallback;
    /**
     * rootLayout and the four buttons come from tagged slots 0 to 4. scrollArrow, slot 5, is
     * handed to the superclass instead and used from there.
     */
    public final FrameLayout rootLayout;
    public final Button generateButton;
    public final Button resetButton;
    public final Button copyButton;
    public final Button shareButton;
    // Dirty bits: 0x1 fragment changed, 0x4 full rebind
    public long mDirtyFlags = -1L;

    public FragmentNumberBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 is the length of the bindings array, covering slots 0 through 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sIdsToViews));
    }

    public FragmentNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says this binding observes no local fields, which fits onFieldChange always
        // returning false. Slots 6 to 16 are passed in order, then slot 5. A view whose type
        // differs from its cast fails here with ClassCastException.
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (FrameLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[9]
                , (ImageView) bindings[10]
                , (ImageView) bindings[11]
                , (RecyclerView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (NestedScrollView) bindings[16]
                , (ScrollArrowView) bindings[5]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        // The tag that placed each view in its slot is cleared once the view is stored.
        this.rootLayout.setTag(null);
        this.generateButton = (Button) bindings[1];
        this.generateButton.setTag(null);
        this.resetButton = (Button) bindings[2];
        this.resetButton.setTag(null);
        this.copyButton = (Button) bindings[3];
        this.copyButton.setTag(null);
        this.shareButton = (Button) bindings[4];
        this.shareButton.setTag(null);
        this.scrollArrow.setTag(null);
        // setRootTag stores this binding on the root view, so the binding can be found from the
        // view.
        this.setRootTag(root);

        // Ids 1 to 6 must match the cases in onClick.
        this.mGenerateCallback = new ClickListener(this, 1);
        this.mResetCallback = new ClickListener(this, 2);
        this.mCopyCallback = new ClickListener(this, 3);
        this.mShareCallback = new ClickListener(this, 4);
        this.mEmptyCallback = new ClickListener(this, 5);
        this.mScrollArrowCallback = new ClickListener(this, 6);

        // Sets only the full-rebind bit, so the first pass attaches every listener.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        // Id 2 selects the fragment and id 6 the view model. Other ids return false.
        if (2 == variableId) {

            // A value of another type throws ClassCastException here. A null passes the cast and
            // clears the fragment, so later clicks are dropped.
            this.setFragment((NumberFragment) variable);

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
            // This is an assignment, not an OR, so a pending 0x1 bit is dropped. No behaviour
            // changes, because executeBindings tests only 0x4.
            mDirtyFlags = 0x4;
        }
        // requestRebind schedules executeBindings; it does not run it inline.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including 0x1. After setFragment this reports work pending even
            // though the next pass only clears the flags.
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    public void setFragment(NumberFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // The OR keeps a 0x4 bit that is already queued, so a pending full rebind is not lost.
            this.mDirtyFlags |= 0x1;
        }

        // Property listeners are told that variable 2 changed.
        this.notifyPropertyChanged(2);

        // executeBindings never tests bit 0x1. onClick reads the fragment field at click time.
        super.requestRebind();
    }

    public void setViewModel(MainViewModel viewModel) {
        // This is only stored. No dirty bit is set because nothing here reads viewModel.
        this.viewModel = viewModel;
    }

    /**
     * Executes (execute) any pending data-bindings
     */
    @Override
    public void executeBindings() {

        long flags;

        synchronized (this) {
            // Reading and clearing happen under one lock. A setter that runs at the same time
            // either lands before the snapshot or leaves its bit for the next pass.
            flags = mDirtyFlags;

            mDirtyFlags = 0;
        }

        // After construction flags is 0x4, so all listeners are attached. If setFragment alone
        // ran, flags is 0x1, 0x1 & 0x4 is 0, and the pass does nothing.
        if ((flags & 0x4L) != 0) {

            // The root gets the id-5 listener, so taps that reach the root itself go to
            // onEmptyClick.
            this.rootLayout.setOnClickListener(this.mEmptyCallback);

            this.generateButton.setOnClickListener(this.mGenerateCallback);

            this.resetButton.setOnClickListener(this.mResetCallback);

            this.copyButton.setOnClickListener(this.mCopyCallback);

            this.shareButton.setOnClickListener(this.mShareCallback);

            this.scrollArrow.setOnClickListener(this.mScrollArrowCallback);
        }
    }

    @Override
    public final void onClick(int flag, final View view) {

        // A click is dropped while no fragment is set.
        final NumberFragment fragment = FragmentNumberBindingImpl.this.fragment;

        if (fragment == null) {
            return;
        }
        // An id outside 1 to 6 matches no case and is ignored.
        switch (flag) {
            case 1:
                fragment.onGenerateClick(view);
                break;
            case 2:
                fragment.onResetClick(view);
                break;
            case 3:
                fragment.onCopyClick(view);
                break;
            case 4:
                fragment.onShareClick(view);
                break;
            case 5:
                fragment.onEmptyClick(view);
                break;
            case 6:
                // Only id 6 calls the fragment without passing the clicked view.
                fragment.scrollToTop();
                break;
        }
    }
}
