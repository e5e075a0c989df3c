package com.solderia.hater.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solderia.hater.R;

public class FragmentHateTopicListBinding extends ViewDataBinding {
    private static final android.databinding.n sIncludes =
    null;
    /**
     * No views have ids: the RecyclerView is the root at slot 0, so the bindings array has length
     * 1.
     */
    private static final SparseIntArray sViewsWithIds =
    null;
    // views
    public final RecyclerView recyclerView;
    // dirty flag
    private long mDirtyFlags = -1;

    public FragmentHateTopicListBinding(android.databinding.g bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        this.a(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        f();
    }
    @Override
    public boolean d() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * There are no variables or listeners, so executing bindings only clears the flags.
     */
    @Override
    protected void c() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentHateTopicListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.h.a());
    }
    /**
     * The cast holds only while fragment_hate_topic_list maps to this binding class.
     */
    public static FragmentHateTopicListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.g bindingComponent) {
        return (FragmentHateTopicListBinding)android.databinding.h.a(inflater, R.layout.fragment_hate_topic_list,
        root, attachToRoot, bindingComponent);
    }
}
