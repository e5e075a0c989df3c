/*
 * Starts a passwordless login for an email and reports the account info.
 */
package com.solderia.hater.services.auth;

import com.solderia.hater.models.PasswordlessAccountInfo;

public interface PasswordlessService extends Cancelable {

    void loginPasswordless(String email, ResultCallback<PasswordlessAccountInfo> callback);

}
