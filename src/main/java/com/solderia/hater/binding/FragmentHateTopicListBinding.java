/*
 * Data-binding class for the fragment_hate_topic_list layout that exposes only its RecyclerView.
 * It has no variables, so setVariable and onFieldChange always return false and executeBindings
 * only clears the dirty flags that invalidateAll sets.
 */
package com.solderia.hater.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solderia.hater.R;

public class FragmentHateTopicListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    private static final SparseIntArray sViewsWithIds =
    null;
    // views
    public final RecyclerView recyclerView;
    // dirty flag
    private long mDirtyFlags = -1;

    public FragmentHateTopicListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot: the root at index 0 is itself the RecyclerView, and no id-only views need
        // mapping, hence the null tables.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.recyclerView.setTag(null);
        // Receives the constructor parameter, which is the same view as recyclerView.
        this.setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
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
        // Reading and clearing happen under one lock, so an invalidate from another thread between
        // the two steps is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentHateTopicListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHateTopicListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentHateTopicListBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_hate_topic_list,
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
