/*
 * Value object for one change event: the kind of change, the object it concerns and, for an
 * attribute change, the attribute name with its old and new values. Every field is final and set
 * only by the constructor, so a change cannot be altered after it is built.
 */
package com.calroto.sdk.changes;

/**
 * One change of an SDK object: inserted, deleted, or one attribute updated from an old to a new value.
 */
public class LayerChange {
    public enum Type {
        INSERT,
        UPDATE,
        DELETE
    }

    private final Type changeType;
    private final Object object;
    private final String attributeName;
    private final Object oldValue;
    private final Object newValue;

    public LayerChange(Type changeType, Object object, String attributeName, Object oldValue, Object newValue) {
        this.changeType = changeType;
        this.object = object;
        this.attributeName = attributeName;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public Type getChangeType() {
        return changeType;
    }

    public Object getObject() {
        return object;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public Object getOldValue() {
        return oldValue;
    }

    public Object getNewValue() {
        return newValue;
    }

    @Override
    public String toString() {
        // When attributeName is null, as for a whole-object change, only the type and the object
        // are printed. Otherwise the attribute and its old and new values follow in the form
        // "name: old -> new".
        return changeType + " " + object + (attributeName == null ? "" : " " + attributeName + ": " + oldValue + " -> " + newValue);
    }
}
