/*
 * Wraps a small layout of an image, a text and an action button under a ConstraintLayout, and
 * exposes the three views as typed fields. The constructor has mapBindings fill four slots, with
 * the root at 0 and the ids at 1 to 3. The class has no variables, no inflate helpers and no
 * listeners, so the only state is the dirty-flag word, which invalidateAll sets to 1 and
 * executeBindings clears.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.solderia.hater.R;

public class ImageTextButtonBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot: image to 1, text to 2 and actionButton to 3, as the casts in
     * the constructor expect.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.text, 2);
        sViewsWithIds.put(R.id.actionButton, 3);
    }

    public final Button actionButton;
    public final ImageView imageView;
    public final TextView textView;
    private final ConstraintLayout rootLayout;

    /**
     * All bits start set, and the constructor's invalidateAll then leaves only bit 1.
     */
    private long mDirtyFlags = -1L;

    public ImageTextButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.actionButton = (Button) bindings[3];
        this.imageView = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's inflation tag so that setRootTag can store this binding on it.
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, bit 1 is the only flag this binding uses, and it marks a full
            // invalidation.
            mDirtyFlags = 1L;
        }
        // Schedules executeBindings for a later pass instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass resets the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared under the lock, so a bit set after this line is kept for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables here, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered in the constructor, so this never reports a change.
        return false;
    }
}
