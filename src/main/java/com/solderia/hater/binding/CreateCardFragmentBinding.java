/*
 * Binds the card creation screen. It exposes the background, overlay, toolbar, title, text input,
 * GIF preview and character counter as fields, and routes taps on the GIF and send buttons to a
 * CreateCardHandler. The constructor builds two click listeners with source ids 1 and 2, and
 * executeBindings attaches them only when bit 0x2, set by invalidateAll, is dirty. On a tap,
 * _internalCallbackOnClick reads the current handler and calls onGifClick or onSendClick, so a
 * handler set or replaced later takes effect without reattaching the listeners.
 */
package com.solderia.hater.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.autofit.et.lib.AutoFitEditText;
import com.solderia.hater.R;
import com.solderia.hater.ui.interfaces.CreateCardHandler;

import me.grantland.widget.AutofitTextView;

public class CreateCardFragmentBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2, the GIF and send buttons, are not in this table; mapBindings finds them
        // through the tags they carry from the layout, and the constructor clears those tags
        // afterwards.
        sViewsWithIds.put(R.id.createCardBackground, 3);
        sViewsWithIds.put(R.id.createCardOverlay, 4);
        sViewsWithIds.put(R.id.createCardToolbar, 5);
        sViewsWithIds.put(R.id.createCardTitle, 6);
        sViewsWithIds.put(R.id.createCardEditText, 7);
        sViewsWithIds.put(R.id.createCardImageView, 8);
        sViewsWithIds.put(R.id.createCardCharCounter, 9);
    }

    public final ImageView backgroundImage;
    public final TextView characterCount;
    public final AutoFitEditText cardTextInput;
    public final ImageView gifImage;
    public final View overlay;
    public final Button gifButton;
    public final Button sendButton;
    public final AutofitTextView titleText;
    public final Toolbar toolbar;
    public final FrameLayout contentLayout;
    private final View.OnClickListener sendListener;
    private final View.OnClickListener gifListener;
    private CreateCardHandler handler;
    /**
     * Bit 0x1 marks a changed handler and bit 0x2 a full invalidation; -1 has both set until the
     * constructor's invalidateAll overwrites it with 2.
     */
    private long mDirtyFlags = -1L;

    public CreateCardFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root at 0, the two buttons at 1 and 2, and the table's ids at 3 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.gifButton = (Button) bindings[1];
        // Clears the tag used to locate the button during inflation, as is done for the send
        // button and the root.
        this.gifButton.setTag(null);
        this.sendButton = (Button) bindings[2];
        this.sendButton.setTag(null);
        this.toolbar = (Toolbar) bindings[5];
        this.contentLayout = (FrameLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.titleText = (AutofitTextView) bindings[6];
        this.backgroundImage = (ImageView) bindings[3];
        this.characterCount = (TextView) bindings[9];
        this.cardTextInput = (AutoFitEditText) bindings[7];
        this.gifImage = (ImageView) bindings[8];
        this.overlay = (View) bindings[4];
        setRootTag(root);
        // listeners
        sendListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // The second argument is the source id passed back to _internalCallbackOnClick: the send
        // listener uses 2 and the GIF listener uses 1, matching the cases there.
        gifListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Must run after both listeners exist, because the pass it schedules attaches them to the
        // buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidation bit, which is the bit executeBindings checks before
            // attaching listeners.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void setHandler(@Nullable CreateCardHandler aHandler) {
        this.handler = aHandler;
        synchronized (this) {
            // OR-ing in only 0x1 keeps any pending invalidation bit; with flags at 0 they become
            // 1, and the next pass computes 1 & 2L = 0, so no listener is reattached.
            mDirtyFlags |= 1L;
        }
        // Notifies observers registered on this binding under property id 3, then schedules a
        // rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final CreateCardHandler handler = this.handler;

        // After construction the flags are 2, so 2 & 2L is non-zero and both listeners are
        // attached; a pass caused only by setHandler sees 1 and skips this block.
        if ((dirtyFlags & 2L) != 0) {
            this.gifButton.setOnClickListener(this.gifListener);
            this.sendButton.setOnClickListener(this.sendListener);
        }
    }

    // listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is the number each listener was created with in the constructor; any other
        // value matches no case and nothing happens.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                final CreateCardHandler handler = this.handler;
                final boolean handlerJavaLangObjectNull = (handler != null);

                // A GIF tap before setHandler is called, or after setHandler(null), is ignored.
                if (handlerJavaLangObjectNull) {
                    handler.onGifClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                final CreateCardHandler handler = this.handler;
                final boolean handlerJavaLangObjectNull = (handler != null);

                // The send tap is likewise dropped while no handler is set.
                if (handlerJavaLangObjectNull) {
                    handler.onSendClick();
                }
                break;
            }
        }
    }

    @NonNull
    public static CreateCardFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component and delegates to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CreateCardFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast expects fragment_create_card to inflate into this binding class; any other type
        // throws ClassCastException.
        return (CreateCardFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_create_card, root, attachToRoot, bindingComponent);
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused here, so the handler has to be given through setHandler.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered in the constructor, so no field change is tracked.
        return false;
    }
}
