package com.solderia.hater.di2;

import com.solderia.hater.ui.fragments.SingleHaterModeFragment;

import dagger.android.AndroidInjector;

/**
 * Interface extending AndroidInjector for SingleHaterModeFragment, declaring no methods beyond
 * inherited ones.
 */
public interface SingleHaterModeFragmentSubcomponentFactory extends AndroidInjector<SingleHaterModeFragment> {

}
