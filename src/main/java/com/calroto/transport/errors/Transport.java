package com.calroto.transport.errors;

/**
 * The connection a sync session runs over.
 */
public interface Transport {
}
