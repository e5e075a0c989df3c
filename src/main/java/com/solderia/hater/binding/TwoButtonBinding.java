/*
 * Wraps a ConstraintLayout layout that holds a negative and a positive button and exposes both as
 * typed fields. mapBindings fills three slots, with the root at 0, negative at 1 and positive at
 * 2. There are no variables or listeners; invalidateAll sets flag 1 and schedules a pass, and
 * executeBindings clears it.
 */
package com.solderia.hater.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.solderia.hater.R;

public class TwoButtonBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The order matters: negative must take slot 1 and positive slot 2, matching the casts in the
     * constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.negative, 1);
        sViewsWithIds.put(R.id.positive, 2);
    }

    public final Button negativeButton;
    public final Button positiveButton;
    private final ConstraintLayout rootLayout;

    /**
     * All bits start set, and the constructor's invalidateAll then replaces them with 1.
     */
    private long mDirtyFlags = -1L;

    public TwoButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root and the two buttons.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the inflation tag on the root so that setRootTag can store this binding there.
        this.rootLayout.setTag(null);
        this.negativeButton = (Button) bindings[1];
        this.positiveButton = (Button) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is this binding's only flag and marks a full invalidation.
            mDirtyFlags = 1L;
        }
        // Called after leaving the lock; it schedules executeBindings for later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero flags mean the scheduled pass has not run yet.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapping under the lock means a bit set after this line is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered in the constructor, so this always returns false.
        return false;
    }
}
