package com.solderia.hater.di2;

import com.solderia.hater.ui.fragments.RateAppFragment;

import dagger.android.AndroidInjector;

/**
 * Abstract AndroidInjector builder typed to RateAppFragment, adding no members of its own.
 */
public abstract class RateAppFragmentSubcomponentBuilder extends AndroidInjector.Builder<RateAppFragment> {

}
