package com.calroto.sdk.messaging;

/**
 * The keyed values attached to an object.
 */
public interface Metadata {
}
