package com.google.firebase;

import android.content.Context;

/** Stand-in for Firebase's app object; Firebase services are not here. */
public final class FirebaseApp {
    private FirebaseApp() {
    }

    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}
