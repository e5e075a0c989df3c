package com.solderia.hater.di2;

import com.solderia.hater.services.services.DaterModeService;

import dagger.android.AndroidInjector;

/**
 * Interface extending AndroidInjector for DaterModeService, declaring no methods beyond inherited
 * ones.
 */
public interface DaterModeServiceSubcomponentFactory extends AndroidInjector<DaterModeService> {

}
