/*
 * Holds the views of the card_tutorial_datermode layout, including tutorial overlay views and an
 * animation view, and routes taps on the details layout to a DaterModeCardListener. The
 * constructor fills fifteen slots, creates one click callback numbered 1, and marks the binding
 * dirty with bit 0x2. The next executeBindings attaches that callback to the details layout. On a
 * tap, _internalCallbackOnClick reads the listener current at that moment and calls
 * onDetailsClicked, so setListener can change the target after binding.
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
import com.solderia.hater.ui.interfaces.DaterModeCardListener;
import com.solderia.hater.ui.views.PageIndicatorView;

import me.grantland.widget.AutofitTextView;

public class TutorialDaterModeCardBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 2 to 14. Slot 0 is the root and slot 1 the details layout; these
     * are the two views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private DaterModeCardListener listener;
    /**
     * Bit 0x1 marks a new listener and bit 0x2 an invalidation. The starting value -1 sets every
     * bit until the constructor's invalidateAll writes 0x2.
     */
    private long dirtyFlags = -1;
    private final android.view.View.OnClickListener detailsClickListener;
    private final RelativeLayout rootLayout;
    public final TextView ageTextView;
    public final LottieAnimationView animationView;
    public final AutofitTextView hateTopicTextView;
    public final ImageView imageView;
    public final PageIndicatorView indicator;
    public final LinearLayout detailsLayout;
    public final TextView locationTextView;
    public final TextView nameCompatibilityTextView;
    public final LinearLayout tapDividerView;
    public final LinearLayout tapLeftSideDivider;
    public final LinearLayout tapRightSideDivider;
    public final LinearLayout tutBlackDrop;
    public final TextView tutorialTextViewLineOne;
    public final TextView tutorialTextViewLineTwo;
    static {
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.indicator, 3);
        sViewsWithIds.put(R.id.nameCompatibilityTextView, 4);
        sViewsWithIds.put(R.id.hateTopicTextView, 5);
        sViewsWithIds.put(R.id.ageTextView, 6);
        sViewsWithIds.put(R.id.locationTextView, 7);
        sViewsWithIds.put(R.id.tutBlackDrop, 8);
        sViewsWithIds.put(R.id.tapDividerView, 9);
        sViewsWithIds.put(R.id.tapLeftSideDivider, 10);
        sViewsWithIds.put(R.id.tapRightSideDivider, 11);
        sViewsWithIds.put(R.id.tutorialTextViewLineOne, 12);
        sViewsWithIds.put(R.id.tutorialTextViewLineTwo, 13);
        sViewsWithIds.put(R.id.animationView, 14);
    }

    public TutorialDaterModeCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are 15 slots: 0 and 1 for the root and the details layout, and 2 to 14 from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.ageTextView = (TextView) bindings[6];
        this.animationView = (LottieAnimationView) bindings[14];
        this.hateTopicTextView = (AutofitTextView) bindings[5];
        this.imageView = (ImageView) bindings[2];
        this.indicator = (PageIndicatorView) bindings[3];
        this.detailsLayout = (LinearLayout) bindings[1];
        // Clears the tag once the view has been placed in its slot; the same is done for the root
        // below.
        this.detailsLayout.setTag(null);
        this.locationTextView = (TextView) bindings[7];
        this.nameCompatibilityTextView = (TextView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tapDividerView = (LinearLayout) bindings[9];
        this.tapLeftSideDivider = (LinearLayout) bindings[10];
        this.tapRightSideDivider = (LinearLayout) bindings[11];
        this.tutBlackDrop = (LinearLayout) bindings[8];
        this.tutorialTextViewLineOne = (TextView) bindings[12];
        this.tutorialTextViewLineTwo = (TextView) bindings[13];
        setRootTag(root);
        // listeners
        detailsClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Writes 0x2 and discards a pending listener bit, because the invalidation bit alone attaches
     * the callback.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * The callback reads this field on each tap, so a new listener takes effect on the next tap. A
     * null listener makes taps do nothing.
     */
    public void setListener(DaterModeCardListener listener) {
        this.listener = listener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock. A change that arrives during binding then
        // sets new bits and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DaterModeCardListener listener = this.listener;
        // Example: right after construction the flags are 0x2, so the details layout gets its
        // callback. A flags value of 0x1 alone attaches nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.detailsLayout.setOnClickListener(detailsClickListener);
        }
    }
    /**
     * Ignores sourceId, since the details callback is the only one created. Every tap that reaches
     * here calls onDetailsClicked when a listener is set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // listener
        DaterModeCardListener listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onDetailsClicked();
        }
    }
    /**
     * Delegates to the four-argument overload with the default binding component.
     */
    public static TutorialDaterModeCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates card_tutorial_datermode through DataBindingUtil and casts the binding it returns.
     */
    public static TutorialDaterModeCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (TutorialDaterModeCardBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.card_tutorial_datermode, root, attachToRoot, bindingComponent);
    }

    /**
     * Rejects every variable id, so the listener can be set only through setListener.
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
