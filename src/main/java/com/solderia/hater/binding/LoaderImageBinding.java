/*
 * Keeps direct references to the five views of an overlay, loader frame, progress bar and image
 * layout, found once in the constructor by mapBindings. The binding has no variables and watches
 * no fields, so its dirty mask only records that a full refresh was asked for. invalidateAll sets
 * the mask and schedules a pass, and executeBindings clears it.
 */
package com.solderia.hater.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.solderia.hater.R;

public class LoaderImageBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the array mapBindings fills; the constructor reads the root
     * from slot 0, so the ids use slots 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.overlay, 1);
        sViewsWithIds.put(R.id.loaderLayout, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.image, 4);
    }
    // views
    public final ImageView imageView;
    public final FrameLayout loaderLayout;
    private final ConstraintLayout rootLayout;
    public final View overlayView;
    public final ProgressBar progressBar;
    // variables
    private long dirtyFlags = -1;
    public LoaderImageBinding(android.databinding.DataBindingComponent bindingComponent,
            View view) {
        super(bindingComponent, view, 0);
        // The size 5 must exceed the largest slot index, 4, listed above.
        final Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[4];
        this.loaderLayout = (FrameLayout) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.overlayView = (View) bindings[1];
        this.progressBar = (ProgressBar) bindings[3];
        setRootTag(view);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit used here; any nonzero mask makes hasPendingBindings true.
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
            // Reading and clearing the mask in one locked step keeps a refresh requested during
            // the pass for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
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
