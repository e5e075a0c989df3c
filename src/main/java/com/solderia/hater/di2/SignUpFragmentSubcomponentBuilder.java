package com.solderia.hater.di2;

import com.solderia.hater.ui.fragments.SignUpFragment;

import dagger.android.AndroidInjector;

/**
 * Abstract AndroidInjector builder typed to SignUpFragment, adding no members of its own.
 */
public abstract class SignUpFragmentSubcomponentBuilder extends AndroidInjector.Builder<SignUpFragment> {
}
