/*
 * Turns the location client's events into calls on a ResultCallback of the app's Location model. A
 * non-null platform location becomes a latitude and longitude pair, and anything else becomes
 * onError carrying a failure name.
 */
package com.solderia.hater.services;

import android.os.Bundle;

import com.solderia.hater.models.Location;
import com.solderia.hater.services.auth.ResultCallback;

/**
 * Adapts the location client's callbacks to a ResultCallback. Only a location result and a fail code
 * reach the caller; the other events are ignored.
 */
final class LocationCallback implements com.c.a.c.c {
    private final ResultCallback<Location> callback;

    LocationCallback(ResultCallback<Location> callback) {
        this.callback = callback;
    }

    @Override
    public void a(android.location.Location location) {
        // A null location is treated as fail code -1, which falls to the default case and reports
        // "FailType.UNKNOWN".
        if (location != null) {
            callback.onSuccess(new Location(location.getLatitude(), location.getLongitude()));
        } else {
            b(-1);
        }
    }

    @Override
    public void b(int failCode) {
        String error;
        // Codes 1 to 9 map to fixed names, and anything else, including -1 and 0, gives
        // "FailType.UNKNOWN". The name becomes the Throwable's message, e.g. code 3 reaches the
        // caller as a Throwable with message "FailType.NETWORK_NOT_AVAILABLE".
        switch (failCode) {
            case 1:
                error = "FailType.TIMEOUT";
                break;
            case 2:
                error = "FailType.PERMISSION_DENIED";
                break;
            case 3:
                error = "FailType.NETWORK_NOT_AVAILABLE";
                break;
            case 4:
                error = "FailType.GOOGLE_PLAY_SERVICES_NOT_AVAILABLE";
                break;
            case 5:
                error = "FailType.GOOGLE_PLAY_SERVICES_CONNECTION_FAIL";
                break;
            case 6:
                error = "FailType.GOOGLE_PLAY_SERVICES_SETTINGS_DIALOG";
                break;
            case 7:
                error = "FailType.GOOGLE_PLAY_SERVICES_SETTINGS_DENIED";
                break;
            case 8:
                error = "FailType.VIEW_DETACHED";
                break;
            case 9:
                error = "FailType.VIEW_NOT_REQUIRED_TYPE";
                break;
            default:
                error = "FailType.UNKNOWN";
        }
        callback.onError(new Throwable(error));
    }

    @Override
    public void a(String provider) {
    }

    @Override
    public void b(String provider) {
    }

    @Override
    public void a(int type) {
    }

    @Override
    public void a(String provider, int status, Bundle extras) {
    }

    @Override
    public void a(boolean value) {
    }
}
