package com.solderia.hater.di2;

import com.solderia.hater.services.services.LogEntriesService;

import dagger.android.AndroidInjector;

/**
 * Interface extending AndroidInjector for LogEntriesService, declaring no methods beyond inherited
 * ones.
 */
public interface LogEntriesServiceSubcomponentFactory extends AndroidInjector<LogEntriesService> {

}
