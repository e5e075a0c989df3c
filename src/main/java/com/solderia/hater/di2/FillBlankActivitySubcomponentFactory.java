package com.solderia.hater.di2;

import com.solderia.hater.ui.activities.FillBlankActivity;

import dagger.android.AndroidInjector;

/**
 * Interface extending AndroidInjector for FillBlankActivity, declaring no methods beyond inherited
 * ones.
 */
public interface FillBlankActivitySubcomponentFactory extends AndroidInjector<FillBlankActivity> {

}
