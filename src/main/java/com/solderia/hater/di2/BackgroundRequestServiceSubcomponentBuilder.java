/*
 * Abstract AndroidInjector.Builder for BackgroundRequestService; it inherits the builder methods
 * and adds none.
 */
package com.solderia.hater.di2;

import com.solderia.hater.services.services.BackgroundRequestService;

import dagger.android.AndroidInjector;

public abstract class BackgroundRequestServiceSubcomponentBuilder extends
    AndroidInjector.Builder<BackgroundRequestService> {
}
