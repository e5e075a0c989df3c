package com.onesignal;

import org.json.JSONObject;

/** Stand-in for OneSignal's opened-notification result: a = notification, a.d = payload, a.d.f = additional data. */
public final class OSNotificationOpenResult {
    public final Notification a;

    OSNotificationOpenResult(JSONObject additionalData) {
        a = new Notification(additionalData);
    }

    public static final class Notification {
        public final Payload d;

        Notification(JSONObject additionalData) {
            d = new Payload(additionalData);
        }
    }

    /**
     * Unlike OneSignal's payload, this holds no title or body, only additional data.
     */
    public static final class Payload {
        public final JSONObject f;

        Payload(JSONObject additionalData) {
            f = additionalData;
        }
    }
}
