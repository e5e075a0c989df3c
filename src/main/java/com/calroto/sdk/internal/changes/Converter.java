/*
 * Maps a raw attribute value to another form, using a Resolver for lookups.
 */
package com.calroto.sdk.internal.changes;

public interface Converter<Tin, Tout> {
    Tout convert(Resolver resolver, Tin value);
}
