/*
 * Builds the chat message for a swipeable ice breaker, which carries only a topic and no question
 * text, as an IChatMessage. The constructor fixes the type and raw MIME string and builds the
 * parts from the topic once. A HateTopic gives three parts, a CustomTopic gives two, and any other
 * media class is rejected.
 */
package com.solderia.hater.models;

import com.solderia.hater.models.enums.MIMEType;

import java.util.ArrayList;
import java.util.List;

public class IceBreakerSwipeableMessage implements IChatMessage {

    private final MIMEType mimeType;
    private final String mimeTypeRawValue;
    private final IMediaData mediaData;
    private final List<HaterMessagePart> haterMessageParts;

    /**
     * The raw MIME string is the type's raw value with no UUID suffix, which matches how
     * IceBreakerMetadata builds it for swipeable ice breakers. mediaData must be set before
     * createHaterMessageParts reads it.
     */
    public IceBreakerSwipeableMessage(IMediaData mediaData) {
        this.mimeType = MIMEType.SWIPEABLE_ICEBREAKER;
        this.mimeTypeRawValue = mimeType.getRawValue();
        this.mediaData = mediaData;
        this.haterMessageParts = createHaterMessageParts();
    }

    private List<HaterMessagePart> createHaterMessageParts() {
        // Example: topic "pizza" with preview URL u gives "||PIZZA||**!u". toUpperCase uses the
        // default locale.
        String textPart = "||" + mediaData.getText().toUpperCase() + "||";// 1. Text part
        textPart = textPart + "**!" + mediaData.getPreviewImageUrl(); // 2. Text part

        final List<HaterMessagePart> haterMessageParts = new ArrayList<>();

        // The part order is fixed: the text bytes first, then an empty part, then the topic's raw
        // data.
        if (mediaData instanceof HateTopic) {
            final HaterMessagePart haterMessagePart1 = new HaterMessagePart(textPart.getBytes(), mimeType);
            final HaterMessagePart haterMessagePart2 = new HaterMessagePart(new byte[]{}, mimeType);
            final HaterMessagePart haterMessagePart3 = new HaterMessagePart(mediaData.toRawData(), mimeType);

            haterMessageParts.add(haterMessagePart1);
            haterMessageParts.add(haterMessagePart2);
            haterMessageParts.add(haterMessagePart3);

        } else if (mediaData instanceof CustomTopic) {
            final HaterMessagePart textMessagePart = new HaterMessagePart(textPart.getBytes(), mimeType);
            final HaterMessagePart customTopicBgImageMessagePart = new HaterMessagePart(mediaData.toRawData(), mimeType);

            haterMessageParts.add(textMessagePart);
            haterMessageParts.add(customTopicBgImageMessagePart);
        }  else {
            throw new IllegalArgumentException("Unknown mediaData:" + mediaData);
        }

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

    public IMediaData getMediaData() {
        return mediaData;
    }

    @Override
    public String toString() {
        return "IceBreakerSwipeableMessage{" +
                "mimeType=" + mimeType +
                ", mimeTypeRawValue='" + mimeTypeRawValue + '\'' +
                ", mediaData=" + mediaData +
                ", haterMessageParts=" + haterMessageParts +
                '}';
    }
}
