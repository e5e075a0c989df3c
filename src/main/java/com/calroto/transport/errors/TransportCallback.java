package com.calroto.transport.errors;

/**
 * Receives the outcome of an asynchronous transport request.
 */
public interface TransportCallback<T> {
    void onSuccess(T result);

    void onError(TransportException e);
}
