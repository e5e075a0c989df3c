/*
 * Static factories for app-wide events such as app open and close, sign-up or login, permission
 * pre-asks, push opens and topic creation. Each returns a new event with a fixed name and at most
 * one property: the login type, mode or push type go under TYPE, and the source goes under SOURCE,
 * each as its getAnalyticsFormat string, so a null enum argument throws a NullPointerException.
 * Five factories throw UnsupportedOperationException instead of returning an event.
 */
package com.solderia.hater.models.analytics;

import com.solderia.hater.models.enums.AnalyticsEventName;
import com.solderia.hater.models.enums.AnalyticsPropertyName;
import com.solderia.hater.models.enums.LoginType;
import com.solderia.hater.models.enums.Mode;
import com.solderia.hater.models.enums.PushType;
import com.solderia.hater.models.enums.Source;

public class GeneralAnalyticsEvents {

    /**
     * Neither app open nor app close carries properties.
     */
    public static AnalyticsEvent newAppOpenEvent() {
        return new AnalyticsEvent(AnalyticsEventName.GENERAL_APP_OPEN);
    }

    public static AnalyticsEvent newAppCloseEvent() {
        return new AnalyticsEvent(AnalyticsEventName.GENERAL_APP_CLOSE);
    }

    /**
     * The four sign-up or login factories differ only in event name; the same LoginType value
     * yields the same TYPE string across started, finished, failed and cancelled.
     */
    public static AnalyticsEvent newSignUpOrLoginStartedEvent(LoginType loginType) {
        return new AnalyticsEvent(AnalyticsEventName.GENERAL_SIGNUP_LOGIN_STARTED, new AnalyticsEventProperty<>(AnalyticsPropertyName.TYPE, loginType.getAnalyticsFormat()));
    }

    public static AnalyticsEvent newSignUpOrLoginFinishedEvent(LoginType loginType) {
        return new AnalyticsEvent(AnalyticsEventName.GENERAL_SIGNUP_LOGIN_FINISHED, new AnalyticsEventProperty<>(AnalyticsPropertyName.TYPE, loginType.getAnalyticsFormat()));
    }

    public static AnalyticsEvent newSignUpOrLoginFailedEvent(LoginType loginType) {
        return new AnalyticsEvent(AnalyticsEventName.GENERAL_SIGNUP_LOGIN_FAILED, new AnalyticsEventProperty<>(AnalyticsPropertyName.TYPE, loginType.getAnalyticsFormat()));
    }

    public static AnalyticsEvent newSignUpOrLoginCancelledEvent(LoginType loginType) {
        return new AnalyticsEvent(AnalyticsEventName.GENERAL_SIGNUP_LOGIN_CANCELLED, new AnalyticsEventProperty<>(AnalyticsPropertyName.TYPE, loginType.getAnalyticsFormat()));
    }

    /**
     * Unlike the onboarding pre-ask events, these record the given mode as TYPE.
     */
    public static AnalyticsEvent newPushPreAskConfirmedEvent(Mode mode) {
        return new AnalyticsEvent(AnalyticsEventName.GENERAL_PUSH_PRE_ASK_CONFIRMED, new AnalyticsEventProperty<>(AnalyticsPropertyName.TYPE, mode.getAnalyticsFormat()));
    }

    public static AnalyticsEvent newPushPreAskDeclinedEvent(Mode mode) {
        return new AnalyticsEvent(AnalyticsEventName.GENERAL_PUSH_PRE_ASK_DECLINED, new AnalyticsEventProperty<>(AnalyticsPropertyName.TYPE, mode.getAnalyticsFormat()));
    }

    /**
     * Always throws, so callers must not rely on it to produce an event; the same holds for the
     * other system-ask factories and the deep-link factory.
     */
    public static AnalyticsEvent newPushSystemAskConfirmed() {
        throw new UnsupportedOperationException("Currently unavailable.");
    }

    public static AnalyticsEvent newPushSystemAskDeclined() {
        throw new UnsupportedOperationException("Currently unavailable.");
    }

    /**
     * Location pre-ask mirrors the push pre-ask pair, with the mode as TYPE.
     */
    public static AnalyticsEvent newLocationPreAskConfirmedEvent(Mode mode) {
        return new AnalyticsEvent(AnalyticsEventName.GENERAL_LOCATION_PRE_ASK_CONFIRMED, new AnalyticsEventProperty<>(AnalyticsPropertyName.TYPE, mode.getAnalyticsFormat()));
    }

    public static AnalyticsEvent newLocationPreAskDeclinedEvent(Mode mode) {
        return new AnalyticsEvent(AnalyticsEventName.GENERAL_LOCATION_PRE_ASK_DECLINED, new AnalyticsEventProperty<>(AnalyticsPropertyName.TYPE, mode.getAnalyticsFormat()));
    }

    public static AnalyticsEvent newLocationSystemAskConfirmedEvent() {
        throw new UnsupportedOperationException("Currently unavailable.");
    }

    public static AnalyticsEvent newLocationSystemAskDeclinedEvent() {
        throw new UnsupportedOperationException("Currently unavailable.");
    }

    /**
     * The push type goes under TYPE, the same key the login and mode events use, so the event name
     * is what tells these values apart.
     */
    public static AnalyticsEvent newPushOpenEvent(PushType pushType) {
        return new AnalyticsEvent(AnalyticsEventName.GENERAL_PUSH_OPEN, new AnalyticsEventProperty<>(AnalyticsPropertyName.TYPE, pushType.getAnalyticsFormat()));
    }

    public static AnalyticsEvent newDeepLinkOpened() {
        throw new UnsupportedOperationException("Currently unavailable.");
    }

    /**
     * The three topic-creation factories put the source under SOURCE rather than TYPE.
     */
    public static AnalyticsEvent newCreateTopicStartedEvent(Source source) {
        return new AnalyticsEvent(AnalyticsEventName.GENERAL_CREATE_TOPIC_STARTED, new AnalyticsEventProperty<>(AnalyticsPropertyName.SOURCE, source.getAnalyticsFormat()));
    }

    public static AnalyticsEvent newCreateTopicFinishedEvent(Source source) {
        return new AnalyticsEvent(AnalyticsEventName.GENERAL_CREATE_TOPIC_FINISHED, new AnalyticsEventProperty<>(AnalyticsPropertyName.SOURCE, source.getAnalyticsFormat()));
    }

    public static AnalyticsEvent newCreateTopicCancelledEvent(Source source) {
        return new AnalyticsEvent(AnalyticsEventName.GENERAL_CREATE_TOPIC_CANCELLED, new AnalyticsEventProperty<>(AnalyticsPropertyName.SOURCE, source.getAnalyticsFormat()));
    }
}
