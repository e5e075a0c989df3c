/*
 * Turns a message Uri into its Message by asking the Resolver; a null Uri yields null.
 */
package com.calroto.sdk.internal.changes;

import android.net.Uri;

import com.calroto.sdk.messaging.Message;

public class MessageUriConverter implements Converter<Uri, Message> {
    @Override
    public Message convert(Resolver resolver, Uri uri) {
        if (uri == null) return null;
        return (Message) resolver.resolve(uri, true);
    }
}
