package com.calroto.sdk.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The base of the app's receiver of the SDK's push broadcast: action com.calroto.sdk.PUSH, category the app's
 * package, with the extras of PushNotificationPayload and the Uris layer-conversation-id and layer-message-id.
 * The app declares its subclass in its manifest; the subclass calls super.onReceive first.
 */
public abstract class LayerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
