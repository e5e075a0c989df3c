/*
 * Callbacks asking the host to request location permission or to handle its denial.
 */
package com.solderia.hater.ui.interfaces;

public interface LocationServiceListener {
    void onRequestLocationPermission();
    void onLocationPermissionDenied();
}
