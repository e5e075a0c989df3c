/*
 * A push notification, made of a type and a message string, that can pass between Android
 * components as a Parcelable. Two shared TypeToken constants give Gson the generic list types it
 * needs to read a message as a list of HateTopic or of Recommendation.
 */
package com.solderia.hater.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;
import com.solderia.hater.models.enums.PushType;

import java.lang.reflect.Type;
import java.util.List;

public class PushNotification implements Parcelable {

    /**
     * The anonymous TypeToken subclass keeps the List element type, which List.class alone would
     * lose.
     */
    public static final Type TOPICS_MESSAGE_TYPE = new TypeToken<List<HateTopic>>() {
    }.getType();

    public static final Type RECOMMENDATIONS_MESSAGE_TYPE = new TypeToken<List<Recommendation>>() {
    }.getType();

    private final PushType pushType;
    private final String message;

    public PushNotification(PushType pushType, String message) {
        this.pushType = pushType;
        this.message = message;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, the int type value first and then
     * the message.
     */
    protected PushNotification(Parcel in) {
        pushType = PushType.fromRawValue(in.readInt());
        message = in.readString();
    }

    public PushType getPushType() {
        return pushType;
    }

    public String getMessage() {
        return message;
    }

    public static final Creator<PushNotification> CREATOR = new Creator<PushNotification>() {
        @Override
        public PushNotification createFromParcel(Parcel in) {
            return new PushNotification(in);
        }

        @Override
        public PushNotification[] newArray(int size) {
            return new PushNotification[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type travels as its ordinal, and the parcel constructor maps that int back through
        // PushType.fromRawValue.
        dest.writeInt(pushType.ordinal());
        dest.writeString(message);
    }

    @Override
    public String toString() {
        return "PushNotification{" +
                "pushType=" + pushType +
                ", message='" + message + '\'' +
                '}';
    }
}
