/*
 * Binds the hater list options dialog: a label and three text buttons whose taps are forwarded to
 * the HaterListOptionsDialog set on the binding. Only the label is looked up by id; mapBindings
 * places the three buttons in slots 1 to 3 using their layout tags, and the constructor clears
 * those tags. The constructor creates three click listeners with source ids 1, 2 and 3, and
 * executeBindings attaches them when bit 0x2 is dirty. Each tap then looks up the current dialog
 * and calls onTopHateClick, onAnswerTopicClick or onRemoveTopicClick, and does nothing while the
 * dialog is null.
 */
package com.solderia.hater.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderia.hater.R;
import com.solderia.hater.ui.dialogs.HaterListOptionsDialog;

public class HaterListDialogBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the label is listed, at slot 4; slots 1 to 3 hold the buttons, which mapBindings finds
     * through their tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dialogLabel, 4);
    }

    public final TextView answerTopicButton;
    public final TextView dialogLabel;
    public final TextView removeTopicButton;
    public final TextView topHateButton;
    private final LinearLayout rootLayout;
    private final View.OnClickListener answerTopicListener;
    private final View.OnClickListener removeTopicListener;
    private final View.OnClickListener topHateListener;
    private HaterListOptionsDialog dialog;

    /**
     * Bit 0x1 marks a new dialog and bit 0x2 a full invalidation; -1 has both set until the
     * constructor's invalidateAll writes 0x2.
     */
    private long mDirtyFlags = -1L;

    public HaterListDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root, the three buttons, and the label.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.dialogLabel = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.answerTopicButton = (TextView) bindings[2];
        // Each button's inflation tag is cleared once the button has been cast.
        this.answerTopicButton.setTag(null);
        this.removeTopicButton = (TextView) bindings[3];
        this.removeTopicButton.setTag(null);
        this.topHateButton = (TextView) bindings[1];
        this.topHateButton.setTag(null);
        setRootTag(root);
        // listeners
        answerTopicListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        removeTopicListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        // The source ids 1, 2 and 3 given to these listeners are the cases
        // _internalCallbackOnClick switches on: top hate is 1, answer is 2 and remove is 3.
        topHateListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Runs after the listeners are built, because the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidation bit, which executeBindings tests before attaching
            // listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void setDialog(@Nullable HaterListOptionsDialog aDialog) {
        this.dialog = aDialog;
        synchronized (this) {
            // OR-ing in only 0x1 keeps any pending 0x2; a pass caused only by this call sees flags
            // of 1, and 1 & 0x2 is 0, so the listeners are not reattached.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under property id 3 before scheduling a rebind.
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
        final HaterListOptionsDialog dialog = this.dialog;

        // After construction the flags are 0x2, so the three listeners are attached on the first
        // pass; later they read the dialog at tap time, so they need no reattaching.
        if ((dirtyFlags & 0x2L) != 0) {
            this.answerTopicButton.setOnClickListener(this.answerTopicListener);
            this.removeTopicButton.setOnClickListener(this.removeTopicListener);
            this.topHateButton.setOnClickListener(this.topHateListener);
        }
    }

    // listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId comes from the listener that fired; a value other than 1, 2 or 3 matches no
        // case and is ignored.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                final HaterListOptionsDialog dialog = this.dialog;
                final boolean dialogJavaLangObjectNull = (dialog != null);

                // A tap is ignored while no dialog is set, including after setDialog(null).
                if (dialogJavaLangObjectNull) {
                    dialog.onTopHateClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                final HaterListOptionsDialog dialog = this.dialog;
                final boolean dialogJavaLangObjectNull = (dialog != null);

                if (dialogJavaLangObjectNull) {
                    // Sent for the button in slot 2, which uses source id 2.
                    dialog.onAnswerTopicClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                final HaterListOptionsDialog dialog = this.dialog;
                final boolean dialogJavaLangObjectNull = (dialog != null);

                if (dialogJavaLangObjectNull) {
                    // Sent for the button in slot 3, which uses source id 3.
                    dialog.onRemoveTopicClick();
                }
                break;
            }
        }
    }

    @NonNull
    public static HaterListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HaterListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast expects dialog_hater_list to inflate into this class; any other type throws
        // ClassCastException.
        return (HaterListDialogBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_hater_list, root, attachToRoot, bindingComponent);
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted by id, so the dialog must be passed through setDialog.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were registered in the constructor, so no change is tracked.
        return false;
    }
}
