/*
 * Background task that fetches a fresh AWS token through a TokenService taken from the owner's
 * provider on each run. doInBackground runs off the main thread and yields null when the request
 * throws an IOException.
 */
package com.solderia.hater.services;

import android.os.AsyncTask;

import com.solderia.hater.models.tokens.AWSToken;
import com.solderia.hater.services.auth.TokenService;

import java.io.IOException;

class FetchAwsTokenTask extends AsyncTask<Void, Void, AWSToken> {
    final CognitoTokenProvider owner;

    FetchAwsTokenTask(final CognitoTokenProvider owner) {
        this.owner = owner;
    }

    @Override
    protected AWSToken doInBackground(Void... params) {
        try {
            TokenService service = owner.authApiProvider.get();
            return service.refreshAwsToken();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
