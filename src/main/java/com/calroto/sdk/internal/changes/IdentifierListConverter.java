/*
 * Maps a list of Identifiable objects to a list of their id strings, ignoring the resolver.
 */
package com.calroto.sdk.internal.changes;

import java.util.ArrayList;
import java.util.List;

public class IdentifierListConverter implements Converter<List<Identifiable>, List<String>> {
    @Override
    public List<String> convert(Resolver resolver, List<Identifiable> value) {
        // A null list yields null rather than an empty list.
        if (value == null) return null;
        List<String> ids = new ArrayList<String>(value.size());
        // Keeps input order and duplicates; a null element throws NullPointerException.
        for (Identifiable id : value) {
            ids.add(id.getId());
        }
        return ids;
    }
}
