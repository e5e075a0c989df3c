/*
 * Holds the views of the card_tutorial_hatermode layout, looked up once at construction, for
 * callers to use directly. Nothing is bound to them. invalidateAll sets the single dirty bit,
 * executeBindings clears it without changing any view, and setVariable rejects every id.
 */
package com.solderia.hater.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.solderia.hater.R;

public class TutorialHaterModeCardBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 1 to 7 of the bindings array. Slot 0 is the root layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set. invalidateAll replaces it with 0x1, and executeBindings resets it
     * to 0.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;
    public final LottieAnimationView animationView;
    public final ImageView imageView;
    public final LinearLayout tapDividerView;
    public final LinearLayout tapLeftSideDivider;
    public final LinearLayout tapRightSideDivider;
    public final TextView tutorialTextViewLineOne;
    public final TextView tutorialTextViewLineTwo;
    static {
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.tapDividerView, 2);
        sViewsWithIds.put(R.id.tapLeftSideDivider, 3);
        sViewsWithIds.put(R.id.tapRightSideDivider, 4);
        sViewsWithIds.put(R.id.tutorialTextViewLineOne, 5);
        sViewsWithIds.put(R.id.tutorialTextViewLineTwo, 6);
        sViewsWithIds.put(R.id.animationView, 7);
    }

    public TutorialHaterModeCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are eight slots: the root at 0 plus the seven views in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.animationView = (LottieAnimationView) bindings[7];
        this.imageView = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag once it has been placed in slot 0.
        this.rootLayout.setTag(null);
        this.tapDividerView = (LinearLayout) bindings[2];
        this.tapLeftSideDivider = (LinearLayout) bindings[3];
        this.tapRightSideDivider = (LinearLayout) bindings[4];
        this.tutorialTextViewLineOne = (TextView) bindings[5];
        this.tutorialTextViewLineTwo = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * hasPendingBindings reports true from here until the requested executeBindings runs.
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
        // Only resets the flags, under the lock. No view depends on them, so the pass changes
        // nothing on screen.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    /**
     * Delegates to the four-argument overload with the default binding component.
     */
    public static TutorialHaterModeCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates card_tutorial_hatermode through DataBindingUtil and casts the binding it returns.
     */
    public static TutorialHaterModeCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (TutorialHaterModeCardBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.card_tutorial_hatermode, root, attachToRoot, bindingComponent);
    }

    /**
     * Accepts no variable id, so callers reach the views only through the fields.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable field is bound, so no field change requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
