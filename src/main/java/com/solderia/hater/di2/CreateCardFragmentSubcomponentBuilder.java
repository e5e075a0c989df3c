package com.solderia.hater.di2;

import com.solderia.hater.ui.fragments.CreateCardFragment;

import dagger.android.AndroidInjector;

/**
 * Abstract AndroidInjector builder typed to CreateCardFragment, adding no members of its own.
 */
public abstract class CreateCardFragmentSubcomponentBuilder extends AndroidInjector.Builder<CreateCardFragment> {

}
