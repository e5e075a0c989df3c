/*
 * Builds the sign-up flow's analytics events through stateless static factories, each returning a
 * new AnalyticsEvent tagged with one SIGNUP_ event name. Only the account creation and alert
 * events attach properties. Every other method returns a bare event name that marks one step of
 * the flow.
 */
package com.solderia.hater.models.analytics;

import com.solderia.hater.models.enums.AnalyticsEventName;
import com.solderia.hater.models.enums.AnalyticsPropertyName;
import com.solderia.hater.models.enums.UserGenderPreference;

public class SignUpAnalyticsEvents {

    /**
     * Attaches three properties in the order birth date, gender, interested in. birthDate is
     * passed as the caller's string without parsing. Both UserGenderPreference arguments must be
     * non-null, since getAnalyticsFormat is called on each.
     */
    public static AnalyticsEvent newCreateAccountEvent(String birthDate, UserGenderPreference gender, UserGenderPreference interestedIn) {
        return new AnalyticsEvent(AnalyticsEventName.SIGNUP_CREATE_ACCOUNT, new AnalyticsEventProperty(AnalyticsPropertyName.BIRTH_DATE, birthDate)
                , new AnalyticsEventProperty(AnalyticsPropertyName.GENDER, gender.getAnalyticsFormat())
                , new AnalyticsEventProperty(AnalyticsPropertyName.INTERESTED_IN, interestedIn.getAnalyticsFormat()));
    }

    public static AnalyticsEvent newLoginScreenShownEvent() {
        return new AnalyticsEvent(AnalyticsEventName.SIGNUP_LOGINSCREEN_SHOWN);
    }

    /**
     * Each SMS step has its own event name and none carries properties: sent, send pressed, send
     * failed, back pressed and code confirmed.
     */
    public static AnalyticsEvent newSmsSentEvent() {
        return new AnalyticsEvent(AnalyticsEventName.SIGNUP_SMS_SENT);
    }

    public static AnalyticsEvent newFirstNameAddedEvent() {
        return new AnalyticsEvent(AnalyticsEventName.SIGNUP_FIRSTNAME_ADDED);
    }

    public static AnalyticsEvent newBirthdayAddedEvent() {
        return new AnalyticsEvent(AnalyticsEventName.SIGNUP_BIRTHDAY_ADDED);
    }

    public static AnalyticsEvent newGenderAddedEvent() {
        return new AnalyticsEvent(AnalyticsEventName.SIGNUP_GENDER_ADDED);
    }

    public static AnalyticsEvent newInterstedInChangedEvent() {
        return new AnalyticsEvent(AnalyticsEventName.SIGNUP_INTERSTED_IN_CHANGED);
    }

    /**
     * alertType is free text from the caller, so the reported alert kinds depend on what callers
     * pass rather than on a fixed enum.
     */
    public static AnalyticsEvent newAlertShownEvent(String alertType) {
        return new AnalyticsEvent(AnalyticsEventName.SIGNUP_ALERT_SHOWN, new AnalyticsEventProperty(AnalyticsPropertyName.ALERT_TYPE, alertType));
    }

    public static AnalyticsEvent newSmsSendFailedEvent() {
        return new AnalyticsEvent(AnalyticsEventName.SIGNUP_SMS_SEND_FAILED);
    }

    /**
     * Pairs with newLastSignUpStepCancelledEvent; both are property-less, and the event name alone
     * separates showing the step from cancelling it.
     */
    public static AnalyticsEvent newLastSignUpStepShownEvent() {
        return new AnalyticsEvent(AnalyticsEventName.SIGNUP_LAST_SIGNUP_STEP_SHOWN);
    }

    public static AnalyticsEvent newSmsBackPressedEvent() {
        return new AnalyticsEvent(AnalyticsEventName.SIGNUP_SMS_BACK_PRESSED);
    }

    public static AnalyticsEvent newSmsSendPressedEvent() {
        return new AnalyticsEvent(AnalyticsEventName.SIGNUP_SMS_SEND_PRESSED);
    }

    public static AnalyticsEvent newSmsCodeConfirmedEvent() {
        return new AnalyticsEvent(AnalyticsEventName.SIGNUP_SMS_CODE_CONFIRMED);
    }

    public static AnalyticsEvent newLastSignUpStepCancelledEvent() {
        return new AnalyticsEvent(AnalyticsEventName.SIGNUP_LAST_SIGNUP_STEP_CANCELLED);
    }
}
