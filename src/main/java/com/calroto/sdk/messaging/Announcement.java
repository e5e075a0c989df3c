package com.calroto.sdk.messaging;

/**
 * A message the platform sends to users outside their conversations; queried like messages.
 */
public interface Announcement extends Message {
}
