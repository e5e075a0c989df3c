package com.solderia.hater.di2;

import com.solderia.hater.ui.fragments.FillBlankFragment;

import dagger.android.AndroidInjector;

/**
 * Interface extending AndroidInjector for FillBlankFragment, declaring no methods beyond inherited
 * ones.
 */
public interface FillBlankFragmentSubcomponentFactory extends AndroidInjector<FillBlankFragment> {

}
