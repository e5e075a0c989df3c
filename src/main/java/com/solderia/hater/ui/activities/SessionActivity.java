/*
 * Base activity that ties a screen to an authenticated session. onCreate injects dependencies,
 * then builds a callback that checks authentication on any session property change. When
 * authentication is lost, the callback unregisters itself and opens the login screen. The callback
 * is registered in onResume only when the session is already authenticated; otherwise onResume
 * goes straight to login.
 */
package com.solderia.hater.ui.activities;

import android.databinding.Observable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import com.solderia.hater.services.auth.SessionManager;

import dagger.android.AndroidInjection;

public abstract class SessionActivity extends AppCompatActivity {
    /**
     * Package-private so the injector in this package can set it; null until
     * AndroidInjection.inject runs in onCreate.
     */
    SessionManager sessionService;
    Observable.OnPropertyChangedCallback userChangeCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        // Sends the user back to the login screen once the session ends
        userChangeCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (!sessionService.isAuthenticated()) {
                    sessionService.removeChangeCallback(userChangeCallback);
                    showLoginActivity();
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!sessionService.isAuthenticated()) {
            showLoginActivity();
        } else {
            sessionService.addChangeCallback(userChangeCallback);
        }
    }

    @Override
    protected void onPause() {
        sessionService.removeChangeCallback(userChangeCallback);

        super.onPause();
    }

    protected SessionManager getSessionService() {
        return sessionService;
    }

    final void showLoginActivity() {
        startActivity(LoginActivity.createIntent(this));
        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity, so back cannot return to a signed-in screen.
        ActivityCompat.finishAffinity(this);
    }
}
