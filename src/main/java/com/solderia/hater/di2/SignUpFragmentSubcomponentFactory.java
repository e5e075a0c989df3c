package com.solderia.hater.di2;

import com.solderia.hater.ui.fragments.SignUpFragment;

import dagger.android.AndroidInjector;

/**
 * Interface extending AndroidInjector for SignUpFragment, declaring no extra methods.
 */
public interface SignUpFragmentSubcomponentFactory extends AndroidInjector<SignUpFragment> {

}
