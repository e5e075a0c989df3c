package com.solderia.hater.di2;

import com.solderia.hater.ui.fragments.HaterModeFragment;

import dagger.android.AndroidInjector;

/**
 * Interface extending AndroidInjector for HaterModeFragment, declaring no methods beyond inherited
 * ones.
 */
public interface HaterModeFragmentSubcomponentFactory extends AndroidInjector<HaterModeFragment> {

}
