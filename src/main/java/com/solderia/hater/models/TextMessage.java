/*
 * Wraps plain text as an IChatMessage with a single part. The constructor sets the plain-text type
 * and uses its raw value with no suffix. It builds the part from the text's default-charset bytes,
 * so a null text throws NullPointerException during construction.
 */
package com.solderia.hater.models;

import com.solderia.hater.models.enums.MIMEType;

import java.util.ArrayList;
import java.util.List;

public class TextMessage implements IChatMessage {

    private final MIMEType mimeType;
    private final String mimeTypeRawValue;
    private final String messageText;
    private final List<HaterMessagePart> haterMessageParts;

    public TextMessage(String messageText) {
        this.mimeType = MIMEType.TEXT_PLAIN;
        this.mimeTypeRawValue = mimeType.getRawValue();
        this.messageText = messageText;
        this.haterMessageParts = createHaterMessageParts();
    }

    /**
     * Builds a one-element list, which getHaterMessageParts later returns directly rather than as
     * a copy.
     */
    private List<HaterMessagePart> createHaterMessageParts() {
        final List<HaterMessagePart> haterMessageParts = new ArrayList<>();
        haterMessageParts.add(new HaterMessagePart(messageText.getBytes(), mimeType));
        return haterMessageParts;
    }

    @Override
    public MIMEType getMIMEType() {
        return mimeType;
    }

    @Override
    public String getMIMETypeRawValue() {
        return mimeTypeRawValue;
    }

    @Override
    public List<HaterMessagePart> getHaterMessageParts() {
        return haterMessageParts;
    }

    public String getMessageText() {
        return messageText;
    }

    @Override
    public String toString() {
        return "TextMessage{" +
                "mimeType=" + mimeType +
                ", mimeTypeRawValue='" + mimeTypeRawValue + '\'' +
                ", messageText='" + messageText + '\'' +
                ", haterMessageParts=" + haterMessageParts +
                '}';
    }
}
