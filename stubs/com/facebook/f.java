package com.facebook;

import android.content.Intent;

/** Stand-in for the Facebook SDK's CallbackManager: forwards activity results of the login. */
public interface f {
    /** onActivityResult; true when the result belonged to the login. */
    boolean a(int requestCode, int resultCode, Intent data);
}
