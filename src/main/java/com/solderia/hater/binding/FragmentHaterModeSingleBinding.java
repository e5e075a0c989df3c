/*
 * Data-binding class for the fragment_hater_mode_single layout that exposes the swipe view and the
 * indicator text and icons. It declares no variables or listeners, so setVariable and
 * onFieldChange always return false and executeBindings only resets the flags that invalidateAll
 * sets.
 */
package com.solderia.hater.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderia.hater.R;
import com.solderia.swipecardview.SwipeCardView;

public class FragmentHaterModeSingleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    /**
     * Ids for binding indices 1 to 4; index 0 is the root, found by its tag.
     */
    private static final SparseIntArray sViewsWithIds =
    new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.swipeView, 1);
        sViewsWithIds.put(R.id.indicatorTextView, 2);
        sViewsWithIds.put(R.id.indicatorRightIcon, 3);
        sViewsWithIds.put(R.id.indicatorLeftIcon, 4);
    }
    // views
    public final ImageView indicatorLeftIcon;
    public final ImageView indicatorRightIcon;
    public final TextView indicatorText;
    private final RelativeLayout root;
    public final SwipeCardView swipeView;

    // dirty flag
    private long mDirtyFlags = -1;

    public FragmentHaterModeSingleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four views mapped by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.indicatorLeftIcon = (ImageView) bindings[4];
        this.indicatorRightIcon = (ImageView) bindings[3];
        this.indicatorText = (TextView) bindings[2];
        this.root = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root.
        this.root.setTag(null);
        this.swipeView = (SwipeCardView) bindings[1];

        // Receives the constructor parameter, not the private field named root.
        this.setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this class sets, and any nonzero value makes
            // hasPendingBindings return true until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the clear share one lock, so a concurrent invalidateAll is not wiped out
        // before it is seen.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentHaterModeSingleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHaterModeSingleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentHaterModeSingleBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_hater_mode_single,
        root, attachToRoot, bindingComponent);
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
