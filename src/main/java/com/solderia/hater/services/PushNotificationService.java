/*
 * Sets up the push SDK at construction and routes payloads given to handlePushPayload to a
 * ResultCallback set by the caller, tracking an analytics event for each recognized one. It also
 * keeps the SDK's "userId" tag in step with the session: it registers itself as a change callback
 * on the SessionManager and resends the current user id on every property change. The callback is
 * set later through setPushCallback, so payloads handled before then are tracked but reach no
 * caller.
 */
package com.solderia.hater.services;

import android.app.Application;
import android.content.Context;
import android.databinding.Observable;

import com.solderia.hater.R;
import com.solderia.hater.models.PushNotification;
import com.solderia.hater.models.analytics.GeneralAnalyticsEvents;
import com.solderia.hater.models.enums.PushType;
import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.services.auth.ResultCallback;
import com.solderia.hater.services.auth.PushService;
import com.solderia.hater.services.auth.SessionManager;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationService extends Observable.OnPropertyChangedCallback implements PushService {
    private static final String TAG = "com.solderia.hater.services.v";

    private final AnalyticsTracker analytics;
    private final SessionManager session;
    private ResultCallback<PushNotification> callback;

    public PushNotificationService(Application application, AnalyticsTracker analytics, SessionManager sessionManager) {
        Context context = application.getApplicationContext();
        OneSignal.a(context,
                context.getString(R.string.onesignal_google_project_number),
                context.getString(R.string.onesignal_app_id));
        OneSignal.a(context)
                .a(false)
                .b(true)
                .d(true)
                .a(OneSignal.OSInFocusDisplayOption.None)
                .c(true)
                .a(result -> handlePushPayload(result.a.d.f))
                .a();

        this.analytics = analytics;

        this.session = sessionManager;
        // Registered before the first setUserId so that later session changes also update the tag;
        // the direct call covers the value present now.
        this.session.addChangeCallback(this);
        setUserId(this.session.getCurrentUserIdString());
    }

    @Override
    public void setPushCallback(ResultCallback<PushNotification> callback) {
        this.callback = callback;
    }

    public void handlePushPayload(JSONObject payload) {
        PushType type = null;
        String message = null;
        try {
            // "topics" is checked first, so a payload with both keys is treated as TOPICS.
            if (payload.has("topics")) {
                type = PushType.TOPICS;
                message = payload.getString("topics");
            } else if (payload.has("recommendations")) {
                type = PushType.RECOMMENDATIONS;
                message = payload.getString("recommendations");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (type != null && message != null) {
            // Tracked even when no callback is set.
            analytics.track(GeneralAnalyticsEvents.newPushOpenEvent(type));
            if (callback != null) {
                callback.onSuccess(new PushNotification(type, message));
            }
        } else if (callback != null) {
            // Payloads with neither key, or whose read failed, reach the callback as an Error
            // whose message includes the payload text.
            callback.onError(new Error("Couldn't restore push notification! Data:" + payload));
        }
    }

    public void setUserId(String userId) {
        sendTag("userId", userId);
    }

    @Override
    public void setAppVersion(String version) {
        sendTag("appVersion", version);
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        // Any property change on the session resends the tag, whichever property changed.
        setUserId(session.getCurrentUserIdString());
    }

    private void sendTag(String key, String value) {
        OneSignal.a(key, value);
    }
}
