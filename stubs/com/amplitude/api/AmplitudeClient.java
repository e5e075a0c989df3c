package com.amplitude.api;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/** Stand-in for the Amplitude analytics client: events go to the platform log only. */
public final class AmplitudeClient {
    private String userId;

    /** initialize */
    public AmplitudeClient a(Context context, String apiKey, String userId) {
        // The context and API key are ignored, so no session or event upload starts, unlike the
        // real client.
        this.userId = userId;
        return this;
    }

    /** enableForegroundTracking */
    public AmplitudeClient a(Application application) {
        return this;
    }

    public AmplitudeClient a(boolean value) {
        return this;
    }

    public AmplitudeClient b(boolean value) {
        return this;
    }

    /** setUserId */
    public AmplitudeClient d(String userId) {
        this.userId = userId;
        return this;
    }

    /** logEvent */
    public void a(String eventType) {
        a(eventType, null);
    }

    /** logEvent with properties */
    public void a(String eventType, JSONObject properties) {
        Log.d("Amplitude", userId + " " + eventType + (properties == null ? "" : " " + properties));
    }
}
