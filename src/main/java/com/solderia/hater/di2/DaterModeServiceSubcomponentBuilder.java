package com.solderia.hater.di2;

import com.solderia.hater.services.services.DaterModeService;

import dagger.android.AndroidInjector;

/**
 * Abstract AndroidInjector builder typed to DaterModeService, adding no members of its own.
 */
public abstract class DaterModeServiceSubcomponentBuilder extends AndroidInjector.Builder<DaterModeService> {

}
