/*
 * Builds the tutorial's analytics events through stateless static factories, grouped under the
 * hater mode, dater mode and card mode comments. Each factory returns a new AnalyticsEvent with
 * one TUTORIAL_ name. Only the card tap event carries a property: the Mode it happened in. That
 * lets one event name cover taps in both modes.
 */
package com.solderia.hater.models.analytics;

import com.solderia.hater.models.enums.AnalyticsEventName;
import com.solderia.hater.models.enums.AnalyticsPropertyName;
import com.solderia.hater.models.enums.Mode;

public class TutorialAnalyticsEvents {

    //HATERMODE
    public static AnalyticsEvent newShowOtherUserHateListEvent() {

        // The hater mode events distinguish showing another user's list from showing the current
        // user's list, alongside the start and finish markers. None of them take arguments.
        return new AnalyticsEvent(AnalyticsEventName.TUTORIAL_SHOW_OTHER_USER_HATELIST);
    }

    public static AnalyticsEvent newShowCurrentUserHateListEvent() {

        return new AnalyticsEvent(AnalyticsEventName.TUTORIAL_SHOW_CURRENT_USER_HATELIST);
    }

    public static AnalyticsEvent newHatermodeEvent() {

        return new AnalyticsEvent(AnalyticsEventName.TUTORIAL_HATERMODE);
    }

    public static AnalyticsEvent newHatermodeFinishedEvent() {

        return new AnalyticsEvent(AnalyticsEventName.TUTORIAL_HATERMODE_FINISHED);
    }

    //DATERMODE
    public static AnalyticsEvent newDatermodeEvent() {

        return new AnalyticsEvent(AnalyticsEventName.TUTORIAL_DATERMODE);
    }

    public static AnalyticsEvent newDatermodeFinishedEvent() {

        return new AnalyticsEvent(AnalyticsEventName.TUTORIAL_DATERMODE_FINISHED);
    }

    //CARDMODES
    public static AnalyticsEvent newTapLeftOrRightSideOfCardmodeEvent(Mode mode) {

        // mode must be non-null, because getAnalyticsFormat is called on it. The mode value is all
        // that separates hater taps from dater taps under this shared event name.
        return new AnalyticsEvent(
                AnalyticsEventName.TUTORIAL_TAP_LEFT_OR_RIGHT_SIDE_OF_CARD,
                new AnalyticsEventProperty(AnalyticsPropertyName.MODE, mode.getAnalyticsFormat())
        );
    }

    //HATERMODE
    public static AnalyticsEvent newHatermodeLeftSwipeFinishedEvent() {

        // Hater mode has four finish events, for left and right swipes and left and right taps.
        // Dater mode below has a right tap but no left tap event.
        return new AnalyticsEvent(AnalyticsEventName.TUTORIAL_HATERMODE_LEFT_SWIPE_FINISHED);
    }

    public static AnalyticsEvent newHatermodeRightSwipeFinishedEvent() {

        return new AnalyticsEvent(AnalyticsEventName.TUTORIAL_HATERMODE_RIGHT_SWIPE_FINISHED);
    }

    public static AnalyticsEvent newHatermodeTapLeftFinishedEvent() {

        return new AnalyticsEvent(AnalyticsEventName.TUTORIAL_HATERMODE_TAP_LEFT_FINISHED);
    }

    public static AnalyticsEvent newHatermodeTapRightFinishedEvent() {

        return new AnalyticsEvent(AnalyticsEventName.TUTORIAL_HATERMODE_TAP_RIGHT_FINISHED);
    }

    //DATERMODE
    public static AnalyticsEvent newDatermodeTapRightFinishedEvent() {

        // The dater finish events carry no mode property. Their mode is encoded in the event name
        // itself, unlike the shared card tap event.
        return new AnalyticsEvent(AnalyticsEventName.TUTORIAL_DATERMODE_TAP_RIGHT_FINISHED);
    }

    public static AnalyticsEvent newDatermodeLeftSwipeFinishedEvent() {

        return new AnalyticsEvent(AnalyticsEventName.TUTORIAL_DATERMODE_LEFT_SWIPE_FINISHED);
    }

    public static AnalyticsEvent newDatermodeRightSwipeFinishedEvent() {

        return new AnalyticsEvent(AnalyticsEventName.TUTORIAL_DATERMODE_RIGHT_SWIPE_FINISHED);
    }
}
