/*
 * Keeps references to the root, background image, header text and recycler view of the
 * replace-top-hates layout, plus a fragment reference stored by setFragment. The dirty mask
 * carries only the full-refresh bit 0x2 from invalidateAll; hasPendingBindings reports it and
 * executeBindings reads and clears it under the object's lock. The static inflate methods create
 * the layout and return this binding for it.
 */
package com.solderia.hater.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderia.hater.R;
import com.solderia.hater.ui.fragments.ReplaceTopHatesFragment;

public class ReplaceTopHatesFragmentBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Background, header and recycler view take slots 1 to 3; the root is slot 0, which gives the
     * array size of 4 used in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.topHatesHeader, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    // views
    public final ImageView backgroundImageView;
    private final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;
    public final TextView topHatesHeaderTextView;
    // variables
    private ReplaceTopHatesFragment fragment;
    private long dirtyFlags = -1;
    public ReplaceTopHatesFragmentBinding(android.databinding.DataBindingComponent bindingComponent,
            View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.backgroundImageView = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's binding tag once it has been mapped; setRootTag then links this
        // binding to the root view.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.topHatesHeaderTextView = (TextView) bindings[2];
        setRootTag(view);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero mask makes hasPendingBindings true until the next pass clears it.
            dirtyFlags = 0x2L;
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
    public void setFragment(ReplaceTopHatesFragment Fragment) {
        this.fragment = Fragment;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the mask out under the lock keeps a request made during the pass for the
        // following one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * Two-argument form supplies DataBindingUtil's default component; the four-argument form
     * inflates the layout resource and returns the binding made for it.
     */
    public static ReplaceTopHatesFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ReplaceTopHatesFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ReplaceTopHatesFragmentBinding) android.databinding.DataBindingUtil.<ReplaceTopHatesFragmentBinding>inflate(inflater, R.layout.fragment_replace_top_hates, root, attachToRoot, bindingComponent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * The super constructor was given zero observed fields, so this never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
