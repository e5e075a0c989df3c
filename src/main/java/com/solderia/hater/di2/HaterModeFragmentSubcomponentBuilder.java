package com.solderia.hater.di2;

import com.solderia.hater.ui.fragments.HaterModeFragment;

import dagger.android.AndroidInjector;

/**
 * Abstract AndroidInjector builder typed to HaterModeFragment, adding no members of its own.
 */
public abstract class HaterModeFragmentSubcomponentBuilder extends AndroidInjector.Builder<HaterModeFragment> {

}
