/*
 * Binds the profile layout and connects two click targets, the characteristics row and the
 * settings image, to the fragment given through setFragment. setFragment stores the fragment,
 * raises bit 0x1 and requests a rebind. On that pass executeBindings points two reusable listener
 * objects at the fragment and installs them, or installs null handlers when no fragment is held.
 * Bit 0x2 is the full-refresh bit from invalidateAll.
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

import com.solderia.hater.R;
import com.solderia.hater.ui.fragments.ProfileFragment;
import com.solderia.hater.ui.views.PageIndicatorView;

import me.grantland.widget.AutofitTextView;

public class ProfileFragmentBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the six plain views are listed here, in slots 3 to 8; slots 1 and 2, the
     * characteristics layout and settings image, reach their slots through mapBindings without an
     * entry in this table.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.indicator, 4);
        sViewsWithIds.put(R.id.nameTextView, 5);
        sViewsWithIds.put(R.id.hateTopicTextView, 6);
        sViewsWithIds.put(R.id.ageTextView, 7);
        sViewsWithIds.put(R.id.locationTextView, 8);
    }
    // views
    public final TextView ageTextView;
    public final AutofitTextView hateTopicTextView;
    public final ImageView imageView;
    public final PageIndicatorView indicatorView;
    public final TextView locationTextView;
    private final RelativeLayout rootLayout;
    private final LinearLayout characteristicsLayout;
    // variables
    private ProfileFragment fragment;
    private ProfileCharacteristicsClickListener characteristicsListener;
    private ProfileSettingsClickListener settingsListener;
    public final TextView nameTextView;
    public final ImageView settingsImageView;
    /**
     * Bit 0x1 marks a fragment change and 0x2 a full refresh; invalidateAll in the constructor
     * replaces the starting value of -1.
     */
    private long dirtyFlags = -1;
    public ProfileFragmentBinding(android.databinding.DataBindingComponent bindingComponent,
            View view) {
        super(bindingComponent, view, 0);
        // Nine slots: root at 0, the two click targets at 1 and 2, and the id-mapped views at 3 to
        // 8.
        final Object[] bindings = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
        this.ageTextView = (TextView) bindings[7];
        this.hateTopicTextView = (AutofitTextView) bindings[6];
        this.imageView = (ImageView) bindings[3];
        this.indicatorView = (PageIndicatorView) bindings[4];
        this.locationTextView = (TextView) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.characteristicsLayout = (LinearLayout) bindings[1];
        this.characteristicsLayout.setTag(null);
        this.nameTextView = (TextView) bindings[5];
        this.settingsImageView = (ImageView) bindings[2];
        this.settingsImageView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-refresh bit, which still passes the 0x3 test in executeBindings, so
            // the listeners are rebuilt from whatever fragment is held.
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
     * Stores the fragment before marking it dirty, so the scheduled pass reads the new value;
     * passing null clears both click handlers on that pass.
     */
    public void setFragment(ProfileFragment Fragment) {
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
        ProfileCharacteristicsClickListener AndroidAnnotationsFragmentOnShowCharacteristicsClickAndroidViewViewfragmentandroidOnClickaOut = null;
        ProfileFragment fragment = this.fragment;

        ProfileSettingsClickListener AndroidAnnotationsFragmentOnShowSettingsClickAndroidViewViewfragmentandroidOnClickaOut = null;

        // Runs on a fragment change or a full refresh; with a null fragment both listener locals
        // stay null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (fragment != null) {

                // Each listener object is created once and re-pointed at every new fragment, so
                // repeated rebinds allocate no new listeners.
                if (characteristicsListener == null) {
                    characteristicsListener = new ProfileCharacteristicsClickListener();
                }
                AndroidAnnotationsFragmentOnShowCharacteristicsClickAndroidViewViewfragmentandroidOnClickaOut = characteristicsListener.setFragment(fragment);


                if (settingsListener == null) {
                    settingsListener = new ProfileSettingsClickListener();
                }
                AndroidAnnotationsFragmentOnShowSettingsClickAndroidViewViewfragmentandroidOnClickaOut = settingsListener.setFragment(fragment);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener removes any earlier click handler, which is how clearing the
            // fragment disables both targets.
            this.characteristicsLayout.setOnClickListener(AndroidAnnotationsFragmentOnShowCharacteristicsClickAndroidViewViewfragmentandroidOnClickaOut);
            this.settingsImageView.setOnClickListener(AndroidAnnotationsFragmentOnShowSettingsClickAndroidViewViewfragmentandroidOnClickaOut);
        }
    }

    /**
     * Inflates the profile layout through DataBindingUtil using the default binding component.
     */
    public static ProfileFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ProfileFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ProfileFragmentBinding) android.databinding.DataBindingUtil.<ProfileFragmentBinding>inflate(inflater, R.layout.fragment_profile, root, attachToRoot, bindingComponent);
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
