package com.solderia.hater.di2;

import com.solderia.hater.services.services.HaterModeService;

import dagger.android.AndroidInjector;

/**
 * Abstract AndroidInjector builder typed to HaterModeService, adding no members of its own.
 */
public abstract class HaterModeServiceSubcomponentBuilder extends AndroidInjector.Builder<HaterModeService> {

}
