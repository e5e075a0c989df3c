/*
 * Holds the views of the card_datermode layout and routes taps on three of them to a
 * DaterModeCardListener. The constructor fills ten view slots, creates three click callbacks
 * numbered 1 to 3, and marks the binding dirty with bit 0x2. The next executeBindings attaches
 * those callbacks to the details layout, the send-message button and the report button. On a tap,
 * _internalCallbackOnClick gets the callback's number, reads the listener current at that moment
 * and calls the matching method. Because the listener is read only at click time, setListener can
 * change the target after the callbacks are attached.
 */
package com.solderia.hater.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderia.hater.R;
import com.solderia.hater.ui.interfaces.DaterModeCardListener;
import com.solderia.hater.ui.views.PageIndicatorView;

import me.grantland.widget.AutofitTextView;

public class DaterModeCardBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 4 to 9 of the bindings array. Slots 0 to 3 hold the root, the
     * details layout, the send-message button and the report button, whose tags the constructor
     * clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private DaterModeCardListener listener;
    /**
     * Bit 0x1 marks a new listener and bit 0x2 an invalidation. The starting value -1 sets every
     * bit until the constructor's invalidateAll writes 0x2.
     */
    private long dirtyFlags = -1;
    private final android.view.View.OnClickListener detailsClickListener;
    private final android.view.View.OnClickListener reportClickListener;
    private final android.view.View.OnClickListener sendMessageClickListener;
    public final TextView ageTextView;
    public final AutofitTextView hateTopicTextView;
    public final ImageView imageView;
    public final PageIndicatorView indicator;
    public final LinearLayout detailsLayout;
    public final TextView locationTextView;
    public final TextView nameCompatibilityTextView;
    public final ImageView reportButton;
    public final RelativeLayout rootLayout;
    public final Button sendMessageButton;
    static {
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.indicator, 5);
        sViewsWithIds.put(R.id.nameCompatibilityTextView, 6);
        sViewsWithIds.put(R.id.hateTopicTextView, 7);
        sViewsWithIds.put(R.id.ageTextView, 8);
        sViewsWithIds.put(R.id.locationTextView, 9);
    }

    public DaterModeCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are 10 slots: 0 to 3 for the views cleared of their tag below, and 4 to 9 for the
        // views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ageTextView = (TextView) bindings[8];
        this.hateTopicTextView = (AutofitTextView) bindings[7];
        this.imageView = (ImageView) bindings[4];
        this.indicator = (PageIndicatorView) bindings[5];
        this.detailsLayout = (LinearLayout) bindings[1];
        // Clears the tag once the view has been placed in its slot.
        this.detailsLayout.setTag(null);
        this.locationTextView = (TextView) bindings[9];
        this.nameCompatibilityTextView = (TextView) bindings[6];
        this.reportButton = (ImageView) bindings[3];
        this.reportButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sendMessageButton = (Button) bindings[2];
        this.sendMessageButton.setTag(null);
        setRootTag(root);
        // listeners
        detailsClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        reportClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        sendMessageClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x2, so the first executeBindings attaches all three callbacks.
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than ORing them. This drops a pending listener bit, because bit
     * 0x2 alone makes executeBindings attach every callback.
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
     * The click callbacks read this field on every tap, so a new listener takes effect on the next
     * tap. A null listener makes taps do nothing.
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
        // Copies and zeroes the flags under the lock. A setListener or invalidateAll that arrives
        // during binding then sets fresh bits and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DaterModeCardListener listener = this.listener;
        // Only the invalidation bit attaches the callbacks. Example: after construction the flags
        // are 0x2, and 0x2 & 0x2 is non-zero, so all three views get their callback.
        if ((dirtyFlags & 0x2L) != 0) {
            this.detailsLayout.setOnClickListener(detailsClickListener);
            this.reportButton.setOnClickListener(reportClickListener);
            this.sendMessageButton.setOnClickListener(sendMessageClickListener);
        }
    }
    /**
     * Example: a tap on the report button arrives with sourceId 3 and calls onReportUserClicked.
     * When the listener is null the tap does nothing. An id outside 1 to 3 matches no case and is
     * ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // listener
                DaterModeCardListener listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onDetailsClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                DaterModeCardListener listener = this.listener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onSendMessageClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // listener
                DaterModeCardListener listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onReportUserClicked();
                }
                break;
            }
        }
    }
    /**
     * Uses the default binding component and delegates to the four-argument overload.
     */
    public static DaterModeCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates card_datermode through DataBindingUtil and casts the binding it returns to this
     * type.
     */
    public static DaterModeCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (DaterModeCardBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.card_datermode, root, attachToRoot, bindingComponent);
    }

    /**
     * Rejects every variable id, so the listener can be supplied only through setListener.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable field is bound, so no field change ever requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
