package com.facebook;

/**
 * Stand-in for the Facebook SDK's AccessToken. Sign-in is not rebuilt here: the stand-in login
 * (login.f) issues a token for the stand-in account of GraphRequest.
 */
public final class AccessToken {
    private static AccessToken current;

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    /** getCurrentAccessToken */
    public static AccessToken a() {
        return current;
    }

    public static void setCurrent(AccessToken token) {
        current = token;
    }

    /** getToken */
    public String c() {
        return token;
    }

    /** getUserId */
    public String j() {
        return userId;
    }
}
