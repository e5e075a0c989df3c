/*
 * Wraps one chat SDK client behind MessagingService. The constructor creates the client from the
 * app id resource and registers the authentication, connection and sync listeners. After that, the
 * conversation and message methods look conversations up by URI and act on them. Lookups go
 * through findConversation, which turns any failure into null, so most methods return a sentinel
 * or do nothing for an unknown URI. lastSyncTime is the only mutable state and is written from the
 * sync listener.
 */
package com.solderia.hater.services;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.google.gson.JsonSyntaxException;
import com.solderia.hater.R;
import com.solderia.hater.models.EmptyMessage;
import com.solderia.hater.models.HaterMessagePart;
import com.solderia.hater.models.IChatMessage;
import com.solderia.hater.models.Recommendation;
import com.solderia.hater.services.auth.ResultCallback;
import com.solderia.hater.services.auth.MessagingService;
import com.solderia.hater.services.auth.SessionManager;
import com.solderia.hater.services.auth.TokenService;
import com.solderia.hater.utils.GsonSerializer;
import com.calroto.sdk.LayerClient;
import com.calroto.sdk.exceptions.LayerConversationException;
import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.listeners.LayerSyncListener;
import com.calroto.sdk.messaging.Announcement;
import com.calroto.sdk.messaging.Conversation;
import com.calroto.sdk.messaging.Identity;
import com.calroto.sdk.messaging.Message;
import com.calroto.sdk.messaging.MessageOptions;
import com.calroto.sdk.messaging.MessagePart;
import com.calroto.sdk.messaging.PushNotificationPayload;
import com.calroto.sdk.query.CompoundPredicate;
import com.calroto.sdk.query.Predicate;
import com.calroto.sdk.query.Query;
import com.calroto.sdk.query.Queryable;
import com.calroto.sdk.query.SortDescriptor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LayerChatService implements MessagingService {
    private final LayerClient client;
    /**
     * Volatile because the BackgroundThread sync listener writes it on a thread other than the one
     * that reads it through getLastSyncTime.
     */
    private volatile Long lastSyncTime;

    public LayerChatService(Application application, dagger.Lazy<TokenService> tokenService, dagger.Lazy<SessionManager> userManager) {
        Context context = application.getApplicationContext();
        LayerClient.Options options = new LayerClient.Options()
                .setTelemetryEnabled(false)
                .useFirebaseCloudMessaging(true);
        this.client = LayerClient.newInstance(context, context.getString(R.string.layer_appId), options);

        // Listeners are registered once here. LayerAuthenticator gets lazy token and session
        // providers, so those are resolved only on their first get.
        this.client.registerAuthenticationListener(new LayerAuthenticator(tokenService, userManager));
        this.client.registerConnectionListener(new ConnectionListener());
        this.client.registerSyncListener(new LayerSyncListener.BackgroundThread() {
            @Override public void onBeforeSync(LayerClient layerClient, SyncType syncType) { }
            @Override public void onSyncProgress(LayerClient layerClient, SyncType syncType, int percentComplete) { }
            // Only the end of a sync is recorded, as System.currentTimeMillis, and it is replaced
            // after each completed sync of any type.
            @Override public void onAfterSync(LayerClient layerClient, SyncType syncType) { lastSyncTime = System.currentTimeMillis(); }
            @Override public void onSyncError(LayerClient layerClient, List<LayerException> exceptions) { }
        });
    }

    /** When the last sync finished, or null before the first. */
    @Override
    public Long getLastSyncTime() {
        return lastSyncTime;
    }

    @Override
    public LayerClient getClient() {
        return this.client;
    }

    @Override
    public void connect() {
        // connect() is called when either check fails, so a client that is connected but not
        // authenticated still gets connect().
        if (!client.isConnected() || !client.isAuthenticated()) {
            client.connect();
        }
    }

    @Override
    public void deauthenticate() {
        // Local conversation data stays on the device after deauthentication.
        client.deauthenticate(LayerClient.DeauthenticationAction.KEEP_LOCAL_DATA);
    }

    @Override
    public void startConversation(int user) {
        // Variant without a callback; every use of the callback below checks it for null first.
        startConversationWithCallback(user, null);
    }

    @Override
    public void startConversationWithCallback(int user, final ResultCallback<Uri> callback) {
        try {
            // The user id is passed as its decimal string, e.g. 42 becomes "42".
            final Conversation conversation = client.newConversationWithUserIds(String.valueOf(user));
            // The empty message is sent before waiting on content. The callback gets the
            // conversation URI only when the SDK reports the content as available, or gets an
            // error when it reports failure.
            sendEmptyMessage(conversation);

            client.waitForContent(conversation.getId(), new LayerClient.ContentAvailableCallback() {
                @Override
                public void onContentAvailable(LayerClient layerClient, Queryable queryable) {
                    if (callback != null) {
                        callback.onSuccess(conversation.getId());
                    }
                }

                @Override
                public void onContentFailed(LayerClient layerClient, Uri uri, Exception e) {
                    if (callback != null) {
                        callback.onError(new Throwable(e));
                    }
                }
            });
        } catch (LayerConversationException e) {
            if (callback != null) {
                Conversation existingConversation = e.getConversation();
                callback.onSuccess(existingConversation.getId());
            }
        } catch (LayerException e) {
            if (callback != null) {
                callback.onError(new Throwable(e));
            }
        }
    }

    @Override
    public int getOtherUserId(Uri conversationUri) {
        if (conversationUri == null) return -1;

        Conversation conversation = findConversation(conversationUri);
        if (conversation == null) return -1;

        // Copying into a HashSet lets the current user be removed without touching the
        // conversation's own participant set. With more than one other participant, which one is
        // returned follows HashSet iteration order.
        Set<Identity> partner = new HashSet<>(conversation.getParticipants());
        partner.remove(client.getAuthenticatedUser());
        if (partner.isEmpty()) return -1;

        // The partner's user id is parsed as a decimal int; a non-numeric id throws
        // NumberFormatException.
        return Integer.valueOf(partner.iterator().next().getUserId());
    }

    @Override
    public String getOtherUserFirstName(Uri conversationUri) {
        if (conversationUri == null) return null;

        Conversation conversation = findConversation(conversationUri);
        if (conversation == null) return null;

        // Same partner lookup as getOtherUserId but returns the first name. It gives null for a
        // null URI, an unknown conversation or no other participant.
        Set<Identity> partner = new HashSet<>(conversation.getParticipants());
        partner.remove(client.getAuthenticatedUser());
        if (partner.isEmpty()) return null;

        return partner.iterator().next().getFirstName();
    }

    @Override
    public int getMessageCount(Uri conversationUri) {
        // A null URI gives -1 while an unknown conversation gives 0, so callers can tell the two
        // cases apart.
        if (conversationUri == null) return -1;

        Conversation conversation = findConversation(conversationUri);
        if (conversation == null) return 0;

        return conversation.getTotalMessageCount();
    }

    @Override
    public Long getUnreadCount() {
        // Counts unread messages across every conversation, not just one.
        Query query = Query.builder(Message.class)
                .predicate(new Predicate(Message.Property.IS_UNREAD, Predicate.Operator.EQUAL_TO, true))
                .build();
        return client.executeQueryForCount(query);
    }

    @Override
    public void sendMessage(Uri conversationUri, IChatMessage message, String hater) {
        if (conversationUri == null || message == null) return;

        Conversation conversation = findConversation(conversationUri);
        if (conversation == null) return;

        List<MessagePart> messageParts = toMessageParts(message);
        MessageOptions options = new MessageOptions();
        // The push payload text is the hater argument, or an empty string when that is null.
        options.defaultPushNotificationPayload(new PushNotificationPayload.Builder().text(hater == null ? "" : hater).build());

        // Send failures are printed and swallowed, so the caller gets no signal that the message
        // was not sent.
        try {
            conversation.send(client.newMessage(options, messageParts));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteConversation(Uri conversationUri) {
        if (conversationUri == null) return;

        Conversation conversation = findConversation(conversationUri);
        if (conversation == null) return;

        // Deletes the conversation for all participants, not only locally.
        conversation.delete(LayerClient.DeletionMode.ALL_PARTICIPANTS);
    }

    @Override
    public void markRead(Uri conversationUri) {
        Conversation conversation = conversationUri == null ? null : findConversation(conversationUri);
        if (conversation == null) return;

        // Only unread messages of this conversation match, and each one is marked read in turn.
        Query<Message> query = Query.builder(Message.class)
                .predicate(new CompoundPredicate(CompoundPredicate.Type.AND, java.util.Arrays.asList(
                        new Predicate(Message.Property.CONVERSATION, Predicate.Operator.EQUAL_TO, conversation),
                        new Predicate(Message.Property.IS_UNREAD, Predicate.Operator.EQUAL_TO, true))))
                .build();
        for (Message message : client.executeQueryForObjects(query)) {
            message.markAsRead();
        }
    }

    @Override
    public List<Recommendation> getUnreadRecommendations() {
        // Unread announcements in ascending position order become recommendations.
        Query query = Query.builder(Announcement.class)
                .predicate(new Predicate(Message.Property.IS_UNREAD, Predicate.Operator.EQUAL_TO, true))
                .sortDescriptor(new SortDescriptor(Message.Property.POSITION, SortDescriptor.Order.ASCENDING))
                .build();
        return toRecommendations(client.executeQuery(query, Query.ResultType.OBJECTS));
    }

    private void sendEmptyMessage(Conversation conversation) {
        if (conversation == null) return;

        // Uses the same part conversion as normal messages, but is built without MessageOptions,
        // unlike sendMessage.
        List<MessagePart> messageParts = toMessageParts(new EmptyMessage());
        conversation.send(client.newMessage(messageParts));
    }

    private List<MessagePart> toMessageParts(IChatMessage message) {
        List<HaterMessagePart> haterMessageParts = message.getHaterMessageParts();
        List<MessagePart> messageParts = new ArrayList<>(haterMessageParts.size());

        for (HaterMessagePart haterMessagePart : haterMessageParts) {
            // Every part gets the message's single MIME type, so a message with three parts yields
            // three SDK parts of that type.
            messageParts.add(client.newMessagePart(message.getMIMETypeRawValue(), haterMessagePart.getData()));
        }
        return messageParts;
    }

    private List<Recommendation> toRecommendations(List<Announcement> announcements) {
        List<Recommendation> recommendations = new ArrayList<>();

        for (Announcement announcement: announcements) {
            try {
                // Only the first message part is read; it is decoded with the platform default
                // charset and parsed as JSON. Only JsonSyntaxException is caught here, so a
                // malformed body is skipped.
                String json = new String(announcement.getMessageParts().get(0).getData());
                recommendations.add(GsonSerializer.getGson().fromJson(json, Recommendation.class));
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            // Runs whether or not parsing succeeded, so a malformed announcement is still marked
            // read.
            announcement.markAsRead();
        }

        return recommendations;
    }

    private Conversation findConversation(Uri conversationUri) {
        Conversation conversation = null;
        try {
            // Any exception, not only a missing conversation, ends up as a null return.
            conversation = client.getConversation(conversationUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return conversation;
    }
}
