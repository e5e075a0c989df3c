/*
 * Binds the sign-up form and sends clicks from the done button, both interest checkboxes and the
 * two gender radio buttons to the fragment given through setFragment. Done and interest clicks go
 * through listener objects that hold the fragment; they are reinstalled whenever bit 0x1 (fragment
 * change) or 0x2 (full refresh) is set. Gender clicks go through two fixed callback listeners that
 * route by source id into _internalCallbackOnClick, which reads the current fragment at click
 * time. Those two are therefore installed only on a full refresh.
 */
package com.solderia.hater.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solderia.hater.R;
import com.solderia.hater.models.enums.UserGenderPreference;
import com.solderia.hater.ui.fragments.SignUpFragment;

public class SignUpFragmentBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The eight id-mapped views take slots 6 to 13; slots 1 to 5 are the radio buttons, checkboxes
     * and done button whose tags the constructor clears, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.signUpToolbar, 6);
        sViewsWithIds.put(R.id.signUpToolbarTitle, 7);
        sViewsWithIds.put(R.id.signUpProfileImageList, 8);
        sViewsWithIds.put(R.id.firstNameEditText, 9);
        sViewsWithIds.put(R.id.birthdayEditText, 10);
        sViewsWithIds.put(R.id.genderLabel, 11);
        sViewsWithIds.put(R.id.optionGroupGender, 12);
        sViewsWithIds.put(R.id.interestLabel, 13);
    }
    // views
    public final EditText birthdayEditText;
    public final Button doneButton;
    public final EditText firstNameEditText;
    public final TextView genderLabel;
    public final TextView interestLabel;
    private final LinearLayout rootLayout;
    public final RadioButton femaleRadioButton;
    public final RadioButton maleRadioButton;
    public final RadioGroup genderRadioGroup;
    public final CheckBox interestCheckBox;
    public final CheckBox otherInterestCheckBox;
    public final RecyclerView profileImageList;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    // variables
    private SignUpFragment fragment;
    private SignUpInterestClickListener interestListener;
    private final android.view.View.OnClickListener femaleListener;
    private SignUpDoneClickListener doneListener;
    private final android.view.View.OnClickListener maleListener;
    /**
     * Bit 0x1 flags a new fragment and bit 0x2 a full refresh; executeBindings tests them
     * separately to decide which handlers to install.
     */
    private long dirtyFlags = -1;
    public SignUpFragmentBinding(android.databinding.DataBindingComponent bindingComponent,
            View view) {
        super(bindingComponent, view, 0);
        // Fourteen slots cover indexes 0 to 13.
        final Object[] bindings = mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds);
        this.birthdayEditText = (EditText) bindings[10];
        this.doneButton = (Button) bindings[5];
        this.doneButton.setTag(null);
        this.firstNameEditText = (EditText) bindings[9];
        this.genderLabel = (TextView) bindings[11];
        this.interestLabel = (TextView) bindings[13];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.femaleRadioButton = (RadioButton) bindings[2];
        this.femaleRadioButton.setTag(null);
        this.maleRadioButton = (RadioButton) bindings[1];
        this.maleRadioButton.setTag(null);
        this.genderRadioGroup = (RadioGroup) bindings[12];
        this.interestCheckBox = (CheckBox) bindings[3];
        this.interestCheckBox.setTag(null);
        this.otherInterestCheckBox = (CheckBox) bindings[4];
        this.otherInterestCheckBox.setTag(null);
        this.profileImageList = (RecyclerView) bindings[8];
        this.toolbar = (Toolbar) bindings[6];
        this.toolbarTitle = (TextView) bindings[7];
        setRootTag(view);
        // Source id 2 selects the female branch of _internalCallbackOnClick and id 1 the male one;
        // both are created before invalidateAll so the first pass can install them.
        this.femaleListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.maleListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Setting only 0x2 still passes the 0x3 test in executeBindings, so a full refresh
            // reinstalls every click handler.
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
     * Stores the fragment first so the scheduled pass reads it; bit 0x1 alone reinstalls the done
     * and interest handlers but leaves the gender ones as they are.
     */
    public void setFragment(SignUpFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SignUpInterestClickListener AndroidAnnotationsFragmentOnInterestInClickAndroidViewViewfragmentandroidOnClickaOut = null;

        SignUpFragment fragment = this.fragment;
        SignUpDoneClickListener AndroidAnnotationsFragmentOnDoneClickAndroidViewViewfragmentandroidOnClickaOut = null;

        // On a fragment change or full refresh, point the shared listener objects at the current
        // fragment; with no fragment both locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (fragment != null) {

                // Created lazily once and reused; for a non-null fragment setFragment returns this
                // same instance.
                if (interestListener == null) {
                    interestListener = new SignUpInterestClickListener();
                }
                AndroidAnnotationsFragmentOnInterestInClickAndroidViewViewfragmentandroidOnClickaOut = interestListener.setFragment(fragment);


                if (doneListener == null) {
                    doneListener = new SignUpDoneClickListener();
                }
                AndroidAnnotationsFragmentOnDoneClickAndroidViewViewfragmentandroidOnClickaOut = doneListener.setFragment(fragment);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // A null local clears the handler, so with no fragment the done button and checkboxes
            // stop forwarding clicks.
            this.doneButton.setOnClickListener(AndroidAnnotationsFragmentOnDoneClickAndroidViewViewfragmentandroidOnClickaOut);
            // Both interest checkboxes share one listener, so the fragment can only tell them
            // apart by the view passed to onInterestInClick.
            this.interestCheckBox.setOnClickListener(AndroidAnnotationsFragmentOnInterestInClickAndroidViewViewfragmentandroidOnClickaOut);
            this.otherInterestCheckBox.setOnClickListener(AndroidAnnotationsFragmentOnInterestInClickAndroidViewViewfragmentandroidOnClickaOut);
        }
        // Only on a full refresh: these listeners never change and fetch the fragment when
        // clicked, so a fragment change needs no reinstall.
        if ((dirtyFlags & 0x2L) != 0) {
            this.femaleRadioButton.setOnClickListener(this.femaleListener);
            this.maleRadioButton.setOnClickListener(this.maleListener);
        }
    }
    // callback impls: source 1 is the male button, source 2 the female button
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // A click from source 1 sends MALE and from source 2 FEMALE; with no fragment set the
        // click is dropped, and any other id hits the empty default.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                SignUpFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onGenderClick(UserGenderPreference.MALE);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                SignUpFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onGenderClick(UserGenderPreference.FEMALE);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Inflates the sign-up layout using DataBindingUtil's default binding component.
     */
    public static SignUpFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static SignUpFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (SignUpFragmentBinding) android.databinding.DataBindingUtil.<SignUpFragmentBinding>inflate(inflater, R.layout.fragment_sign_up, root, attachToRoot, bindingComponent);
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
