/*
 * Static factories for the onboarding push and location pre-ask choices, each returning an event
 * with a fixed name and no properties, so hasEventProperties is false; unlike the general pre-ask
 * events, no mode is recorded.
 */
package com.solderia.hater.models.analytics;

import com.solderia.hater.models.enums.AnalyticsEventName;

public class OnboardingAnalyticsEvents {

    public static AnalyticsEvent newPushPreAskConfirmedEvent() {
        return new AnalyticsEvent(AnalyticsEventName.ONBOARDING_PUSH_PRE_ASK_CONFIRMED);
    }

    public static AnalyticsEvent newPushPreAskDeclinedEvent() {
        return new AnalyticsEvent(AnalyticsEventName.ONBOARDING_PUSH_PRE_ASK_DECLINED);
    }

    public static AnalyticsEvent newLocationPreAskConfirmedEvent() {
        return new AnalyticsEvent(AnalyticsEventName.ONBOARDING_LOCATION_PRE_ASK_CONFIRMED);
    }

    public static AnalyticsEvent newLocationPreAskDeclinedEvent() {
        return new AnalyticsEvent(AnalyticsEventName.ONBOARDING_LOCATION_PRE_ASK_DECLINED);
    }
}
