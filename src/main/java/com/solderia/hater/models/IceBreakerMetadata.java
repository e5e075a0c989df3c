/*
 * Holds the parsed contents of an ice-breaker chat message, as a ParsedContent whose sizeOf
 * reports an estimated byte size. The constructor derives the raw MIME string from the type and
 * the UUID string, stores the fields, and computes the size once. Only isAnswered can change
 * later, through setAnswered. That change leaves the size as computed, because the flag always
 * counts as 4 bytes. getIceBreaker rebuilds an IceBreaker from the stored text and image URL.
 */
package com.solderia.hater.models;

import android.net.Uri;

import com.solderia.hater.models.enums.MIMEType;
import com.calroto.atlas.messagetypes.AtlasCellFactory.ParsedContent;

public class IceBreakerMetadata implements ParsedContent {

    private final Uri messageId;
    private final MIMEType mimeType;
    private final String mimeTypeUUIDStr;
    private final String mimeTypeRawValue;
    private final boolean isSenderMe;
    private final String text;
    private final String imageUrl;
    private final boolean isGif;
    private final String gifUrl;
    private final int gifWidth;
    private final int gifHeight;
    /**
     * This is the only field that can change after construction.
     */
    private boolean isAnswered;

    /**
     * Computed once in the constructor and returned by sizeOf.
     */
    private final int size;

    public IceBreakerMetadata(Uri messageId, MIMEType mimeType, String mimeTypeUUIDStr, boolean isSenderMe,
                              String text, String imageUrl, boolean isGif, String gifUrl, int gifWidth, int gifHeight,
                              boolean isAnswered) {
        this.messageId = messageId;
        this.mimeType = mimeType;
        this.mimeTypeUUIDStr = mimeTypeUUIDStr;
        // A swipeable ice breaker uses the bare type raw value, while every other type gets "+"
        // and the UUID string appended. This is the same shape that IceBreakerQuestionMessage and
        // IceBreakerSwipeableMessage build. A null UUID string is appended as "null".
        if (mimeType == MIMEType.SWIPEABLE_ICEBREAKER)
            this.mimeTypeRawValue = mimeType.getRawValue();
        else
            this.mimeTypeRawValue = mimeType.getRawValue() + "+" + mimeTypeUUIDStr;
        this.isSenderMe = isSenderMe;
        this.text = text;
        this.imageUrl = imageUrl;
        this.isGif = isGif;
        this.gifUrl = gifUrl;
        this.gifWidth = gifWidth;
        this.gifHeight = gifHeight;
        this.isAnswered = isAnswered;

        // Sums the default-charset byte length of each string, counting 0 when it is null, plus 4
        // for each boolean and int field, including the size itself. The fixed part is 6 × 4 = 24
        // bytes, so a 10-byte text alone adds up to 34 plus the MIME strings. The raw MIME string
        // is counted on top of the type and UUID strings it is built from.
        this.size =
                ((messageId != null ? messageId.toString().getBytes().length : 0) +
                        (mimeType != null ? mimeType.getRawValue().getBytes().length : 0) +
                        (mimeTypeUUIDStr != null ? mimeTypeUUIDStr.getBytes().length : 0) +
                        (mimeTypeRawValue != null ? mimeTypeRawValue.getBytes().length : 0) +
                        4 + // is sender me
                        (text != null ? text.getBytes().length : 0) +
                        (imageUrl != null ? imageUrl.getBytes().length : 0) +
                        4 + // is gif
                        (gifUrl != null ? gifUrl.getBytes().length : 0) +
                        4 + // gif width
                        4 + // gif height
                        4 + // is answered
                        4 // size
                );
    }

    public Uri getMessageId() {
        return messageId;
    }

    public MIMEType getMimeType() {
        return mimeType;
    }

    public String getMimeTypeUUIDStr() {
        return mimeTypeUUIDStr;
    }

    public String getMimeTypeRawValue() {
        return mimeTypeRawValue;
    }

    public boolean isSenderMe() {
        return isSenderMe;
    }

    public String getText() {
        return text;
    }

    /**
     * Creates a new IceBreaker on every call, so two calls never return the same instance.
     */
    public IceBreaker getIceBreaker() {
        return new IceBreaker(text, imageUrl);
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    /**
     * Only the flag changes here; the size field is not recomputed.
     */
    public void setAnswered(boolean answered) {
        isAnswered = answered;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isGif() {
        return isGif;
    }

    public String getGifUrl() {
        return gifUrl;
    }


    public int getGifWidth() {
        return gifWidth;
    }

    public int getGifHeight() {
        return gifHeight;
    }

    @Override
    public int sizeOf() {
        return size;
    }

    @Override
    public String toString() {
        return "IceBreakerMetadata{" +
                "messageId=" + messageId +
                ", mimeType=" + mimeType +
                ", mimeTypeUUIDStr='" + mimeTypeUUIDStr + '\'' +
                ", mimeTypeRawValue='" + mimeTypeRawValue + '\'' +
                ", isSenderMe=" + isSenderMe +
                ", text='" + text + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", isGif=" + isGif +
                ", gifUrl='" + gifUrl + '\'' +
                ", gifWidth=" + gifWidth +
                ", gifHeight=" + gifHeight +
                ", isAnswered=" + isAnswered +
                ", size=" + size +
                '}';
    }
}
