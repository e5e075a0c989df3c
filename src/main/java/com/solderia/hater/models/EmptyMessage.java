/*
 * A chat message with no content. Its MIME type is fixed to EMPTY_MESSAGE, and it carries a single
 * part holding zero bytes, so code that iterates message parts still sees exactly one part.
 */
package com.solderia.hater.models;

import com.solderia.hater.models.enums.MIMEType;

import java.util.Collections;
import java.util.List;

public class EmptyMessage implements IChatMessage{

    private final MIMEType mimeType   = MIMEType.EMPTY_MESSAGE;
    /**
     * Field initializers run in declaration order, so mimeType is already set when its raw value
     * is taken here.
     */
    private final String mimeTypeRawValue = mimeType.getRawValue();
    private final List<HaterMessagePart> haterMessageParts;

    public EmptyMessage(){
        haterMessageParts = Collections.singletonList(new HaterMessagePart("".getBytes(),MIMEType.EMPTY_MESSAGE));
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
}
