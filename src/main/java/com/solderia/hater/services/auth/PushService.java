package com.solderia.hater.services.auth;

import com.solderia.hater.models.PushNotification;

/**
 * Notifications arrive through a ResultCallback, so failures reach onError.
 */
public interface PushService {

    /*
     * Register notification token
     */
    void setAppVersion(String version);

    /*
     * Receive notifications
     */
    void setPushCallback(ResultCallback<PushNotification> notificationListener);

}
