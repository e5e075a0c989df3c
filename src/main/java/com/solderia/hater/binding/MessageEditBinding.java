/*
 * Wraps a ConstraintLayout layout that holds one AppCompatEditText and exposes that text field as
 * a typed field. mapBindings fills two slots, with the root at 0 and the edit text at 1. The only
 * state is the dirty-flag word, which invalidateAll sets to 1 and executeBindings clears.
 */
package com.solderia.hater.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.View;

import com.solderia.hater.R;

public class MessageEditBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * A single entry puts message_edit_text in slot 1, which the constructor reads back.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.message_edit_text, 1);
    }

    public final AppCompatEditText messageEditText;
    private final ConstraintLayout rootLayout;

    /**
     * Starts with all bits set until the constructor's invalidateAll writes 1.
     */
    private long mDirtyFlags = -1L;

    public MessageEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and the one edit text.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the inflation tag from the root before setRootTag stores this binding.
        this.rootLayout.setTag(null);
        this.messageEditText = (AppCompatEditText) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding has.
            mDirtyFlags = 1L;
        }
        // Schedules a later executeBindings pass outside the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and cleared under one lock, so concurrent sets after this line survive for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered no observable fields, so there is never a change to report.
        return false;
    }
}
