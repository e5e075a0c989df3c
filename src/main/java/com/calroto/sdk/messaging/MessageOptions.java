package com.calroto.sdk.messaging;

/**
 * Options of a message to send: the push notification its recipients get.
 */
public class MessageOptions {
    private PushNotificationPayload defaultPushNotificationPayload;

    public MessageOptions defaultPushNotificationPayload(PushNotificationPayload payload) {
        this.defaultPushNotificationPayload = payload;
        return this;
    }

    public PushNotificationPayload getDefaultPushNotificationPayload() {
        return defaultPushNotificationPayload;
    }
}
