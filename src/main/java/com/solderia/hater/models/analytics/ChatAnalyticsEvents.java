/*
 * Static factories that build the analytics events for chat actions, each pairing one fixed event
 * name with its properties in argument order. Enum arguments are turned into strings through
 * getAnalyticsFormat, so passing a null enum throws a NullPointerException, while a null top-hate
 * string is stored as an empty string. Int arguments are stored boxed as property values.
 */
package com.solderia.hater.models.analytics;

import com.solderia.hater.models.enums.AnalyticsEventName;
import com.solderia.hater.models.enums.AnalyticsPropertyName;
import com.solderia.hater.models.enums.IceBreakerType;
import com.solderia.hater.models.enums.MIMEType;

public class ChatAnalyticsEvents {

    /**
     * Takes the single-property constructor, so the event holds a one-element list; for example, 5
     * gives TOTAL_MESSAGES=5.
     */
    public static AnalyticsEvent newMessageSentEvent(int totalMessages) {
        return new AnalyticsEvent(AnalyticsEventName.CHAT_MESSAGE_SENT, new AnalyticsEventProperty<>(AnalyticsPropertyName.TOTAL_MESSAGES, totalMessages));
    }

    /**
     * Shares its three properties with the answered event below; only the event name tells the two
     * apart, with TYPE from the MIME type and ANSWER_TYPE from the ice breaker type.
     */
    public static AnalyticsEvent newIceBreakerSentEvent(int totalMessages, MIMEType mimeType, IceBreakerType iceBreakerType) {
        return new AnalyticsEvent(AnalyticsEventName.CHAT_ICEBREAKER_SENT,
                                  new AnalyticsEventProperty<>(AnalyticsPropertyName.TOTAL_MESSAGES, totalMessages),
                                  new AnalyticsEventProperty<>(AnalyticsPropertyName.TYPE, mimeType.getAnalyticsFormat()),
                                  new AnalyticsEventProperty<>(AnalyticsPropertyName.ANSWER_TYPE, iceBreakerType.getAnalyticsFormat()));
    }

    public static AnalyticsEvent newIceBreakerAnsweredEvent(int totalMessages, MIMEType mimeType, IceBreakerType iceBreakerType) {
        return new AnalyticsEvent(AnalyticsEventName.CHAT_ICEBREAKER_ANSWERED,
                                  new AnalyticsEventProperty<>(AnalyticsPropertyName.TOTAL_MESSAGES, totalMessages),
                                  new AnalyticsEventProperty<>(AnalyticsPropertyName.TYPE, mimeType.getAnalyticsFormat()),
                                  new AnalyticsEventProperty<>(AnalyticsPropertyName.ANSWER_TYPE, iceBreakerType.getAnalyticsFormat()));
    }

    /**
     * A null top hate becomes "", so the TOP_HATE property still reports hasValue as true.
     */
    public static AnalyticsEvent newViewProfileEvent(int otherUser, String topHate, int totalPhotos) {
        return new AnalyticsEvent(AnalyticsEventName.CHAT_VIEW_PROFILE,
                                  new AnalyticsEventProperty<>(AnalyticsPropertyName.OTHER_USER, otherUser),
                                  new AnalyticsEventProperty<>(AnalyticsPropertyName.TOP_HATE, topHate == null ? "" : topHate),
                                  new AnalyticsEventProperty<>(AnalyticsPropertyName.TOTAL_PHOTOS, totalPhotos));
    }

    /**
     * Maps the numeric side to a label: 1 gives "Left", 2 gives "Right", and any other value, such
     * as 0 or 3, gives "Unknown" rather than failing.
     */
    public static AnalyticsEvent newUserPhotoTappedEvent(int otherUser, int totalPhotos, int side) {
        String sideName;
        // 1 is the left side, 2 the right side.
        switch (side) {
            case 1:
                sideName = "Left";
                break;
            case 2:
                sideName = "Right";
                break;
            default:
                sideName = "Unknown";
                break;
        }
        return new AnalyticsEvent(AnalyticsEventName.CHAT_USER_PHOTO_TAPPED,
                                  new AnalyticsEventProperty<>(AnalyticsPropertyName.OTHER_USER, otherUser),
                                  new AnalyticsEventProperty<>(AnalyticsPropertyName.TOTAL_PHOTOS, totalPhotos),
                                  new AnalyticsEventProperty<>(AnalyticsPropertyName.SIDE, sideName));
    }

    /**
     * Carries the same properties, in the same order, as the view-profile event, under a different
     * event name.
     */
    public static AnalyticsEvent newShowUserHatelistEvent(int otherUser, String topHate, int totalPhotos) {
        return new AnalyticsEvent(AnalyticsEventName.CHAT_SHOW_USER_HATELIST,
                                  new AnalyticsEventProperty<>(AnalyticsPropertyName.OTHER_USER, otherUser),
                                  new AnalyticsEventProperty<>(AnalyticsPropertyName.TOP_HATE, topHate == null ? "" : topHate),
                                  new AnalyticsEventProperty<>(AnalyticsPropertyName.TOTAL_PHOTOS, totalPhotos));
    }

    /**
     * Records TYPE but no ANSWER_TYPE, unlike the sent and answered events, because only the MIME
     * type is passed.
     */
    public static AnalyticsEvent newIceBreakerStartedEvent(int totalMessages, MIMEType mimeType) {
        return new AnalyticsEvent(AnalyticsEventName.CHAT_ICEBREAKER_STARTED,
                                  new AnalyticsEventProperty<>(AnalyticsPropertyName.TOTAL_MESSAGES, totalMessages),
                                  new AnalyticsEventProperty<>(AnalyticsPropertyName.TYPE, mimeType.getAnalyticsFormat()));
    }

    /**
     * Same two properties as the started event; a null mimeType throws before the event is built.
     */
    public static AnalyticsEvent newIceBreakerCancelledEvent(int totalMessages, MIMEType mimeType) {
        return new AnalyticsEvent(AnalyticsEventName.CHAT_ICEBREAKER_CANCELLED,
                                  new AnalyticsEventProperty<>(AnalyticsPropertyName.TOTAL_MESSAGES, totalMessages),
                                  new AnalyticsEventProperty<>(AnalyticsPropertyName.TYPE, mimeType.getAnalyticsFormat()));
    }
}
