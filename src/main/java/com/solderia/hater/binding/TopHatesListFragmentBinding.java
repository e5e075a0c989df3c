/*
 * Keeps references to the root, header text and recycler view of the top-hates list layout, found
 * once in the constructor. With no variables or watched fields, the dirty mask only records a full
 * refresh. invalidateAll sets 0x1 and schedules a pass, and executeBindings clears it under the
 * object's lock.
 */
package com.solderia.hater.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderia.hater.R;

public class TopHatesListFragmentBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Header and recycler view take slots 1 and 2 after the root in slot 0, matching the array
     * size 3 given to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topHatesHeader, 1);
        sViewsWithIds.put(R.id.topHatesRecyclerView, 2);
    }
    // views
    private final LinearLayout rootLayout;
    public final TextView topHatesHeaderTextView;
    public final RecyclerView topHatesRecyclerView;
    // variables
    private long dirtyFlags = -1;
    public TopHatesListFragmentBinding(android.databinding.DataBindingComponent bindingComponent,
            View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topHatesHeaderTextView = (TextView) bindings[1];
        this.topHatesRecyclerView = (RecyclerView) bindings[2];
        setRootTag(view);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Locked read so a flag raised on another thread is seen; true means a requested pass has
        // not run yet.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the mask out under the lock keeps a request made during the pass for the next
        // one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * Uses DataBindingUtil's default component; the four-argument form takes a caller's component
     * instead.
     */
    public static TopHatesListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TopHatesListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (TopHatesListFragmentBinding) android.databinding.DataBindingUtil.<TopHatesListFragmentBinding>inflate(inflater, R.layout.fragment_top_hates_list, root, attachToRoot, bindingComponent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
