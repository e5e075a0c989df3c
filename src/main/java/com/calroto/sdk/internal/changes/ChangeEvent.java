/*
 * Bundles a list of ConvertibleChange objects, held as passed in, for delivery to a
 * ChangeListener.
 */
package com.calroto.sdk.internal.changes;

import java.util.List;

public class ChangeEvent {
    private List<ConvertibleChange> changes;

    public ChangeEvent(List<ConvertibleChange> changes) {
        this.changes = changes;
    }

    public List<ConvertibleChange> getChanges() {
        return changes;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ChangeEvent@" + hashCode() + ": [");
        for (ConvertibleChange change : getChanges()) {
            // Each change is followed by a space, so an empty list prints "[]" and one change
            // prints "[c ]".
            b.append(change.toString()).append(" ");
        }
        b.append("]");
        return b.toString();
    }
}
