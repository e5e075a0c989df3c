/*
 * Callback that receives each ChangeEvent as one batch of changes.
 */
package com.calroto.sdk.internal.changes;

public interface ChangeListener {
    public void onChange(ChangeEvent changeEvent);
}
