package com.facebook;

import android.content.Intent;

/** Stand-in for the Facebook SDK's CallbackManager.Factory. */
public final class g {
    private g() {
    }

    /** create(): the stand-in login answers at once, so no activity result belongs to it. */
    public static f a() {
        return (int requestCode, int resultCode, Intent data) -> false;
    }
}
