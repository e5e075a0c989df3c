package com.solderia.hater.di2;

import com.solderia.hater.ui.fragments.RateAppFragment;

import dagger.android.AndroidInjector;

/**
 * Interface extending AndroidInjector for RateAppFragment, declaring no extra methods.
 */
public interface RateAppFragmentSubcomponentFactory extends AndroidInjector<RateAppFragment> {

}
