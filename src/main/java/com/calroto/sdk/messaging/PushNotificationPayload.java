/*
 * Carries notification text, read from a push broadcast's extras or set through the Builder; both
 * paths end in the package-private constructor.
 */
package com.calroto.sdk.messaging;

import android.os.Bundle;

/**
 * The text of a push notification; carried in the push broadcast's extras under "layer-push-message".
 */
public class PushNotificationPayload {
    static final String EXTRA_TEXT = "layer-push-message";

    private final String text;

    PushNotificationPayload(String text) {
        this.text = text;
    }

    public static PushNotificationPayload fromLayerPushExtras(Bundle extras) {
        // Bundle.getString gives null when the entry is missing, so the payload then has null
        // text.
        return new PushNotificationPayload(extras.getString(EXTRA_TEXT));
    }

    public String getText() {
        return text;
    }

    public static class Builder {
        private String text;

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public PushNotificationPayload build() {
            return new PushNotificationPayload(text);
        }
    }
}
