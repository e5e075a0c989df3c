package com.solderia.hater.services.auth;

/**
 * ReactionsService implements this by cancelling every call held in its CompositeCall.
 */
public interface Cancelable {

    /*
     * Cancel the pending network requests
     */
    void cancel();

}
