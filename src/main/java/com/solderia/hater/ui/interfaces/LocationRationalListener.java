/*
 * Callbacks carrying the user's answer to a location permission explanation.
 */
package com.solderia.hater.ui.interfaces;

public interface LocationRationalListener {
    void onLocationAllowed();
    void onLocationDenied();
}
