/*
 * Data-binding class that exposes two login buttons with their icons, texts and progress bars, a
 * ViewPager with its page indicator, and a disclaimer text. It forwards clicks on the buttons to a
 * LoginActivity. Each button has its own callback listener, with source id 1 or 2, and
 * _internalCallbackOnClick switches on that id. Bit 0x2 marks full invalidation, under which
 * executeBindings attaches both listeners. Bit 0x1 marks an activity set through setActivity, and
 * the field it sets is read fresh on each click.
 */
package com.solderia.hater.binding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderia.hater.R;
import com.solderia.hater.ui.activities.LoginActivity;
import com.solderia.hater.ui.views.PageIndicatorView;

public class LoginActivityBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    /**
     * Ids for binding indices 3 to 12. Indices 0 to 2 are the root and the two login buttons,
     * found through their layout tags.
     */
    private static final SparseIntArray sViewsWithIds =
    new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.background, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
        sViewsWithIds.put(R.id.facebookProgressBar, 5);
        sViewsWithIds.put(R.id.facebookIcon, 6);
        sViewsWithIds.put(R.id.facebookText, 7);
        sViewsWithIds.put(R.id.phoneProgressBar, 8);
        sViewsWithIds.put(R.id.phoneIcon, 9);
        sViewsWithIds.put(R.id.phoneText, 10);
        sViewsWithIds.put(R.id.indicator, 11);
        sViewsWithIds.put(R.id.disclaimerText, 12);
    }
    // views
    public final ImageView background;
    public final TextView disclaimerText;
    public final RelativeLayout facebookLoginButton;
    public final ImageView facebookIcon;
    public final ProgressBar facebookProgressBar;
    public final TextView facebookText;
    public final PageIndicatorView indicator;
    public final RelativeLayout phoneLoginButton;
    public final ImageView phoneIcon;
    public final ProgressBar phoneProgressBar;
    public final TextView phoneText;
    public final ViewPager viewPager;
    public final RelativeLayout root;
    // variables
    private LoginActivity loginActivity;

    // listeners
    private final android.view.View.OnClickListener facebookClickListener;
    private final android.view.View.OnClickListener phoneClickListener;

    public LoginActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots, indices 0 to 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.background = (ImageView) bindings[3];
        this.disclaimerText = (TextView) bindings[12];
        this.facebookLoginButton = (RelativeLayout) bindings[1];
        this.facebookLoginButton.setTag(null);
        this.facebookIcon = (ImageView) bindings[6];
        this.facebookProgressBar = (ProgressBar) bindings[5];
        this.facebookText = (TextView) bindings[7];
        this.indicator = (PageIndicatorView) bindings[11];
        this.phoneLoginButton = (RelativeLayout) bindings[2];
        this.phoneLoginButton.setTag(null);
        this.phoneIcon = (ImageView) bindings[9];
        this.phoneProgressBar = (ProgressBar) bindings[8];
        this.phoneText = (TextView) bindings[10];
        this.viewPager = (ViewPager) bindings[4];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        // Receives the constructor parameter, not the public field named root.
        this.setRootTag(root);
        // listeners
        facebookClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        phoneClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks bit 0x1. The listeners already attached pick up the new activity at click time, so
     * they are not set again.
     */
    public void setActivity(LoginActivity Activity) {
        this.loginActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginActivity Activity = loginActivity;
        // Both listeners are attached only under full invalidation, which is the state the
        // constructor's invalidateAll leaves.
        if ((dirtyFlags & 0x2L) != 0) {
            this.facebookLoginButton.setOnClickListener(facebookClickListener);
            this.phoneLoginButton.setOnClickListener(phoneClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean Activitynull = false;
        LoginActivity Activity;
        // The activity is read once per click, and a null activity drops the click.
        Activitynull = (Activity = loginActivity) != null;
        // Source ids other than 1 and 2 fall through with no effect.
        switch(sourceId) {
            case 1: {
                if (Activitynull) {
                    Activity.onFacebookLoginClicked();
                }
                break;
            }
            case 2: {
                if (Activitynull) {
                    Activity.onPhoneLoginClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
