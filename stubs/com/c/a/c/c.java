package com.c.a.c;

import android.location.Location;
import android.os.Bundle;

/** Stand-in for the location library's LocationListener. */
public interface c {
    /** onLocationChanged */
    void a(Location location);

    /** onLocationFailed(failType) */
    void b(int failType);

    /** onProviderEnabled */
    void a(String provider);

    /** onProviderDisabled */
    void b(String provider);

    /** onProcessTypeChanged */
    void a(int processType);

    /** onStatusChanged */
    void a(String provider, int status, Bundle extras);

    /** onPermissionGranted(alreadyHadPermission) */
    void a(boolean alreadyHadPermission);
}
