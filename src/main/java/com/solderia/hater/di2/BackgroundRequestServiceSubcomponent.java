/*
 * Dagger AndroidInjector that injects members into BackgroundRequestService; it adds no methods.
 */
package com.solderia.hater.di2;

import com.solderia.hater.services.services.BackgroundRequestService;

import dagger.android.AndroidInjector;

public interface BackgroundRequestServiceSubcomponent
    extends AndroidInjector<BackgroundRequestService> {

}
