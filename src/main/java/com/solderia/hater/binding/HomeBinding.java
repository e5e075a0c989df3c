/*
 * Holds five views of a FrameLayout-rooted layout, looked up once at construction, for callers to
 * use directly. Nothing is bound to them. As a result, executeBindings only clears the dirty
 * flags, and setVariable rejects every id.
 */
package com.solderia.hater.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.solderia.hater.R;
import com.solderia.hater.ui.views.HateCircleLoader;
import com.solderia.hater.ui.views.SlidingTabLayout;

public class HomeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 1 to 5 of the bindings array. Slot 0 is the root frame.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;
    private final FrameLayout rootLayout;
    public final AppBarLayout appBarLayout;
    public final HateCircleLoader loadingView;
    public final SlidingTabLayout slidingTabLayout;
    public final FrameLayout topHatesListHolder;
    public final ViewPager viewPager;
    static {
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.topHatesListHolder, 2);
        sViewsWithIds.put(R.id.slidingTabLayout, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
        sViewsWithIds.put(R.id.loadingView, 5);
    }

    public HomeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are six slots: the root at 0 and the five views from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.loadingView = (HateCircleLoader) bindings[5];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's tag once it has been placed in slot 0.
        this.rootLayout.setTag(null);
        this.slidingTabLayout = (SlidingTabLayout) bindings[3];
        this.topHatesListHolder = (FrameLayout) bindings[2];
        this.viewPager = (ViewPager) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit 0x1 and requests a rebind, which only clears it again.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // Zeroes the flags under the lock. No view reads them, so this is the whole binding pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * Accepts no variable id, so callers reach these views only through the fields.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
