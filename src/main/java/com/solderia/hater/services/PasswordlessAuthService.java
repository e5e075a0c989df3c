/*
 * Signs a user in with a one-time code. loginPasswordless sends the code, together with the client
 * id and secret, to a fixed account endpoint and reports the account info through
 * ResponseCallbackAdapter. Each call is tagged with its URL and kept in one CompositeCall so that
 * cancel() reaches it.
 */
package com.solderia.hater.services;

import com.solderia.hater.models.PasswordlessAccountInfo;
import com.solderia.hater.network.interfaces.IHaterAPI;
import com.solderia.hater.network.requests.AuthCodeExchangeRequest;
import com.solderia.hater.network.utils.CompositeCall;
import com.solderia.hater.network.utils.RetryingCall;
import com.solderia.hater.services.auth.ResultCallback;
import com.solderia.hater.services.auth.PasswordlessService;

public class PasswordlessAuthService implements PasswordlessService {

    private final IHaterAPI api;
    private final String clientId;
    private final String clientSecret;
    private final CompositeCall calls;

    public PasswordlessAuthService(IHaterAPI api, String clientId, String clientSecret) {
        this.api = api;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        calls = new CompositeCall();
    }

    @Override
    public void loginPasswordless(String code, final ResultCallback<PasswordlessAccountInfo> callback) {
        RetryingCall<PasswordlessAccountInfo> call = api.exchangeAuthCode(
            "https://account.service.example/accessToken",
            new AuthCodeExchangeRequest(clientId, clientSecret, code));
        call.setRequestTag(call.request().url().toString());
        call.attachTo(calls);
        // Non-2xx statuses and empty bodies arrive at callback.onError, not onSuccess.
        call.enqueue(new ResponseCallbackAdapter<>(callback));
    }

    @Override
    public void cancel() {
        calls.cancelAll();
    }
}
