package com.calroto.sdk.internal.model.entities;

import android.net.Uri;

import java.util.UUID;

/**
 * A stored object that has a Uri: a conversation, a message or a message part. The key is its
 * database id.
 */
public class ItemEntity {
    private final Uri uri;
    private final UUID id;
    private final Long key;

    public ItemEntity(Uri uri, UUID id, Long key) {
        this.uri = uri;
        this.id = id;
        this.key = key;
    }

    public Uri getUri() {
        return uri;
    }

    public UUID getId() {
        return id;
    }

    public Long getKey() {
        return key;
    }
}
