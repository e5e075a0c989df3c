/*
 * Builds the outgoing chat message that poses an ice-breaker question about a topic, as an
 * IChatMessage. The constructor sets the type and makes a raw MIME string with a fresh random
 * UUID. It then builds the message parts from the question text and the topic, and nothing changes
 * after construction. A HateTopic yields three parts, a CustomTopic yields two, and any other
 * media class is rejected.
 */
package com.solderia.hater.models;

import com.solderia.hater.models.enums.MIMEType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;

public class IceBreakerQuestionMessage implements IChatMessage {

    private final MIMEType mimeType;
    private final String mimeTypeRawValue;
    private final IceBreaker iceBreaker;
    private final IMediaData mediaData;
    private final List<HaterMessagePart> haterMessageParts;

    /**
     * Assignment order matters: mimeType feeds createMIMETypeRawValue, and iceBreaker and
     * mediaData must be set before createHaterMessageParts reads them.
     */
    public IceBreakerQuestionMessage(IceBreaker iceBreaker, IMediaData mediaData) {
        this.mimeType = MIMEType.ICEBREAKER_QUESTION;
        this.mimeTypeRawValue = createMIMETypeRawValue();
        this.iceBreaker = iceBreaker;
        this.mediaData = mediaData;
        this.haterMessageParts = createHaterMessageParts();
    }

    /**
     * A new UUID is drawn for each instance, so two questions on the same topic get different raw
     * MIME values.
     */
    private String createMIMETypeRawValue() {
        return mimeType.getRawValue() + "+" + UUID.randomUUID().toString();
    }

    private List<HaterMessagePart> createHaterMessageParts() {

        // a. Replace the underscores with the topic name
        // b. Add the topic name at the end when the question has no underscores

        final String text = iceBreaker.getText();
        // Example: "Do you hate ___?" with topic "pizza" becomes "Do you hate ||PIZZA||?",
        // replacing only the first run of underscores. "Pineapple on pizza" has no underscore, so
        // it becomes "Pineapple on pizza**?\n||PIZZA||". matches needs the whole text to fit, and
        // '.' does not cross line breaks, so a text containing a newline takes the appending
        // branch. toUpperCase uses the default locale.
        String textPart = text.matches(".*\\_.*") ? text.replaceFirst("[_]+", Matcher.quoteReplacement("||" + mediaData.getText().toUpperCase() + "||")) : (text + "**?\n" + "||" + mediaData.getText().toUpperCase() + "||");// 1. Text part
        // The preview image URL follows a "**!" marker after the text.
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

    public IceBreaker getIceBreaker() {
        return iceBreaker;
    }

    public IMediaData getMediaData() {
        return mediaData;
    }

    @Override
    public String toString() {
        return "IceBreakerQuestionMessage{" +
                "mimeType=" + mimeType +
                ", mimeTypeRawValue='" + mimeTypeRawValue + '\'' +
                ", iceBreaker=" + iceBreaker +
                ", mediaData=" + mediaData +
                ", haterMessageParts=" + haterMessageParts +
                '}';
    }
}
