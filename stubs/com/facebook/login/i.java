package com.facebook.login;

import com.facebook.AccessToken;

/** Stand-in for the Facebook SDK's LoginResult. */
public final class i {
    private final AccessToken token;

    i(AccessToken token) {
        this.token = token;
    }

    /** getAccessToken */
    public AccessToken a() {
        return token;
    }
}
