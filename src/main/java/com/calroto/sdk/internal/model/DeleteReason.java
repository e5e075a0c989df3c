package com.calroto.sdk.internal.model;

/**
 * Why a message part's cached content was deleted; the store keeps it in the part's pruned column
 * (ordinal + 1, 0 meaning not pruned).
 */
public enum DeleteReason {
    API
}
