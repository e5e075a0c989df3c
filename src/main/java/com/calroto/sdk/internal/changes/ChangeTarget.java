package com.calroto.sdk.internal.changes;

import java.util.List;

/**
 * An object whose changes are dispatched to change listeners: it hands over the changes it
 * collected since the last dispatch.
 */
public interface ChangeTarget {
    List<ConvertibleChange> takeChanges();
}
