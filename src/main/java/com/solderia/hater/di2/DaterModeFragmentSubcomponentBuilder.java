package com.solderia.hater.di2;

import com.solderia.hater.ui.fragments.DaterModeFragment;

import dagger.android.AndroidInjector;

/**
 * Abstract AndroidInjector builder typed to DaterModeFragment, adding no members of its own.
 */
public abstract class DaterModeFragmentSubcomponentBuilder extends AndroidInjector.Builder<DaterModeFragment> {

}
