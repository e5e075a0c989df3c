package com.solderia.hater.di2;

import com.solderia.hater.ui.fragments.ProfileFragment;

import dagger.android.AndroidInjector;

/**
 * Interface extending AndroidInjector for ProfileFragment, declaring no extra methods.
 */
public interface ProfileFragmentSubcomponentFactory extends AndroidInjector<ProfileFragment> {

}
