/*
 * Wraps a location client built from an activity or fragment and turns host permission and
 * lifecycle events into location fetches. Results and failures reach the caller through a
 * LocationCallback around its ResultCallback. handleLocationRequest either asks the listener to
 * request permission or fetches at once. The host must forward onActivityResult,
 * onRequestPermissionsResult and its lifecycle calls, which are passed to the client before any
 * local handling. A fetch is skipped while isProcessing is true.
 */
package com.solderia.hater.services;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.c.a.b_2;
import com.solderia.hater.R;
import com.solderia.hater.models.Location;
import com.solderia.hater.models.enums.HaterRequestCode;
import com.solderia.hater.services.auth.ResultCallback;
import com.solderia.hater.services.auth.PermissionService;
import com.solderia.hater.ui.interfaces.LocationServiceListener;
import com.solderia.hater.utils.PermissionUtils;

public class LocationService implements PermissionService {
    private static final com.solderia.hater.services.auth.Logger LOG = new Logger(LocationService.class.getSimpleName());

    private final LocationServiceListener listener;
    private final String gpsDescription;
    private final com.c.a.a_2 locationClient;
    private final com.c.a.a.f locationRequest;
    private final com.c.a.c.c callback;

    public LocationService(AppCompatActivity observedActivity, LocationServiceListener listener, ResultCallback<Location> listenCallback) {
        this.listener = listener;
        this.gpsDescription = observedActivity.getString(R.string.dialog_enable_gps_desc);
        // buildLocationRequest reads listener and gpsDescription, so both are assigned before this
        // call.
        this.locationRequest = buildLocationRequest();
        this.callback = new LocationCallback(listenCallback);
        this.locationClient = new b_2(observedActivity.getApplicationContext())
                .a(this.locationRequest)
                .a(observedActivity)
                .a(this.callback)
                .a();
    }

    public LocationService(Fragment observedFragment, LocationServiceListener listener, ResultCallback<Location> listenCallback) {
        this.listener = listener;
        this.gpsDescription = observedFragment.getString(R.string.dialog_enable_gps_desc);
        this.locationRequest = buildLocationRequest();
        this.callback = new LocationCallback(listenCallback);
        // Without an attached activity no client is built and locationClient is left null, so this
        // instance is only usable when the fragment was attached at construction.
        if (observedFragment.getActivity() == null) {
            this.locationClient = null;
            return;
        }
        Context context = observedFragment.getActivity().getApplicationContext();
        this.locationClient = new b_2(context)
                .a(this.locationRequest)
                .a(observedFragment)
                .a(this.callback).a();
    }

    private com.c.a.a.f buildLocationRequest() {
        // Both constructors call this before assigning locationRequest, so the field reads null
        // here and a fresh request is built.
        if (this.locationRequest != null) return this.locationRequest;

        // Without a listener a reduced configuration is built with no dialog text. With a
        // listener, the request also carries gpsDescription and the value 300000 (5 * 60 * 1000).
        if (this.listener == null) {
            return new com.c.a.a.g()
                    .a(new com.c.a.a.e()
                            .c(false)
                            .a())
                    .a(new com.c.a.a.b()
                            .a())
                    .a(false)
                    .a();
        }

        return new com.c.a.a.g()
                .a(new com.c.a.a.e()
                        .a(true)
                        .b(false)
                        .c(true)
                        .d(true)
                        .e(false)
                        .f(false)
                        .a())
                .a(new com.c.a.a.b()
                        .a(5 * 60 * 1000L)
                        .a(gpsDescription)
                        .a())
                .a(false)
                .a();
    }

    @Override
    public void handleLocationRequest(Context context) {
        // Permission is requested only when it is missing and a listener exists to ask for it.
        // With no listener the fetch goes ahead even without permission.
        if (!hasLocationPermission(context) && this.listener != null) {
            requestLocationPermission();
        } else {
            fetchLocation();
        }
    }

    public boolean isProcessing() {
        return locationClient.f() || locationClient.e();
    }

    @Override
    public boolean hasLocationPermission(Context context) {
        return !PermissionUtils.lacksLocationPermission(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The client sees every result first, whatever the request code.
        locationClient.a(requestCode, resultCode, data);

        switch (requestCode) {
            case HaterRequestCode.LOCATION_PERMISSION_REQUEST_CODE:
                // Coming back from the location permission request code, a fetch is tried again
                // regardless of resultCode.
                fetchLocation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        locationClient.a(requestCode, permissions, grantResults);

        switch (requestCode) {
            case HaterRequestCode.LOCATION_PERMISSION_REQUEST_CODE:
                // An empty grantResults array, as Android gives for an interrupted request, counts
                // as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    fetchLocation();
                } else {
                    if (listener != null) listener.onLocationPermissionDenied();
                }
                break;
            default:
                break;
        }
    }

    private void fetchLocation() {
        // Skipping avoids starting a second fetch while one is running, and the caller gets no
        // callback in that case.
        if (isProcessing()) {
            LOG.debug("fetchLocation: locationManager is already processing!");
            return;
        }

        try {
            locationClient.g();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from starting the fetch reaches the caller as onError with
            // "FailType.UNKNOWN", since LocationCallback maps -1 to its default case.
            callback.b(-1);
        }
    }

    private void requestLocationPermission() {
        if (listener != null) {
            listener.onRequestLocationPermission();
        }
    }

    @Override
    public void notifyPermissionDenied() {
        // Code 2 maps to "FailType.PERMISSION_DENIED" in LocationCallback.
        callback.b(2);
    }

    @Override
    public void onStart() {
        // Lifecycle calls are forwarded unchanged, so the host must call these from its own
        // matching callbacks.
        locationClient.d();
    }

    @Override
    public void onStop() {
        locationClient.b();
    }

    @Override
    public void onDestroy() {
        locationClient.c();
    }
}
