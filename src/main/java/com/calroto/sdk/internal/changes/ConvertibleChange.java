/*
 * A LayerChange that keeps its ChangeSpec and target, so resolve can later turn the raw old and
 * new values into other forms through the spec's Converter and a supplied Resolver.
 */
package com.calroto.sdk.internal.changes;

import com.calroto.sdk.changes.LayerChange;

public class ConvertibleChange extends LayerChange {
    private final ChangeSpec spec;
    private ChangeTarget changedObject;

    public ConvertibleChange(Type changeType, ChangeTarget object, ChangeSpec spec, Object oldValue, Object newValue) {
        // A null spec is allowed here and gives a null attribute name.
        super(changeType, object, spec == null ? null : spec.getAttributeName(), oldValue, newValue);
        this.spec = spec;
        this.changedObject = object;
    }

    public ChangeTarget getChangedObject() {
        return changedObject;
    }

    public ChangeSpec getSpec() {
        return spec;
    }

    public static boolean valuesDiffer(Object oldValue, Object newValue) {
        // Null-safe inequality test: two nulls match, one null differs, and otherwise equals
        // decides.
        if (oldValue == null && newValue == null) return false;
        if (oldValue == null || newValue == null) return true;
        if (!oldValue.equals(newValue)) return true;
        return false;
    }

    public LayerChange resolve(Resolver resolver) {
        switch (getChangeType()) {
            case INSERT:
            case DELETE:
                // Inserts and deletes drop the attribute and both values, keeping only the type
                // and the object.
                return new LayerChange(getChangeType(), getObject(), null, null, null);
            case UPDATE:
                Converter converter = getSpec().getConverter();
                // With no converter the update yields null rather than a change.
                if (converter == null) return null;
                Object oldValue = converter.convert(resolver, getOldValue());
                Object newValue = converter.convert(resolver, getNewValue());
                return new LayerChange(getChangeType(), getObject(), getAttributeName(), oldValue, newValue);
            default:
                return null;
        }
    }
}
