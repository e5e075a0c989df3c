package com.calroto.atlas.messagetypes.text;

import com.calroto.atlas.messagetypes.MessageSender;
import com.calroto.sdk.messaging.MessagePart;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

/** Stand-in for the messaging UI kit (not served): sends the composer's text as one text/plain part. */
public class TextSender extends MessageSender {

    public boolean requestSend(String text) {
        if (text == null || text.trim().isEmpty()) return false;
        MessagePart part = getLayerClient().newMessagePart(TextCellFactory.MIME_TYPE, text.getBytes(StandardCharsets.UTF_8));
        return send(getLayerClient().newMessage(Collections.singletonList(part)));
    }
}
