/*
 * Holds the conversation UUIDs that a sync is limited to, with a helper that turns such a set into
 * their string forms.
 */
package com.calroto.sdk.internal.filter;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * The conversations a sync is narrowed to.
 */
public class ConversationFilter {
    private final Set<UUID> conversationIds;

    public ConversationFilter(Set<UUID> conversationIds) {
        this.conversationIds = conversationIds;
    }

    public Set<UUID> getConversationIds() {
        return conversationIds;
    }

    public static Set<String> toStrings(Set<UUID> ids) {
        Set<String> out = new HashSet<>();
        // A null set yields an empty set instead of throwing.
        if (ids != null) {
            for (UUID id : ids) out.add(id.toString());
        }
        return out;
    }
}
