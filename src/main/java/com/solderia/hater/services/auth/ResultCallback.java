package com.solderia.hater.services.auth;

/**
 * Failures are delivered as a Throwable to onError rather than thrown to the caller.
 */
public interface ResultCallback<T> {

    /*
     * Call this method with a successful result
     */
    void onSuccess(T arg);

    /*
     * Call this to inform of an error
     */
    void onError(Throwable t);

}
