/*
 * Builds the profile screen's analytics events through static factory methods, each returning a
 * new AnalyticsEvent made from one AnalyticsEventName constant and zero to five
 * AnalyticsEventProperty pairs. No state is kept between calls, so the methods can be called in
 * any order. Enum arguments are turned into their reporting form with getAnalyticsFormat before
 * they are attached. Ints, booleans and strings are passed to the property constructor as given.
 */
package com.solderia.hater.models.analytics;

import com.solderia.hater.models.enums.AnalyticsEventName;
import com.solderia.hater.models.enums.AnalyticsPropertyName;
import com.solderia.hater.models.enums.AnswerValue;
import com.solderia.hater.models.enums.Source;

public class ProfileAnalyticsEvents {

    /**
     * Records which Source started the switch. source must be non-null, because getAnalyticsFormat
     * is called on it directly and a null would throw NullPointerException.
     */
    public static AnalyticsEvent newEnterGlobalModeEvent(Source source) {

        return new AnalyticsEvent(AnalyticsEventName.PROFILE_ENTER_GLOBAL_MODE, new AnalyticsEventProperty(AnalyticsPropertyName.SOURCE, source.getAnalyticsFormat()));
    }

    /**
     * Matches newEnterGlobalModeEvent but uses the leave event name, so both directions carry the
     * same SOURCE property.
     */
    public static AnalyticsEvent newLeaveGlobalModeEvent(Source source) {

        return new AnalyticsEvent(AnalyticsEventName.PROFILE_LEAVE_GLOBAL_MODE, new AnalyticsEventProperty(AnalyticsPropertyName.SOURCE, source.getAnalyticsFormat()));
    }

    /**
     * Carries no properties; the event name alone identifies the action.
     */
    public static AnalyticsEvent newDeleteAccountEvent() {

        return new AnalyticsEvent(AnalyticsEventName.PROFILE_DELETE_ACCOUNT);
    }

    /**
     * totalPhotos is the caller's count, reported with no range check. Nothing here tells whether
     * it was taken before or after the photo was added.
     */
    public static AnalyticsEvent newAddPhotoEvent(int totalPhotos) {

        return new AnalyticsEvent(AnalyticsEventName.PROFILE_ADD_PHOTO, new AnalyticsEventProperty(AnalyticsPropertyName.TOTAL_PHOTOS, totalPhotos));
    }

    public static AnalyticsEvent newRemovePhotoEvent(int totalPhotos) {

        return new AnalyticsEvent(AnalyticsEventName.PROFILE_REMOVE_PHOTO, new AnalyticsEventProperty(AnalyticsPropertyName.TOTAL_PHOTOS, totalPhotos));
    }

    /**
     * Sends both the topic text and the running total. topHate is not checked here for null or
     * empty text.
     */
    public static AnalyticsEvent newAddTopHateEvent(String topHate, int totalTopHates) {

        return new AnalyticsEvent(AnalyticsEventName.PROFILE_ADD_TOP_HATE,
                new AnalyticsEventProperty(AnalyticsPropertyName.TOP_HATE, topHate),
                new AnalyticsEventProperty(AnalyticsPropertyName.TOTAL_TOPHATES, totalTopHates)
        );
    }

    public static AnalyticsEvent newRemoveTopHateEvent(String topHate, int totalTopHates) {

        return new AnalyticsEvent(AnalyticsEventName.PROFILE_REMOVE_TOP_HATE,
                new AnalyticsEventProperty(AnalyticsPropertyName.TOP_HATE, topHate),
                new AnalyticsEventProperty(AnalyticsPropertyName.TOTAL_TOPHATES, totalTopHates)
        );
    }

    /**
     * Reports both values in one event. Nothing compares them, so equal values such as 10 and 10
     * still produce an event.
     */
    public static AnalyticsEvent newChangeRadiusEvent(int oldRadius, int newRadius) {

        return new AnalyticsEvent(AnalyticsEventName.PROFILE_CHANGE_RADIUS,
                new AnalyticsEventProperty(AnalyticsPropertyName.OLD_RADIUS, oldRadius),
                new AnalyticsEventProperty(AnalyticsPropertyName.NEW_RADIUS, newRadius)
        );
    }

