/*
 * Binds the user-match layout and sends clicks from its three clickable views to the fragment
 * given through setFragment. All three use fixed callback listeners that carry a source id and
 * fetch the fragment at click time in _internalCallbackOnClick. For that reason executeBindings
 * installs them only on a full refresh (bit 0x2), and a fragment change (bit 0x1) needs no view
 * update. The action text and action button both end in doClick, and the dismiss text in
 * doDismiss.
 */
package com.solderia.hater.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderia.hater.R;
import com.solderia.hater.ui.fragments.UserMatchFragment;
import com.solderia.hater.ui.views.LoadingView;

import me.grantland.widget.AutofitTextView;

public class UserMatchFragmentBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Image, loading view and name take slots 4 to 6; slots 1 to 3 hold the action text, action
     * button and dismiss text, whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.loadingView, 5);
        sViewsWithIds.put(R.id.name, 6);
    }
    // views
    public final Button actionButton;
    public final TextView dismissTextView;
    public final ImageView imageView;
    public final LoadingView loadingView;
    private final RelativeLayout rootLayout;
    private final TextView actionTextView;
    public final AutofitTextView nameTextView;
    // variables
    private UserMatchFragment fragment;
    private final android.view.View.OnClickListener dismissListener;
    private final android.view.View.OnClickListener buttonClickListener;
    private final android.view.View.OnClickListener textClickListener;
    /**
     * Bit 0x1 marks a fragment change and 0x2 a full refresh; invalidateAll in the constructor
     * replaces the starting -1.
     */
    private long dirtyFlags = -1;
    public UserMatchFragmentBinding(android.databinding.DataBindingComponent bindingComponent,
            View view) {
        super(bindingComponent, view, 0);
        // Seven slots cover indexes 0 to 6.
        final Object[] bindings = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.actionButton = (Button) bindings[2];
        this.actionButton.setTag(null);
        this.dismissTextView = (TextView) bindings[3];
        this.dismissTextView.setTag(null);
        this.imageView = (ImageView) bindings[4];
        this.loadingView = (LoadingView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionTextView = (TextView) bindings[1];
        this.actionTextView.setTag(null);
        this.nameTextView = (AutofitTextView) bindings[6];
        setRootTag(view);
        // Source ids 3, 2 and 1 select the dismiss, button and text branches of
        // _internalCallbackOnClick; each listener passes its click to that method on this binding.
        this.dismissListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.buttonClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.textClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero mask keeps hasPendingBindings true until executeBindings clears it.
            dirtyFlags = 0x2L;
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
    /**
     * Stores the fragment that later clicks will see; the dirty bit and rebind that follow only
     * lead executeBindings to clear the mask, since the listeners read this field when clicked.
     */
    public void setFragment(UserMatchFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserMatchFragment fragment = this.fragment;
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(this.buttonClickListener);
            this.dismissTextView.setOnClickListener(this.dismissListener);
            this.actionTextView.setOnClickListener(this.textClickListener);
        }
    }
    // callback impls: sources 1 and 2 trigger the action, source 3 dismisses
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Ids 1 and 2 both lead to doClick, so the action text and button behave alike, and id 3
        // leads to doDismiss; with no fragment set the click is dropped.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                UserMatchFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.doClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                UserMatchFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.doClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                UserMatchFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.doDismiss();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Inflates the user-match layout using DataBindingUtil's default binding component.
     */
    public static UserMatchFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static UserMatchFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (UserMatchFragmentBinding) android.databinding.DataBindingUtil.<UserMatchFragmentBinding>inflate(inflater, R.layout.fragment_user_match, root, attachToRoot, bindingComponent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id here; the fragment must be set with setFragment.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
