package com.solderia.hater.network.adapters;

import com.solderia.hater.network.interfaces.RetryAnnotation;
import com.solderia.hater.network.utils.RetryingCall;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * This adapter is a factory which takes the annotation {@link RetryAnnotation} out of the Retrofit
 * user methods and bind them to the Retrofit interfaces that must contain a T parameter in
 * RetryingCall<T>. This Retrofit <T> parameter would have been the type of the Retrofit interface
 * response object.
 *
 * This way we encapsulate the lower level Retrofit Call with a RetryingCall.class RetrofitCallAdapter.
 *
 * This way every Retrofit method returning a RetryingCall will have a retrying mechanism.
 */
public class RetryCallAdapterFactory extends CallAdapter.Factory {
    /**
     * This single scheduler thread is shared by every adapter and RetryingCall this factory
     * creates.
     */
    private final ScheduledExecutorService mExecutor = Executors.newScheduledThreadPool(1);

    private static RetryCallAdapterFactory instance;

    private RetryCallAdapterFactory() {}

    /**
     * Synchronized lazy singleton, so every Retrofit instance that registers it shares the one
     * executor.
     */
    public static synchronized RetryCallAdapterFactory getInstance() {
        if (RetryCallAdapterFactory.instance == null) {
            RetryCallAdapterFactory.instance = new RetryCallAdapterFactory();
        }
        return RetryCallAdapterFactory.instance;
    }

    @Override
    public CallAdapter<?, ?> get(final Type type, final Annotation[] annotations,
                                 final Retrofit retrofit) {

        //
        // Check for the retry annotations in the annotation array for this method
        //
        // Create the adapter to be used for each call we will send.
        // Here we take the responseType into account as the inner type of the
        // instance of the tpe parameter.
        int retries = 1;
        // A method without @RetryAnnotation keeps 1 retry. One with a bare @RetryAnnotation gets
        // the annotation default of 3.
        for (final Annotation annotation : annotations) {
            if (annotation instanceof RetryAnnotation) {

                final RetryAnnotation retryAnnotation = (RetryAnnotation) annotation;
                retries = retryAnnotation.value();
            }
        }

        // We keep only RetryingCall adapter only.
        if (CallAdapter.Factory.getRawType(type) != RetryingCall.class) {
            // Returning null lets Retrofit try the next registered factory for other return types.
            return null;
        }

        // A raw RetryingCall without a type argument cannot yield a response type, so it is not
        // adapted either.
        if( !(type instanceof ParameterizedType)){
            return null;
        }
        // Here we store the enclosed type of RetryingCall.class
        final Type responseType = CallAdapter.Factory.getParameterUpperBound(0,
                (ParameterizedType) type);

        // For RetryingCall<List<HateTopic>>, responseType is List<HateTopic>, which the converter
        // deserializes the body into.
        return new RetrofitCallAdapter<>(responseType, mExecutor, retries);
    }

    /**
     * One adapter per service method. It carries that method's retry count into every call it
     * wraps.
     */
    public static final class RetrofitCallAdapter<T> implements CallAdapter<T, RetryingCall<T>> {
        private final Type mResponseType;
        private final ScheduledExecutorService mExecutor;
        private final int mMaxRetries;

        RetrofitCallAdapter(final Type responseType,
                            final ScheduledExecutorService executor,
                            final int maxRetries) {
            this.mResponseType = responseType;
            this.mExecutor = executor;
            this.mMaxRetries = maxRetries;
        }

        @Override
        public Type responseType() {
            return mResponseType;
        }

        @Override
        public RetryingCall<T> adapt(final Call<T> call) {
            return new RetryingCall<>(call, mExecutor, this.mMaxRetries);
        }
    }
}
