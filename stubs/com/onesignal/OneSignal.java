package com.onesignal;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the OneSignal push client; the push service is not here. It keeps the tags sent and
 * the opened-notification handler, and delivers to it what a host hands to {@link #open}.
 */
public final class OneSignal {
    private static final Map<String, String> tags = new HashMap<>();
    private static Builder builder;

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    private OneSignal() {
    }

    /** init(context, googleProjectNumber, appId) */
    public static void a(Context context, String googleProjectNumber, String appId) {
    }

    /** startInit */
    public static Builder a(Context context) {
        return new Builder();
    }

    /** sendTag */
    public static void a(String key, String value) {
        tags.put(key, value);
    }

    /** The tags sent so far. */
    public static Map<String, String> tags() {
        return tags;
    }

    /** Opens a notification whose payload carries the given additional data. */
    public static void open(org.json.JSONObject additionalData) {
        if (builder != null && builder.handler != null)
            builder.handler.notificationOpened(new OSNotificationOpenResult(additionalData));
    }

    public static final class Builder {
        NotificationOpenedHandler handler;

        public Builder a(boolean value) {
            return this;
        }

        public Builder b(boolean value) {
            return this;
        }

        public Builder c(boolean value) {
            return this;
        }

        public Builder d(boolean value) {
            return this;
        }

        /** inFocusDisplaying */
        public Builder a(OSInFocusDisplayOption option) {
            return this;
        }

        /** setNotificationOpenedHandler */
        public Builder a(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        /** init */
        public void a() {
            builder = this;
        }
    }
}
