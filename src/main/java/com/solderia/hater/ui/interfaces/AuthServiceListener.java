/*
 * Callbacks an auth flow uses to report an error code or to request user details in two ways.
 */
package com.solderia.hater.ui.interfaces;

import com.solderia.hater.models.FacebookUser;

public interface AuthServiceListener {
    void onShowErrorToast(int errorCode);

    void onRequestUserDetail(int accessToken, String personId);

    void onRequestUserDetail(int accessToken, FacebookUser facebookUser);
}
