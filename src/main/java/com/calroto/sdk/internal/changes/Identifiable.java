package com.calroto.sdk.internal.changes;

/**
 * Something known by a string id, such as a participant's user id.
 */
public interface Identifiable {
    String getId();
}
