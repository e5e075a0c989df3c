/*
 * Data-binding class for the fragment_no_connection layout that exposes a HateCircleLoader and a
 * text view under a RelativeLayout root. With no variables or listeners, executeBindings only
 * clears the flag that invalidateAll sets, and setVariable and onFieldChange report nothing as
 * handled.
 */
package com.solderia.hater.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderia.hater.R;
import com.solderia.hater.ui.views.HateCircleLoader;

public class FragmentNoConnectionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    /**
     * Ids for binding indices 1 and 2; index 0 is the root, found by its tag.
     */
    private static final SparseIntArray sViewsWithIds =
    new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.loadingView, 1);
        sViewsWithIds.put(R.id.hateTopicTextView, 2);
    }
    // views
    public final TextView hateTopicText;
    public final HateCircleLoader loadingView;
    private final RelativeLayout root;

    // dirty flag
    private long mDirtyFlags = -1;

    public FragmentNoConnectionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root, the loader and the text view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.hateTopicText = (TextView) bindings[2];
        this.loadingView = (HateCircleLoader) bindings[1];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);

        // Receives the constructor parameter root, which the field of the same name shadows inside
        // this constructor.
        this.setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // Bit 1 is the only flag used here; any nonzero value makes hasPendingBindings return
        // true.
        synchronized (this) {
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
        // The read and the reset happen under one lock, so an invalidation between them is not
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentNoConnectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the four-argument overload accepts a different
        // one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNoConnectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentNoConnectionBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_no_connection,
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
