package com.solderia.hater.di2;

import com.solderia.hater.ui.fragments.FillBlankFragment;

import dagger.android.AndroidInjector;

/**
 * Abstract AndroidInjector builder typed to FillBlankFragment, adding no members of its own.
 */
public abstract class FillBlankFragmentSubcomponentBuilder extends AndroidInjector.Builder<FillBlankFragment> {
}
