package com.solderia.hater.services;

import android.app.Application;
import android.app.Service;

import com.solderia.hater.network.interfaces.IHaterAPI;
import com.solderia.hater.services.auth.SessionManager;
import com.solderia.hater.services.services.BackgroundRequestService;
import com.solderia.hater.services.services.BackgroundRequestServiceMembersInjector;
import com.solderia.hater.services.services.DaterModeService;
import com.solderia.hater.services.services.DaterModeServiceMembersInjector;
import com.solderia.hater.services.services.HaterModeService;
import com.solderia.hater.services.services.HaterModeServiceMembersInjector;
import com.solderia.hater.services.services.LogEntriesService;
import com.solderia.hater.services.services.LogEntriesServiceMembersInjector;

import dagger.android.AndroidInjector;
import dagger.android.HasServiceInjector;

/** Injects the job services through their MembersInjectors, as the app's component does. */
public class TestApp extends Application implements HasServiceInjector {
    public static IHaterAPI api;
    public static SessionManager session;

    @Override
    public AndroidInjector<Service> serviceInjector() {
        return service -> {
            if (service instanceof BackgroundRequestService)
                new BackgroundRequestServiceMembersInjector(() -> api, () -> session).injectMembers((BackgroundRequestService) service);
            else if (service instanceof HaterModeService)
                new HaterModeServiceMembersInjector(() -> api).injectMembers((HaterModeService) service);
            else if (service instanceof DaterModeService)
                new DaterModeServiceMembersInjector(() -> api).injectMembers((DaterModeService) service);
            else if (service instanceof LogEntriesService)
                new LogEntriesServiceMembersInjector(() -> session).injectMembers((LogEntriesService) service);
        };
    }
}
