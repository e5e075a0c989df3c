/*
 * Common auth contract: a listener, token login, user refresh, and Activity result forwarding.
 */
package com.solderia.hater.services.auth;

import android.content.Intent;

import com.solderia.hater.models.User;
import com.solderia.hater.models.tokens.HaterAccessToken;
import com.solderia.hater.ui.interfaces.AuthServiceListener;

public interface AuthService extends Cancelable {

    void setListener(AuthServiceListener listener);

    void login(ResultCallback<HaterAccessToken> callback);

    void refreshUser(ResultCallback<User> callback);

    void setUser(User user);

    /**
     * Gives the service the host Activity's result callback.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

}
