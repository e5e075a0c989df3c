/*
 * Wraps a Retrofit Call so that asynchronous requests are retried after failure and results reach
 * the caller on the Android main thread. enqueue installs an inner callback that counts non-2xx
 * replies as failures. Each failure either schedules a new attempt one second later on the
 * executor or, once the limit is reached, delivers the error. Success, final error and
 * cancellation each post to the main looper and then tell an attached CallListener that the call
 * has finished.
 */
package com.solderia.hater.network.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetryingCall<T> implements Call<T> {
    private Call<T> mCall;
    private final ScheduledExecutorService mExecutor;

    int mRetries;
    final int mMaxRetries;

    private String mRequestTag = "";
    private CallListener mCallListener;

    public RetryingCall(final Call<T> call, final ScheduledExecutorService executor, final int maxRetries) {
        mCall = call;
        mExecutor = executor;
        mMaxRetries = maxRetries;
    }

    @Override
    public Response<T> execute() throws IOException {
        return mCall.execute();
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        mCall.enqueue(new Callback<T>() {
            @Override
            public void onResponse(final Call<T> call, final Response<T> response) {
                // A non-2xx reply goes down the failure path with a message such as "503:Service
                // Unavailable", so server errors are retried like network errors.
                if (!response.isSuccessful())
                    onFailure(call, new Throwable(response.code() + ":" + response.message()));
                else
                    handleSuccessResponse(call, response, callback);
            }

            @Override
            public void onFailure(final Call<T> call, final Throwable t) {
                // With maxRetries 2, the first and second failures schedule retries and raise
                // mRetries to 1, then 2. The third failure finds 2 < 2 false and delivers the
                // error, so the request is sent at most three times.
                if (isCanceled())
                    handleCanceled();
                else if (mRetries < mMaxRetries) {
                    ++mRetries;
                    retryCall(callback);
                } else
                    handleErrorResponse(call, t, callback);
            }
        });
    }

    final void handleSuccessResponse(final Call<T> call, final Response<T> response, final Callback<T> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Cancellation is checked again on the main thread, since a cancel may land while the
            // post is pending. In that case neither the callback nor the listener is called.
            if (call != null && !call.isCanceled()) {
                callback.onResponse(call, response);
                notifyCallFinished();
            }
        });
    }

    final void handleErrorResponse(final Call<T> call, final Throwable e, final Callback<T> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (call != null && !call.isCanceled()) {
                callback.onFailure(call, e);
                notifyCallFinished();
            }
        });
    }

    final void handleCanceled() {
        new Handler(Looper.getMainLooper()).post(this::notifyCallFinished);
    }

    @Override
    public boolean isExecuted() {
        return mCall.isExecuted();
    }

    @Override
    public synchronized void cancel() {
        mCall.cancel();
    }

    @Override
    public boolean isCanceled() {
        return mCall.isCanceled();
    }

    @Override
    public Request request() {
        return mCall.request();
    }

    @Override
    public Call<T> clone() {
        // The clone gets a fresh call, a zero retry count and the same tag, but no listener.
        final RetryingCall<T> clone = new RetryingCall<>(mCall.clone(), mExecutor, mMaxRetries);
        clone.setRequestTag(mRequestTag);
        return clone;
    }

    public RetryingCall<T> setRequestTag(final String requestTag) {
        mRequestTag = requestTag;
        return this;
    }

    public String getRequestTag() {
        return mRequestTag;
    }

    public RetryingCall<T> attachTo(final CallListener caller) {
        mCallListener = caller;
        if (mCallListener != null)
            mCallListener.onAdded(this);
        return this;
    }

    public void detach() {
        mCallListener = null;
    }

    final void retryCall(final Callback<T> callback) {
        mExecutor.schedule(() -> {
            synchronized (RetryingCall.this) {
                if (mCall.isCanceled()) {
                    handleCanceled();
                    return;
                }
                // A Retrofit Call can run only once, so each retry sends a clone of the request.
                mCall = mCall.clone();
            }
            // Re-enters enqueue with the caller's original callback, while mRetries keeps counting
            // across attempts.
            enqueue(callback);
        }, 1000, TimeUnit.MILLISECONDS);
    }

    private void notifyCallFinished() {
        if (mCallListener != null)
            mCallListener.onFinished(this);
    }

    public interface CallListener {
        void onAdded(RetryingCall call);
        void onFinished(RetryingCall call);
    }
}
