/*
 * Holds the views of a CoordinatorLayout-rooted layout and wires ten of them to click handlers on
 * a SettingsActivity. setActivity stores the activity, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then points eight cached listener objects at that activity and attaches them.
 * The two gender radio buttons share one listener, and the two interest check boxes share another.
 * A null activity leaves every listener local null, so the same pass removes the click listeners
 * from all ten views. The sliders, lists and labels are only exposed as fields for the activity to
 * drive.
 */
package com.solderia.hater.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solderia.hater.R;
import com.solderia.hater.ui.activities.SettingsActivity;

import io.apptik.widget.MultiSlider;

public class SettingsBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 11 to 25. Slots 1 to 10 hold the clickable views and slot 0 holds
     * the root; the constructor clears the tags of all eleven.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private SettingsActivity activity;
    /**
     * Each listener is created on the first binding that has an activity, then reused and only
     * re-pointed at the current activity. Views that already hold it therefore follow the new
     * activity as well.
     */
    private InterestClickListener interestClickListener;
    private ClearCacheClickListener clearCacheClickListener;
    private GenderClickListener genderClickListener;
    private LogoutClickListener logoutClickListener;
    private PrivacyPolicyClickListener privacyPolicyClickListener;
    private ThirdPartyLicencesClickListener thirdPartyLicencesClickListener;
    private DeleteAccountClickListener deleteAccountClickListener;
    private TermsOfServiceClickListener termsOfServiceClickListener;
    /**
     * Bit 0x1 marks a new activity and bit 0x2 an invalidation. The starting value -1 sets every
     * bit until the constructor's invalidateAll writes 0x2.
     */
    private long dirtyFlags = -1;
    private final CoordinatorLayout coordinatorLayout;
    public final TextView ageMaxTextView;
    public final TextView ageMinTextView;
    public final TextView genderLabel;
    public final TextView interestLabel;
    public final TextView locationLabel;
    public final TextView locationMaxTextView;
    public final TextView locationMinTextView;
    public final LinearLayout locationSliderHolder;
    public final LinearLayout locationSliderLoader;
    private final TextView deleteAccountButton;
    private final TextView clearCacheButton;
    private final TextView privacyPolicyButton;
    private final TextView termsOfServiceButton;
    private final TextView thirdPartyLicencesButton;
    private final TextView logoutButton;
    public final RadioButton genderRadioOne;
    public final RadioButton genderRadioTwo;
    public final RadioGroup genderGroup;
    public final CheckBox interestCheckBoxOne;
    public final CheckBox interestCheckBoxTwo;
    public final RecyclerView profileImageList;
    public final MultiSlider ageSlider;
    public final MultiSlider locationSlider;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    static {
        sViewsWithIds.put(R.id.toolbarSettings, 11);
        sViewsWithIds.put(R.id.toolbar_title, 12);
        sViewsWithIds.put(R.id.profileImageList, 13);
        sViewsWithIds.put(R.id.genderLabel, 14);
        sViewsWithIds.put(R.id.optionGroupGender, 15);
        sViewsWithIds.put(R.id.interestLabel, 16);
        sViewsWithIds.put(R.id.locationLabel, 17);
        sViewsWithIds.put(R.id.locationSliderHolder, 18);
        sViewsWithIds.put(R.id.locationMin, 19);
        sViewsWithIds.put(R.id.sliderLocation, 20);
        sViewsWithIds.put(R.id.locationMax, 21);
        sViewsWithIds.put(R.id.locationSliderLoader, 22);
        sViewsWithIds.put(R.id.ageMin, 23);
        sViewsWithIds.put(R.id.sliderAge, 24);
        sViewsWithIds.put(R.id.ageMax, 25);
    }

    public SettingsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are 26 slots: 0 for the root, 1 to 10 for the clickable views, and 11 to 25 from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.ageMaxTextView = (TextView) bindings[25];
        this.ageMinTextView = (TextView) bindings[23];
        this.genderLabel = (TextView) bindings[14];
        this.interestLabel = (TextView) bindings[16];
        this.locationLabel = (TextView) bindings[17];
        this.locationMaxTextView = (TextView) bindings[21];
        this.locationMinTextView = (TextView) bindings[19];
        this.locationSliderHolder = (LinearLayout) bindings[18];
        this.locationSliderLoader = (LinearLayout) bindings[22];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.deleteAccountButton = (TextView) bindings[10];
        this.deleteAccountButton.setTag(null);
        this.clearCacheButton = (TextView) bindings[5];
        this.clearCacheButton.setTag(null);
        this.privacyPolicyButton = (TextView) bindings[6];
        this.privacyPolicyButton.setTag(null);
        this.termsOfServiceButton = (TextView) bindings[7];
        this.termsOfServiceButton.setTag(null);
        this.thirdPartyLicencesButton = (TextView) bindings[8];
        this.thirdPartyLicencesButton.setTag(null);
        this.logoutButton = (TextView) bindings[9];
        this.logoutButton.setTag(null);
        // The first gender radio button sits in slot 2 and the second in slot 1.
        this.genderRadioOne = (RadioButton) bindings[2];
        this.genderRadioOne.setTag(null);
        this.genderRadioTwo = (RadioButton) bindings[1];
        this.genderRadioTwo.setTag(null);
        this.genderGroup = (RadioGroup) bindings[15];
        this.interestCheckBoxOne = (CheckBox) bindings[3];
        this.interestCheckBoxOne.setTag(null);
        this.interestCheckBoxTwo = (CheckBox) bindings[4];
        this.interestCheckBoxTwo.setTag(null);
        this.profileImageList = (RecyclerView) bindings[13];
        this.ageSlider = (MultiSlider) bindings[24];
        this.locationSlider = (MultiSlider) bindings[20];
        this.toolbar = (Toolbar) bindings[11];
        this.toolbarTitle = (TextView) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2. This bit alone is enough for executeBindings to recompute and
     * reattach every listener from the current activity.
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
     * Example: setActivity(a) turns flags 0 into 0x1. The requested rebind runs executeBindings,
     * where 0x1 & 0x3 is non-zero, so all ten views get listeners that call into a.
     */
    public void setActivity(SettingsActivity activity) {
        this.activity = activity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock. A setActivity that arrives during binding
        // then sets a new bit and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so every listener in this pass targets the same activity.
        SettingsActivity activity = this.activity;
        // All eight locals start null. With no activity they stay null, and the attach step below
        // sets null listeners.
        InterestClickListener activityInterestKtFunction2 = null;
        ClearCacheClickListener activityClearCacheKtFunction1 = null;
        GenderClickListener activityGenderKtFunction3 = null;
        LogoutClickListener activityLogoutKtFunction4 = null;
        PrivacyPolicyClickListener activityPrivacyPolicyKtFunction5 = null;
        ThirdPartyLicencesClickListener activityThirdPartyLicencesKtFunction6 = null;
        DeleteAccountClickListener activityDeleteAccountKtFunction7 = null;
        TermsOfServiceClickListener activityTermsOfServiceKtFunction8 = null;

        // The mask 0x3 covers both the activity bit and the invalidation bit, so either change
        // recomputes the listeners.
        if ((dirtyFlags & 0x3L) != 0) {

                if (activity != null) {
                    // read activity::onInterestInClick(view)
                    activityInterestKtFunction2 = (interestClickListener == null) ? (interestClickListener = new InterestClickListener()) : interestClickListener;
                    // For a non-null activity, setActivity returns the listener itself, so the
                    // local keeps the cached instance.
                    activityInterestKtFunction2 = activityInterestKtFunction2.setActivity(activity);
                    // read activity::onClearCacheClick(view)
                    activityClearCacheKtFunction1 = (clearCacheClickListener == null) ? (clearCacheClickListener = new ClearCacheClickListener()) : clearCacheClickListener;
                    activityClearCacheKtFunction1 = activityClearCacheKtFunction1.setActivity(activity);
                    // read activity::onGenderClick(view)
                    activityGenderKtFunction3 = (genderClickListener == null) ? (genderClickListener = new GenderClickListener()) : genderClickListener;
                    activityGenderKtFunction3 = activityGenderKtFunction3.setActivity(activity);
                    // read activity::onLogoutClick(view)
                    activityLogoutKtFunction4 = (logoutClickListener == null) ? (logoutClickListener = new LogoutClickListener()) : logoutClickListener;
                    activityLogoutKtFunction4 = activityLogoutKtFunction4.setActivity(activity);
                    // read activity::onPrivacyPolicyClick(view)
                    activityPrivacyPolicyKtFunction5 = (privacyPolicyClickListener == null) ? (privacyPolicyClickListener = new PrivacyPolicyClickListener()) : privacyPolicyClickListener;
                    activityPrivacyPolicyKtFunction5 = activityPrivacyPolicyKtFunction5.setActivity(activity);
                    // read activity::onThirdPartyLicencesClick(view)
                    activityThirdPartyLicencesKtFunction6 = (thirdPartyLicencesClickListener == null) ? (thirdPartyLicencesClickListener = new ThirdPartyLicencesClickListener()) : thirdPartyLicencesClickListener;
                    activityThirdPartyLicencesKtFunction6 = activityThirdPartyLicencesKtFunction6.setActivity(activity);
                    // read activity::onDeleteAccountClick(view)
                    activityDeleteAccountKtFunction7 = (deleteAccountClickListener == null) ? (deleteAccountClickListener = new DeleteAccountClickListener()) : deleteAccountClickListener;
                    activityDeleteAccountKtFunction7 = activityDeleteAccountKtFunction7.setActivity(activity);
                    // read activity::onTermsOfServiceClick(view)
                    activityTermsOfServiceKtFunction8 = (termsOfServiceClickListener == null) ? (termsOfServiceClickListener = new TermsOfServiceClickListener()) : termsOfServiceClickListener;
                    activityTermsOfServiceKtFunction8 = activityTermsOfServiceKtFunction8.setActivity(activity);
                }

        }
        // Uses the same mask as above, so listeners are attached exactly when they were
        // recomputed. A null local removes that view's click listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.deleteAccountButton.setOnClickListener(activityDeleteAccountKtFunction7);
            this.clearCacheButton.setOnClickListener(activityClearCacheKtFunction1);
            this.privacyPolicyButton.setOnClickListener(activityPrivacyPolicyKtFunction5);
            this.termsOfServiceButton.setOnClickListener(activityTermsOfServiceKtFunction8);
            this.thirdPartyLicencesButton.setOnClickListener(activityThirdPartyLicencesKtFunction6);
            this.logoutButton.setOnClickListener(activityLogoutKtFunction4);
            // Both gender radio buttons share one listener, so a click on either calls
            // onGenderClick with the clicked view.
            this.genderRadioOne.setOnClickListener(activityGenderKtFunction3);
            this.genderRadioTwo.setOnClickListener(activityGenderKtFunction3);
            // Both interest check boxes likewise share the onInterestInClick listener and pass
            // along whichever box was clicked.
            this.interestCheckBoxOne.setOnClickListener(activityInterestKtFunction2);
            this.interestCheckBoxTwo.setOnClickListener(activityInterestKtFunction2);
        }
    }

    /**
     * Rejects every variable id, so the activity can be set only through setActivity.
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
