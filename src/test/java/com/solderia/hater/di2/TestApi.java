package com.solderia.hater.di2;

import android.app.Application;

import com.solderia.hater.network.interfaces.IHaterAPI;
import com.solderia.hater.services.auth.SessionManager;
import com.solderia.hater.services.auth.TokenService;

import dagger.Lazy;

/** The app's API as NetworkModule builds it. */
public final class TestApi {
    public static IHaterAPI create(Application app, SessionManager session, Lazy<TokenService> tokens) {
        NetworkModule module = new NetworkModule();
        return module.provideHaterApi(module.provideRetrofit(app, module.provideOkHttpClient(
                module.provideLoggingInterceptor(), module.provideApiRequestInterceptor(app, session, tokens))));
    }

    private TestApi() {}
}
