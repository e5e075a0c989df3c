package com.solderia.hater.di2;

import com.solderia.hater.ui.fragments.DaterModeFragment;

import dagger.android.AndroidInjector;

/**
 * Interface extending AndroidInjector for DaterModeFragment, declaring no methods beyond inherited
 * ones.
 */
public interface DaterModeFragmentSubcomponentFactory extends AndroidInjector<DaterModeFragment> {

}
