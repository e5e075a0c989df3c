package com.solderia.hater.di2;

import com.solderia.hater.ui.fragments.ProfileFragment;

import dagger.android.AndroidInjector;

/**
 * Abstract AndroidInjector builder typed to ProfileFragment, adding no members of its own.
 */
public abstract class ProfileFragmentSubcomponentBuilder extends AndroidInjector.Builder<ProfileFragment> {
}