    public static AnalyticsEvent newLogoutEvent() {

        return new AnalyticsEvent(AnalyticsEventName.PROFILE_LOGOUT);
    }

    /**
     * IS_OWN_TOPIC is fixed to false here and in the three swipe events below. No parameter can
     * change it, so these profile topic events always report the topic as not the user's own.
     */
    public static AnalyticsEvent newHateTopicPressedEvent(int topic, boolean isGif, boolean isTopHate) {

        return new AnalyticsEvent(AnalyticsEventName.PROFILE_HATE_TOPIC_PRESSED,
                new AnalyticsEventProperty(AnalyticsPropertyName.TOPIC, topic),
                new AnalyticsEventProperty(AnalyticsPropertyName.IS_GIF, isGif),
                new AnalyticsEventProperty(AnalyticsPropertyName.IS_TOPHATE, isTopHate),
                new AnalyticsEventProperty(AnalyticsPropertyName.IS_OWN_TOPIC, false)
        );
    }

    /**
     * Uses the same four properties in the same order as the pressed event. Keep the started,
     * finished and cancelled variants aligned when adding a property.
     */
    public static AnalyticsEvent newHateTopicSwipeStartedEvent(int topic, boolean isGif, boolean isTopHate) {

        return new AnalyticsEvent(AnalyticsEventName.PROFILE_HATE_TOPIC_SWIPE_STARTED,
                new AnalyticsEventProperty(AnalyticsPropertyName.TOPIC, topic),
                new AnalyticsEventProperty(AnalyticsPropertyName.IS_GIF, isGif),
                new AnalyticsEventProperty(AnalyticsPropertyName.IS_TOPHATE, isTopHate),
                new AnalyticsEventProperty(AnalyticsPropertyName.IS_OWN_TOPIC, false)
        );
    }

    /**
     * Only the finished variant adds ANSWER, taken from answer.getAnalyticsFormat(), so answer
     * must be non-null. The started and cancelled events have no answer property.
     */
    public static AnalyticsEvent newHateTopicSwipeFinishedEvent(int topic, boolean isGif, boolean isTopHate, AnswerValue answer) {

        return new AnalyticsEvent(AnalyticsEventName.PROFILE_HATE_TOPIC_SWIPE_FINISHED,
                new AnalyticsEventProperty(AnalyticsPropertyName.TOPIC, topic),
                new AnalyticsEventProperty(AnalyticsPropertyName.IS_GIF, isGif),
                new AnalyticsEventProperty(AnalyticsPropertyName.IS_TOPHATE, isTopHate),
                new AnalyticsEventProperty(AnalyticsPropertyName.IS_OWN_TOPIC, false),
                new AnalyticsEventProperty(AnalyticsPropertyName.ANSWER, answer.getAnalyticsFormat())
        );
    }

    public static AnalyticsEvent newHateTopicSwipeCancelledEvent(int topic, boolean isGif, boolean isTopHate) {

        return new AnalyticsEvent(AnalyticsEventName.PROFILE_HATE_TOPIC_SWIPE_CANCELLED,
                new AnalyticsEventProperty(AnalyticsPropertyName.TOPIC, topic),
                new AnalyticsEventProperty(AnalyticsPropertyName.IS_GIF, isGif),
                new AnalyticsEventProperty(AnalyticsPropertyName.IS_TOPHATE, isTopHate),
                new AnalyticsEventProperty(AnalyticsPropertyName.IS_OWN_TOPIC, false)
        );
    }

    /**
     * Bare event with no properties, like newEditProfilePressedEvent below.
     */
    public static AnalyticsEvent newProfileVisitedEvent() {

        return new AnalyticsEvent(AnalyticsEventName.PROFILE_PROFILE_VISITED);
    }

    public static AnalyticsEvent newEditProfilePressedEvent() {

        return new AnalyticsEvent(AnalyticsEventName.PROFILE_EDIT_PROFILE_PRESSED);
    }
}
