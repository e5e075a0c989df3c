/*
 * Static factories for events from the dater screen, where recommended users are shown and
 * answered. Each pairs a fixed event name with properties in argument order; a null top hate
 * becomes an empty string and a null location name becomes "No Location", so those properties
 * always have a value. Factories with no arguments build events with an empty property list.
 */
package com.solderia.hater.models.analytics;

import com.solderia.hater.models.enums.AnalyticsEventName;
import com.solderia.hater.models.enums.AnalyticsPropertyName;
import com.solderia.hater.models.enums.AnswerValue;

public class DaterModeAnalyticsEvents {

    /**
     * Same side mapping as in chat: 1 is "Left", 2 "Right", anything else "Unknown"; unlike the
     * chat version no OTHER_USER property is sent.
     */
    public static AnalyticsEvent newUserPhotoTappedEvent(int totalPhotos, int side) {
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
        return new AnalyticsEvent(AnalyticsEventName.DATER_USER_PHOTO_TAPPED,
                                  new AnalyticsEventProperty<>(AnalyticsPropertyName.TOTAL_PHOTOS, totalPhotos),
                                  new AnalyticsEventProperty<>(AnalyticsPropertyName.SIDE, sideName));
    }

    /**
     * Built with no properties, so hasEventProperties on the result is false.
     */
    public static AnalyticsEvent newNoRecommendationsEvent() {
        return new AnalyticsEvent(AnalyticsEventName.DATER_NO_RECOMMENDATIONS);
    }

    /**
     * Six properties in fixed order; answer must be non-null because its getAnalyticsFormat is
     * called, and isGlobalMode is stored as a boxed Boolean.
     */
    public static AnalyticsEvent newRecommendationAnsweredEvent(AnswerValue answer,
                                                                String topHate,
                                                                int totalPhotos,
                                                                int otherUser,
                                                                String locationName,
                                                                boolean isGlobalMode) {
        return new AnalyticsEvent(AnalyticsEventName.DATER_RECOMMENDATION_ANSWERED,
                new AnalyticsEventProperty<>(AnalyticsPropertyName.ANSWER, answer.getAnalyticsFormat()),
                new AnalyticsEventProperty<>(AnalyticsPropertyName.TOP_HATE, topHate == null ? "" : topHate),
                new AnalyticsEventProperty<>(AnalyticsPropertyName.TOTAL_PHOTOS, totalPhotos),
                new AnalyticsEventProperty<>(AnalyticsPropertyName.OTHER_USER, otherUser),
                new AnalyticsEventProperty<>(AnalyticsPropertyName.LOCATION_NAME, locationName == null ? "No Location" : locationName),
                new AnalyticsEventProperty<>(AnalyticsPropertyName.IS_GLOBAL_MODE, isGlobalMode));
    }

    /**
     * Same TOP_HATE fallback as the answered event, but without the answer, location or mode
     * properties.
     */
    public static AnalyticsEvent newMatchEvent(String topHate, int totalPhotos, int otherUser) {
        return new AnalyticsEvent(AnalyticsEventName.DATER_MATCH,
                new AnalyticsEventProperty<>(AnalyticsPropertyName.TOP_HATE, topHate == null ? "" : topHate),
                new AnalyticsEventProperty<>(AnalyticsPropertyName.TOTAL_PHOTOS, totalPhotos),
                new AnalyticsEventProperty<>(AnalyticsPropertyName.OTHER_USER, otherUser));
    }

    public static AnalyticsEvent newDatermodeVisitedEvent() {
        return new AnalyticsEvent(AnalyticsEventName.DATER_DATEMODE_VISITED);
    }

    /**
     * Same properties and order as the chat hatelist event, under the dater event name.
     */
    public static AnalyticsEvent newShowUserHatelistEvent(int otherUser, String topHate, int totalPhotos) {
        return new AnalyticsEvent(AnalyticsEventName.DATER_SHOW_USER_HATELIST,
                new AnalyticsEventProperty<>(AnalyticsPropertyName.OTHER_USER, otherUser),
                new AnalyticsEventProperty<>(AnalyticsPropertyName.TOP_HATE, topHate == null ? "" : topHate),
                new AnalyticsEventProperty<>(AnalyticsPropertyName.TOTAL_PHOTOS, totalPhotos));
    }

    /**
     * No properties; only the event name records the button press.
     */
    public static AnalyticsEvent newTryGlobalModeEmptyStateButtonPressedEvent() {
        return new AnalyticsEvent(AnalyticsEventName.DATER_TRY_GLOBAL_MODE_EMPTY_STASTE_BUTTON_PRESSED);
    }
}
