package com.c.a;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.c.a.a.f;
import com.c.a.c.c;

/**
 * Stand-in for the location library's LocationManager: it gets one location from the platform
 * LocationManager (the last known fix of the GPS or network provider, else the next update of the
 * first enabled one, awaited up to the configured interval). Fail types: 1 timeout, 2 permission
 * denied, 3 no provider.
 */
public final class a_2 {
    private final Context context;
    private final f configuration;
    private final c listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationListener pending;

    a_2(Context context, f configuration, c listener) {
        this.context = context;
        this.configuration = configuration;
        this.listener = listener;
    }

    /** get */
    public void g() {
        if (context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // This fails at once with no permission request, unlike the library, which can ask the
            // user first.
            listener.b(2);
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        for (String name : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!manager.isProviderEnabled(name)) continue;
            // Any last known fix is taken here, whatever its age or accuracy, whereas the library
            // checks it against its configured limits.
            Location last = manager.getLastKnownLocation(name);
            if (last != null) {
                listener.a(last);
                return;
            }
            if (provider == null) provider = name;
        }
        if (provider == null) {
            listener.b(3);
            return;
        }
        awaitUpdate(manager, provider);
    }

    private void awaitUpdate(LocationManager manager, String provider) {
        pending = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                stop(manager);
                listener.a(location);
            }

            @Override
            public void onStatusChanged(String name, int status, Bundle extras) {
                listener.a(name, status, extras);
            }

            @Override
            public void onProviderEnabled(String name) {
                listener.a(name);
            }

            @Override
            public void onProviderDisabled(String name) {
                listener.b(name);
            }
        };
        manager.requestLocationUpdates(provider, 0L, 0f, pending, Looper.getMainLooper());
        handler.postDelayed(() -> {
            if (pending != null) {
                stop(manager);
                listener.b(1);
            }
        }, configuration == null ? 20_000L : configuration.timeout());
    }

    private void stop(LocationManager manager) {
        if (pending != null) manager.removeUpdates(pending);
        pending = null;
    }

    /** isAnyDialogShowing: this stand-in shows none. */
    public boolean e() {
        return false;
    }

    /** isWaitingForLocation */
    public boolean f() {
        return pending != null;
    }

    /** onResume */
    public void d() {
    }

    /** onPause */
    public void b() {
    }

    /** onDestroy */
    public void c() {
        stop((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    }

    /** onActivityResult */
    public void a(int requestCode, int resultCode, Intent data) {
    }

    /** onRequestPermissionsResult */
    public void a(int requestCode, String[] permissions, int[] grantResults) {
    }
}
