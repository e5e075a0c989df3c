package com.calroto.sdk.internal.lsdkd;

/**
 * An object whose changes are dispatched to change listeners.
 */
public interface ChangeTarget {
}
