/*
 * Application class that creates the app-wide event bus and the default notification channel, then
 * starts crash reporting, push handling, Firebase and LayerClient. super.onCreate runs the
 * DaggerApplication injection through the component from applicationInjector, and that injection
 * fills appService. onCreate then builds the bus and the channel and calls initServices last,
 * because initServices uses appService. Other components reach the bus through the static getBus.
 */
package com.solderia.hater;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.google.firebase.FirebaseApp;
import com.solderia.hater.di.DaggerAppComponent;
import com.solderia.hater.models.PushNotification;
import com.solderia.hater.services.CrashReporter;
import com.solderia.hater.services.auth.ResultCallback;
import com.solderia.hater.services.auth.Logger;
import com.solderia.hater.services.auth.PushService;
import com.solderia.hater.services.services.LogEntriesService;
import com.solderia.hater.ui.activities.MainActivity;
import com.calroto.sdk.LayerClient;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

/**
 * Main application state class
 */
public class GlobalState extends DaggerApplication {
    static final String TAG = "GlobalState";
    static final Logger LOGGER = new com.solderia.hater.services.Logger(TAG);

    private static GlobalState instance;

    PushService appService;

    private com.squareup.otto.Bus bus;

    /**
     * Works only when the context's application object is this class. It returns null before
     * onCreate sets the bus, or in a process where onCreate returned early.
     */
    public static com.squareup.otto.Bus getBus(Context context) {
        return ((GlobalState) context.getApplicationContext()).bus;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // In the leak-analysis process all setup below is skipped, so the bus, the instance, the
        // channel and the services stay unset there.
        if (com.squareup.leakcanary.LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        bus = createBus();
        instance = this;
        createNotificationChannel();
        initServices();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached, so classes in secondary dex files
        // can load before onCreate runs.
        MultiDex.install(this);
    }

    /**
     * A subclass can override this factory, called from onCreate, to supply a different Bus.
     */
    protected com.squareup.otto.Bus createBus() {
        return new com.squareup.otto.Bus();
    }

    private void initServices() {
        new CrashReporter().init(getApplicationContext());

        // A received push opens MainActivity with the notification attached as an extra. A failure
        // is logged locally and also queued through LogEntriesService.
        appService.setPushCallback(new ResultCallback<PushNotification>() {
            @Override
            public void onSuccess(PushNotification pushNotification) {
                launchMainActivity(pushNotification);
            }

            public void launchMainActivity(PushNotification pn) {
                Intent intent = new Intent(GlobalState.this, MainActivity.class);
                // Required because the activity is started from the application context, which has
                // no activity task of its own.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("extras.push_notification", pn);
                GlobalState.this.startActivity(intent);
            }

            @Override
            public void onError(Throwable e) {
                LOGGER.logError("initServices: " + e.getMessage(), e);
                LogEntriesService.enqueueError(GlobalState.this.getApplicationContext(), TAG, "initServices: " + e.getMessage());
            }
        });
        appService.setAppVersion("v0.6.1");
        FirebaseApp.initializeApp(getApplicationContext());

        // LayerClient is told the application was created before its logging switches are set.
        LayerClient.applicationCreated(this);
        LayerClient.setLoggingEnabled(getApplicationContext(), false);
        LayerClient.setPrivateLoggingEnabled(false);
    }

    private void createNotificationChannel() {
        // NotificationChannel is only available on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Without a NotificationManager the method returns and no channel is registered.
            if(notificationManager == null) return;

            String name = getString(R.string.default_notification_channel_name);
            String description = getString(R.string.default_notification_channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The channel id is read from a string resource, so notifications meant for this
            // channel have to use the same resource value.
            NotificationChannel channel = new NotificationChannel(getString(R.string.default_notification_channel_id), name, importance);
            channel.setDescription(description);

            // Configure the notification channel.
            channel.enableLights(true);
            channel.setLightColor(Color.rgb(255,255,255));
            channel.enableVibration(true);
            channel.setShowBadge(true);

            // Register the channel with the system
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        // Builds the Dagger component that DaggerApplication uses to inject this object, including
        // appService.
        return DaggerAppComponent.builder().application(this).build();
    }
}
