/*
 * Starts crash reporting: init builds a Crashlytics kit whose core is explicitly enabled,
 * registers it with Fabric on the application context, and keeps both instances in fields.
 */
package com.solderia.hater.services;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.solderia.hater.services.auth.StartupService;

import io.fabric.sdk.android.Fabric;

public class CrashReporter implements StartupService {

    private Crashlytics crashlytics;
    private Fabric fabric;

    @Override
    public void init(Context context) {
        crashlytics = new Crashlytics.Builder()
            .core(new CrashlyticsCore.Builder()
                .disabled(false)
                .build())
            .build();
        fabric = Fabric.with(context.getApplicationContext(), crashlytics);
    }
}
