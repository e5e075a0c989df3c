package com.solderia.hater.di2;

import com.solderia.hater.services.services.LogEntriesService;

import dagger.android.AndroidInjector;

/**
 * Abstract AndroidInjector builder typed to LogEntriesService, adding no members of its own.
 */
public abstract class LogEntriesServiceSubcomponentBuilder extends AndroidInjector.Builder<LogEntriesService> {

}
