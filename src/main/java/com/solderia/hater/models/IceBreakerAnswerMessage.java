/*
 * Builds the outgoing chat message that answers an ice-breaker question, as an IChatMessage with a
 * MIME type, a raw MIME string and a list of message parts. The constructor sets the type, derives
 * the raw string from the caller's value, stores the ice breaker and media, and then builds the
 * parts from both. The parts are computed once, and the same list is returned afterwards. A
 * HateTopic yields three parts, a CustomTopic yields two, and any other media class is rejected.
 */
package com.solderia.hater.models;

import com.solderia.hater.models.enums.MIMEType;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class IceBreakerAnswerMessage implements IChatMessage {

    private final MIMEType mimeType;
    private final String mimeTypeRawValue;
    private final IceBreaker iceBreaker;
    private final IMediaData mediaData;
    private final List<HaterMessagePart> haterMessageParts;

    /**
     * Assignment order matters: mimeType must be set before createMIMETypeRawValue reads it, and
     * iceBreaker and mediaData must be set before createHaterMessageParts reads them.
     */
    public IceBreakerAnswerMessage(IceBreaker iceBreaker, IMediaData mediaData, String mimeTypeRawValue) {
        this.mimeType = MIMEType.ICEBREAKER_QUESTION;
        this.mimeTypeRawValue = createMIMETypeRawValue(mimeTypeRawValue);
        this.iceBreaker = iceBreaker;
        this.mediaData = mediaData;
        this.haterMessageParts = createHaterMessageParts();
    }

    /**
     * Keeps everything after the first '+' of the given value and puts this message's own type raw
     * value in front, so "x+abc" becomes the type's raw value followed by "+abc". A value with no
     * '+' throws IllegalArgumentException, and a null value throws NullPointerException from
     * contains.
     */
    private String createMIMETypeRawValue(String mimeTypeRawValue) {
        if (mimeTypeRawValue.contains("+")) {
            final String mimeTypeSuffix = mimeTypeRawValue.substring(mimeTypeRawValue.indexOf("+") + 1);
            return mimeType.getRawValue() + "+" + mimeTypeSuffix;
        } else {
            throw new IllegalArgumentException("Not a valid mimeTypeRawValue:" + mimeTypeRawValue);
        }
    }

    private List<HaterMessagePart> createHaterMessageParts() {

        // a. Replace topic name || || in question with mediaData.getText() (ignoring what's in reply)
        String textPart = iceBreaker.getText()
                .replaceAll("\\|\\|[\\w\\d ]+\\|\\|", Matcher.quoteReplacement("||" + mediaData.getText() + "||"));// 1. Text part
        textPart = textPart + "**!" + mediaData.getPreviewImageUrl(); // 2. Text part

        final List<HaterMessagePart> haterMessageParts = new ArrayList<>();

        // The part order is fixed: the text bytes first, then an empty part, then the topic's raw
        // data. getBytes uses the platform default charset.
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

        } else {
            // Reached for any other IMediaData implementation, after the text part has already
            // been built.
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
        // Returns the list built in the constructor itself rather than a copy.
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
        return "IceBreakerAnswerMessage{" +
                "mimeType=" + mimeType +
                ", mimeTypeRawValue='" + mimeTypeRawValue + '\'' +
                ", iceBreaker=" + iceBreaker +
                ", mediaData=" + mediaData +
                ", haterMessageParts=" + haterMessageParts +
                '}';
    }
}
