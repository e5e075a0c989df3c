package com.calroto.sdk.messaging;

/**
 * A conversation. Only what the SDK's persistence uses so far.
 */
public interface Conversation extends LayerObject {
    Integer getTotalMessageCount();

    Integer getTotalUnreadMessageCount();
}
