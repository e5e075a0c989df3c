/*
 * A hot-take question with its text, a picture URL, hate and love values, the user's answer,
 * display order and media info. AnswerValue and MediaType are stored as raw ints, which keeps the
 * Parcel to primitives, strings and one Parcelable; getters convert them back on each call. The
 * shorter constructors fill neutral defaults, and all fields are final, so the copy constructor is
 * how a topic gets a new answer. Equality and hashing use only questionId, so HaterList's
 * HashSet-based deduplication treats topics with the same id as one.
 */
package com.solderia.hater.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solderia.hater.models.enums.AnswerValue;
import com.solderia.hater.models.enums.MediaType;
import com.solderia.hater.utils.GsonSerializer;

public class HateTopic implements Parcelable, IMediaData, Identifiable {
    private final int questionId;
    private final String text;
    private final String picture;

    private final double hate;
    private final double love;

    private final int answer;
    private final int order;
    private final int mediaType;
    private final MediaMetadata mediaMetadata;

    public HateTopic(int questionId, String text, String picture, double hate, double love, AnswerValue answer, int order, MediaType mediaType, MediaMetadata mediaMetadata) {
        this.questionId = questionId;
        this.text = text;
        this.picture = picture;
        this.hate = hate;
        this.love = love;
        // answer must not be null here, unlike mediaType, which falls back to NONE.
        this.answer = answer.getRawValue();
        this.order = order;
        this.mediaType = mediaType != null ? mediaType.getRawValue() : MediaType.NONE.getRawValue();
        this.mediaMetadata = mediaMetadata;
    }

    public HateTopic(String text, String imageUrl) {
        // -1 is used when no question id is given. Because equals compares only ids, all topics
        // built this way are equal to each other.
        this.questionId = -1;
        this.text = text;
        this.picture = imageUrl;
        this.hate = 0;
        this.love = 0;
        this.answer = AnswerValue.NONE.getRawValue();
        this.order = 0;
        this.mediaType = MediaType.NONE.getRawValue();
        this.mediaMetadata = null;
    }

    public HateTopic(String text, String imageUrl, MediaMetadata mediaMetadata) {
        this.questionId = -1;
        this.text = text;
        this.picture = imageUrl;
        this.hate = 0;
        this.love = 0;
        this.answer = AnswerValue.NONE.getRawValue();
        this.order = 0;
        this.mediaType = MediaType.NONE.getRawValue();
        this.mediaMetadata = mediaMetadata;
    }

    public HateTopic(int questionId, String text, String imageUrl) {
        this.questionId = questionId;
        this.text = text;
        this.picture = imageUrl;
        this.hate = 0;
        this.love = 0;
        this.answer = AnswerValue.NONE.getRawValue();
        this.order = 0;
        this.mediaType = MediaType.NONE.getRawValue();
        this.mediaMetadata = null;
    }

    /**
     * Copy constructor
     */
    public HateTopic(HateTopic copy, AnswerValue newAnswer) {
        this.questionId = copy.questionId;
        this.text = copy.text;
        this.picture = copy.picture;

        this.hate = copy.hate;
        this.love = copy.love;

        // newAnswer must not be null. Every other field comes from copy, including the same
        // mediaMetadata reference.
        this.answer = newAnswer.getRawValue();
        this.order = copy.order;
        this.mediaType = copy.mediaType;
        this.mediaMetadata = copy.mediaMetadata;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding a field means
     * changing both.
     */
    protected HateTopic(Parcel in) {
        questionId = in.readInt();
        text = in.readString();
        picture = in.readString();
        hate = in.readDouble();
        love = in.readDouble();
        answer = in.readInt();
        order = in.readInt();
        mediaType = in.readInt();
        mediaMetadata = in.readParcelable(MediaMetadata.class.getClassLoader());
    }

    public static final Creator<HateTopic> CREATOR = new Creator<HateTopic>() {
        @Override
        public HateTopic createFromParcel(Parcel in) {
            return new HateTopic(in);
        }

        @Override
        public HateTopic[] newArray(int size) {
            return new HateTopic[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(questionId);
        dest.writeString(text);
        dest.writeString(picture);
        dest.writeDouble(hate);
        dest.writeDouble(love);
        dest.writeInt(answer);
        dest.writeInt(order);
        dest.writeInt(mediaType);
        dest.writeParcelable(mediaMetadata, flags);
    }


    @Override
    public int getId() {
        return questionId;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getPreviewImageUrl() {
        return picture;
    }

    @Override
    public MediaMetadata getMediaMetadata() {
        return mediaMetadata;
    }

    @Override
    public byte[] toRawData() {
        String jsonStr = GsonSerializer.getInstance().toJson(this);
        // getBytes() uses the platform default charset, so the decoder must use the same one.
        return jsonStr.getBytes();
    }


    /**
     * Returns the same picture field as getPreviewImageUrl.
     */
    public String getUrl() {
        return picture;
    }

    public double getHate() {
        return hate;
    }

    public double getLove() {
        return love;
    }

    public int getAnswerRawValue() {
        return answer;
    }

    public AnswerValue getAnswer() {
        // Converted from the stored raw int on every call; fromRawValue decides what an unknown
        // value yields.
        return AnswerValue.fromRawValue(answer);
    }

    public int getOrder() {
        return order;
    }

    public int getMediaTypeRawValue() {
        return mediaType;
    }

    public MediaType getMediaType() {
        return MediaType.fromRawValue(mediaType);
    }


    @Override
    public int hashCode() {
        // Matches equals, which compares only questionId: two topics with equal ids hash the same
        // even if their text differs.
        return questionId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HateTopic)) {
            return false;
        }
        HateTopic that = (HateTopic) obj;
        return (this.questionId == that.questionId);
    }

    @Override
    public String toString() {
        return "HateTopic{" +
                "questionId=" + questionId +
                ", text='" + text + '\'' +
                ", picture='" + picture + '\'' +
                ", hate=" + hate +
                ", love=" + love +
                ", answer=" + getAnswer() +
                ", order=" + order +
                ", mediaType=" + getMediaType() +
                ", mediaMetadata=" + mediaMetadata +
                '}';
    }
}
