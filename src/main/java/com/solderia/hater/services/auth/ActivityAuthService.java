/*
 * Auth service whose login runs from a given Activity.
 */
package com.solderia.hater.services.auth;

import android.app.Activity;

public interface ActivityAuthService extends AuthService {

    void login(Activity activity);

    void logOut();

}
