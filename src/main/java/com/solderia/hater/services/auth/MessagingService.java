/*
 * Messaging contract keyed by conversation Uri. It covers counts, the other participant's id and
 * first name, unread recommendations, connection and deauthentication, and sending, starting,
 * deleting and reading conversations.
 */
package com.solderia.hater.services.auth;

import android.net.Uri;

import com.solderia.hater.models.IChatMessage;
import com.solderia.hater.models.Recommendation;
import com.calroto.sdk.LayerClient;

import java.util.List;

public interface MessagingService {

    int getMessageCount(Uri recommendationConversation);

    Long getUnreadCount();

    int getOtherUserId(Uri recommendationConversation);

    String getOtherUserFirstName(Uri recommendationConversation);

    Long getLastSyncTime();

    List<Recommendation> getUnreadRecommendations();

    void connect();

    /**
     * Returns the underlying messaging client itself.
     */
    LayerClient getClient();

    void deauthenticate();

    void sendMessage(Uri conversationId, IChatMessage chatMessage, String imagePath);

    void startConversation(int recommendationId);

    /**
     * Same as startConversation, but reports the new conversation's Uri through the callback.
     */
    void startConversationWithCallback(int recommendationId, ResultCallback<Uri> callback);

    void deleteConversation(Uri recommendationConversation);

    /** Marks the conversation's messages read by the app user. */
    void markRead(Uri conversationUri);
}
