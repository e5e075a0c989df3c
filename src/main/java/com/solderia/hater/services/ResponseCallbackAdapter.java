/*
 * Turns a Retrofit callback into a ResultCallback: each response or failure ends in exactly one
 * call to onSuccess or onError.
 */
package com.solderia.hater.services;

import com.solderia.hater.services.auth.ResultCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseCallbackAdapter<T> implements Callback<T> {

    private final ResultCallback<T> listener;

    public ResponseCallbackAdapter(ResultCallback<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A non-2xx status becomes an error reading code and message, for example 404:Not Found. A
        // 2xx response without a body, such as 204, is also treated as an error.
        if (!response.isSuccessful())
            onFailure(call, new Throwable(response.code() + ":" + response.message()));
        else if (response.body() == null)
            onFailure(call, new Throwable("Response body is null."));
        else
            listener.onSuccess(response.body());
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        listener.onError(t);
    }
}
