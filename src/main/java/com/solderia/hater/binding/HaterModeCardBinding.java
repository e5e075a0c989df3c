/*
 * Holds the views of the card_hatermode layout, looked up once at construction, for callers to use
 * directly. No variables or listeners are bound. As a result, executeBindings only clears the
 * dirty flags, and setVariable rejects every id.
 */
package com.solderia.hater.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderia.hater.R;
import com.solderia.videoview.VideoView;

public class HaterModeCardBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps five layout ids to slots 1 to 5 of the bindings array. Slot 0 is the root layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set. invalidateAll replaces it with 0x1, and executeBindings resets it
     * to 0.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    public final Guideline bottomGuideline;
    public final TextView hateTopicTextView;
    public final ImageView imageView;
    public final Guideline topGuideline;
    public final VideoView videoView;
    static {
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.topGuideline, 2);
        sViewsWithIds.put(R.id.bottomGuideline, 3);
        sViewsWithIds.put(R.id.hateTopicTextView, 4);
        sViewsWithIds.put(R.id.videoView, 5);
    }

    public HaterModeCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are six slots: the root at 0 plus the five views in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bottomGuideline = (Guideline) bindings[3];
        this.hateTopicTextView = (TextView) bindings[4];
        this.imageView = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag once it has been placed in slot 0.
        this.rootLayout.setTag(null);
        this.topGuideline = (Guideline) bindings[2];
        this.videoView = (VideoView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and asks for a rebind. hasPendingBindings reports true until
     * executeBindings runs.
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
        // Zeroes the flags under the lock. No view depends on any flag, so nothing else happens in
        // this pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    /**
     * Delegates to the four-argument overload with the default binding component.
     */
    public static HaterModeCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates card_hatermode through DataBindingUtil and casts the binding it returns.
     */
    public static HaterModeCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (HaterModeCardBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.card_hatermode, root, attachToRoot, bindingComponent);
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
