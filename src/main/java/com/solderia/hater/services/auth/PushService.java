package com.solderia.hater.services.auth;

import com.solderia.hater.models.PushNotification;

/**
 * Notifications arrive through a Callback2, so failures reach onError.
 */
public interface PushService {

    /*
     * Register notification token
     */
    void setAppVersion(String version);

    /*
     * Receive notifications
     */
    void setPushCallback(Callback2<PushNotification> notificationListener);

}
