/*
 * Callback delivering a composed message's text and the user who receives it.
 */
package com.solderia.hater.ui.interfaces;

import com.solderia.hater.models.User;

public interface SendMessageListener {
    void onMessageComposed(User messageReceiver, String messageContent);
}
