/*
 * Keeps references to the main screen's coordinator root, view pager and tab layout, looked up
 * once when the binding is built. With no variables or watched fields, the dirty mask only marks a
 * pending full refresh: invalidateAll sets bit 0x1 and requests a rebind, and executeBindings
 * clears the mask.
 */
package com.solderia.hater.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.solderia.hater.R;
import com.solderia.hater.ui.views.HaterViewPager;

public class MainActivityBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The pager takes slot 1 and the tabs slot 2; slot 0 is the root, as the constructor reads it.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hater_view_pager, 1);
        sViewsWithIds.put(R.id.tabs, 2);
    }
    // views
    public final CoordinatorLayout rootLayout;
    public final HaterViewPager viewPager;
    public final TabLayout tabLayout;
    // variables
    private long dirtyFlags = -1;
    public MainActivityBinding(android.databinding.DataBindingComponent bindingComponent,
            View view) {
        super(bindingComponent, view, 0);
        // Three slots cover indexes 0 to 2; a higher index in the table would not fit.
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewPager = (HaterViewPager) bindings[1];
        this.tabLayout = (TabLayout) bindings[2];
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
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, telling callers that this binding accepts no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
