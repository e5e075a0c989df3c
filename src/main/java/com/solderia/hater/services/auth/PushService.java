package com.solderia.hater.services.auth;

import com.solderia.hater.models.PushNotification;

/**
 * Notifications arrive through a Callback2, so failures reach onError.
 */
public interface PushService {

    /*
     * Register notification token
     */
    void registerToken(String token);

    /*
     * Receive notifications
     */
    void subscribe(Callback2<PushNotification> notificationListener);

}
