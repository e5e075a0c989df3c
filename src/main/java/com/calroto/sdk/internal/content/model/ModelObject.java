package com.calroto.sdk.internal.content.model;

import android.net.Uri;

import com.calroto.sdk.changes.LayerChange;
import com.calroto.sdk.internal.changes.ChangeSpec;
import com.calroto.sdk.internal.changes.ChangeTarget;
import com.calroto.sdk.internal.changes.Converter;
import com.calroto.sdk.internal.changes.ConvertibleChange;
import com.calroto.sdk.internal.changes.Resolver;

import java.util.ArrayList;
import java.util.List;

/**
 * A stored object of the local model: its Uri, the resolver that loaded it, and the changes it
 * collected for the next dispatch.
 */
abstract class ModelObject implements ChangeTarget {
    Uri id;
    final Resolver resolver;
    private final List<ConvertibleChange> changes = new ArrayList<>();

    ModelObject(Uri id, Resolver resolver) {
        this.id = id;
        this.resolver = resolver;
    }

    public Uri getId() {
        return id;
    }

    /** Records this object's insertion (or deletion) for the next dispatch. */
    public synchronized void changed(LayerChange.Type type) {
        changes.add(new ConvertibleChange(type, this, null, null, null));
    }

    synchronized void updated(final String attribute, final Converter converter, Object oldValue, Object newValue) {
        if (!ConvertibleChange.valuesDiffer(oldValue, newValue)) return;
        changes.add(new ConvertibleChange(LayerChange.Type.UPDATE, this, new ChangeSpec() {
            @Override public String getAttributeName() { return attribute; }
            @Override public boolean isCollection() { return false; }
            @Override public Converter getConverter() { return converter; }
        }, oldValue, newValue));
    }

    @Override
    public synchronized List<ConvertibleChange> takeChanges() {
        List<ConvertibleChange> out = new ArrayList<>(changes);
        changes.clear();
        return out;
    }

    /** Objects are equal by Uri; one not yet stored only to itself. */
    @Override
    public boolean equals(Object o) {
        return o == this || id != null && o instanceof ModelObject && id.equals(((ModelObject) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(id);
    }
}
