package com.calroto.sdk.internal.lsdkd.lsdka;

/**
 * Something known by a string id, such as a participant's user id.
 */
public interface Identifiable {
    String getId();
}
