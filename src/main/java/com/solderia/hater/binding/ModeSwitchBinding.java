/*
 * Keeps references to a layout with two mode labels and a switch between them, resolved once in
 * the constructor. No variables or watched fields exist, so the dirty mask holds only the
 * full-refresh bit 0x1 set by invalidateAll, which the next executeBindings pass reads and clears
 * under the object's lock.
 */
package com.solderia.hater.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.solderia.hater.R;

public class ModeSwitchBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The global label, local label and switch take slots 1 to 3, after the root in slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.globalMode, 1);
        sViewsWithIds.put(R.id.localMode, 2);
        sViewsWithIds.put(R.id.switchView, 3);
    }
    // views
    public final TextView globalModeTextView;
    public final ConstraintLayout rootLayout;
    public final TextView localModeTextView;
    public final SwitchCompat modeSwitch;
    // variables
    private long dirtyFlags = -1;
    public ModeSwitchBinding(android.databinding.DataBindingComponent bindingComponent,
            View view) {
        super(bindingComponent, view, 0);
        // Four slots, indexes 0 to 3; the casts below assume the views in the layout have these
        // types.
        final Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.globalModeTextView = (TextView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.localModeTextView = (TextView) bindings[2];
        this.modeSwitch = (SwitchCompat) bindings[3];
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
        // Locked read so a flag set from another thread is seen; true means a requested pass has
        // not yet run.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }
}
