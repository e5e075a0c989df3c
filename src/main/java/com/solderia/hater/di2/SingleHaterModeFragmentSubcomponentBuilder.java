package com.solderia.hater.di2;

import com.solderia.hater.ui.fragments.SingleHaterModeFragment;

import dagger.android.AndroidInjector;

/**
 * Abstract AndroidInjector builder typed to SingleHaterModeFragment, adding no members of its own
 * here.
 */
public abstract class SingleHaterModeFragmentSubcomponentBuilder extends AndroidInjector.Builder<SingleHaterModeFragment> {
}
