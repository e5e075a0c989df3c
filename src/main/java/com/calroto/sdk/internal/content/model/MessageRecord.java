package com.calroto.sdk.internal.content.model;

import android.net.Uri;

import com.calroto.sdk.internal.lsdkd.Resolver;
import com.calroto.sdk.messaging.Message;

/**
 * A message of the local model, as loaded from the store: its position in the conversation, sender,
 * text and whether it is deleted.
 */
public class MessageRecord extends ModelObject implements Message {
    private final int position;
    private final String userId;
    private final String text;
    private final boolean deleted;

    public MessageRecord(Uri id, Resolver resolver, int position, String userId, String text, boolean deleted) {
        super(id, resolver);
        this.position = position;
        this.userId = userId;
        this.text = text;
        this.deleted = deleted;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public boolean isDeleted() {
        return deleted;
    }

    public String getUserId() {
        return userId;
    }

    public String getText() {
        return text;
    }
}
