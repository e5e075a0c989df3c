package com.solderia.hater.di2;

import com.solderia.hater.services.services.HaterModeService;

import dagger.android.AndroidInjector;

/**
 * Interface extending AndroidInjector for HaterModeService, declaring no methods beyond inherited
 * ones.
 */
public interface HaterModeServiceSubcomponentFactory extends AndroidInjector<HaterModeService> {

}
