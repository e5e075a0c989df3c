/*
 * Wraps the fill-in-the-blank screen layout, which has a CoordinatorLayout root, and exposes its
 * app bar, text view, recycler view, overlay and loading view as typed fields. The constructor has
 * mapBindings fill six slots, with the root at 0 and the ids at 1 to 5, and casts each slot into
 * its field. invalidateAll sets bit 0x2 and schedules a pass, hasPendingBindings reports remaining
 * flags, and executeBindings swaps them to zero.
 */
package com.solderia.hater.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solderia.hater.R;
import com.solderia.hater.ui.fragments.FillBlankFragment;
import com.solderia.hater.ui.views.HateCircleLoader;

public class FillBlankFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must match the constructor's casts; for example, overlay is put in slot 4
     * and read back as a plain View from bindings[4].
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.fillBlankTextView, 2);
        sViewsWithIds.put(R.id.fillBlankRecyclerView, 3);
        sViewsWithIds.put(R.id.overlay, 4);
        sViewsWithIds.put(R.id.loadingView, 5);
    }

    public final View overlay;
    public final AppBarLayout appBar;
    public final RecyclerView fillBlankRecyclerView;
    public final TextView fillBlankTextView;
    public final HateCircleLoader loadingView;
    private final CoordinatorLayout rootLayout;
    private FillBlankFragment fragment;

    /**
     * Starts with all bits set; the constructor's invalidateAll overwrites this with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FillBlankFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots cover the root and the five ids listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[1];
        this.fillBlankRecyclerView = (RecyclerView) bindings[3];
        this.fillBlankTextView = (TextView) bindings[2];
        this.loadingView = (HateCircleLoader) bindings[5];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the root's inflation tag before setRootTag stores this binding there.
        this.rootLayout.setTag(null);
        this.overlay = (View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Drops any earlier bits and leaves only 0x2.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for a later pass after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Remains true from construction until the first executeBindings pass resets the
            // flags.
            return mDirtyFlags != 0;
        }
    }

    public void setFragment(@Nullable FillBlankFragment aFragment) {
        // Only the reference is stored; no dirty bit is set and no rebind is requested.
        this.fragment = aFragment;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing under one lock means a bit set concurrently after this line is
            // handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FillBlankFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FillBlankFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast expects fragment_fill_blank to produce this binding class; otherwise a
        // ClassCastException is thrown.
        return (FillBlankFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_fill_blank, root, attachToRoot, bindingComponent);
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id, so the fragment is supplied through setFragment.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were registered in the constructor, so there is no change to
        // report.
        return false;
    }
}
