/*
 * Broadcast receiver that turns incoming chat push intents into system notifications. onReceive
 * injects dependencies, then drops intents with no action, boot-completed intents, and pushes
 * missing extras, a conversation id or a message id. For push intents it connects the messaging
 * service, resolves a user id for the conversation and waits for the conversation's content. Only
 * then does it post a notification whose tap opens MainActivity.
 */
package com.solderia.hater.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.solderia.hater.R;
import com.solderia.hater.models.PushNotification;
import com.solderia.hater.models.enums.PushType;
import com.solderia.hater.services.auth.MessagingService;
import com.solderia.hater.services.services.LogEntriesService;
import com.solderia.hater.ui.activities.MainActivity;
import com.calroto.sdk.LayerClient;
import com.calroto.sdk.messaging.PushNotificationPayload;
import com.calroto.sdk.query.Queryable;
import com.calroto.sdk.services.LayerReceiver;

import dagger.android.AndroidInjection;

public class LayerReceiverImpl extends LayerReceiver {

    static final com.solderia.hater.services.auth.Logger log = new Logger(LayerReceiverImpl.class.getSimpleName());
    final static String TAG = LayerReceiverImpl.class.getSimpleName();

    MessagingService layerClient;
    static int notificationCount = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection comes first so that layerClient is set before it is used below.
        AndroidInjection.inject(this, context);
        super.onReceive(context, intent);
        log.debug("onReceive");
        if ((intent.getAction() != null) && !intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            Bundle extras = intent.getExtras();
            if (extras == null) return;
            final PushNotificationPayload payload = PushNotificationPayload.fromLayerPushExtras(extras);
            Uri conversationId = extras.getParcelable("layer-conversation-id");
            Uri msgId = extras.getParcelable("layer-message-id");
            // Both ids are required, although the message id is used only for this check.
            if (conversationId == null || msgId == null)
                return;
            if (intent.getAction().equals("com.calroto.sdk.PUSH")) {
                layerClient.connect();

                final int notificationId = layerClient.getOtherUserId(conversationId);
                // A result of -1 drops the push with no notification. Any other value becomes the
                // tap target and the PendingIntent request code.
                if (notificationId == -1) return;
                // The notification is posted only once content for the conversation is available.
                // On failure it is logged and queued with LogEntriesService, and no notification
                // appears.
                layerClient.getClient().waitForContent(
                        conversationId,
                        new LayerClient.ContentAvailableCallback.BackgroundThread() {
                            @Override
                            public void onContentAvailable(LayerClient client, Queryable item) {
                                // Build the notification
                                NotificationCompat.Builder builder = buildNotification(context, payload.getText());

                                // Set the intent
                                PendingIntent pendingIntent = buildContentIntent(context, notificationId);
                                builder.setContentIntent(pendingIntent);

                                // Send notification to system
                                Notification notification = builder.build();
                                final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                if (manager != null) {
                                    // A static counter gives each notification the next id (0, 1,
                                    // 2, ...), so they stack rather than replace one another. The
                                    // counter restarts at 0 in a new process.
                                    manager.notify(notificationCount++, notification);
                                }
                            }

                            @Override
                            public void onContentFailed(LayerClient client, Uri uri, Exception e) {
                                log.error("onReceive: onContentFailed: " + uri);
                                LogEntriesService.enqueueError(context, TAG, ("onReceive: onContentFailed: " + e.getMessage()));
                            }
                        }
                );
            } else if (intent.getAction().equals("com.solderia.hater.CANCEL_PUSH")) {
                log.debug("onReceive: notification cancelled by user");
                LogEntriesService.enqueueError(context, TAG, "onReceive: notification cancelled by user");
            } else {
                log.error(("Got unknown intent action: " + intent.getAction()));
            }
        }
    }

    private NotificationCompat.Builder buildNotification(final Context context, final String message) {
        // Channel id comes from resources, as NotificationCompat requires on Android 8 and later.
        // The light blinks white for 500 ms on and 2000 ms off, and a tap removes the
        // notification.
        return new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.drawable.logo_text)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setLights(Color.rgb(0xFF, 0xFF, 0xFF), 500, 2000)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setDefaults(Notification.DEFAULT_ALL);
    }

    /**
     * The user id doubles as request code with FLAG_UPDATE_CURRENT. Pushes for the same user reuse
     * one PendingIntent with refreshed extras, while different users get separate ones.
     */
    private PendingIntent buildContentIntent(final Context context, final int notificationId) {
        // build target intent for MainActivity
        Intent push = new Intent(context, MainActivity.class);
        // NEW_TASK is needed because the activity is started from a receiver context, outside any
        // activity task.
        push.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Marks a chat push and carries the user id as text, so 42 becomes "42".
        push.putExtra("extras.push_notification", new PushNotification(PushType.CHAT, Integer.toString(notificationId)));

        // build back stack for activity
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(push);

        // get result pending intent
        return stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
