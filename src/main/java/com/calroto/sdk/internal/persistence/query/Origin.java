package com.calroto.sdk.internal.persistence.query;

/**
 * Where an envelope being stored comes from: the server, or this device.
 */
public enum Origin {
    REMOTE,
    LOCAL
}
