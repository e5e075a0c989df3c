/*
 * Auth service that adds login from an Activity.
 */
package com.solderia.hater.services.auth;

import android.app.Activity;

public interface SocialAuthService extends AuthService {

    void login(Activity activity);

}
