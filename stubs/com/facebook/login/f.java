package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.h;

import java.util.Collection;
import java.util.UUID;

/**
 * Stand-in for the Facebook SDK's LoginManager. Facebook sign-in is not rebuilt: logging in signs
 * the stand-in account of GraphRequest in at once, with a fresh token, and tells the registered
 * callback on the main thread. Without a stand-in account (no "id") sign-in fails with an error.
 */
public final class f {
    private static final f instance = new f();
    private h<i> callback;

    /** getInstance */
    public static f a() {
        return instance;
    }

    /** registerCallback */
    public void a(com.facebook.f callbackManager, h<i> callback) {
        this.callback = callback;
    }

    /** logInWithReadPermissions */
    public void a(Activity activity, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (GraphRequest.me.optString("id").isEmpty()) {
                if (callback != null)
                    callback.a(new FacebookException("no account to sign in"));
                return;
            }
            AccessToken.setCurrent(new AccessToken(UUID.randomUUID().toString(), GraphRequest.me.optString("id")));
            if (callback != null)
                callback.a(new i(AccessToken.a()));
        });
    }

    /** logOut */
    public void b() {
        AccessToken.setCurrent(null);
    }
}
