/*
 * Names every analytics event the app can record as a fixed display string, grouped by flow:
 * General, Tutorial, Profile, Hater, Dater, Chat, Share, SignUp and Onboarding. The constructor
 * stores each constant's string once, and both getRawValue and getAnalyticsFormat return it
 * unchanged. The latter satisfies IAnalyticsRepresentation, so callers can pass any constant
 * straight to analytics code. The string, not the constant name, is what reaches recorded data, so
 * renaming a constant changes nothing recorded, while editing its string starts a separately
 * counted event.
 */
package com.solderia.hater.models.enums;

import com.solderia.hater.models.IAnalyticsRepresentation;

public enum AnalyticsEventName implements IAnalyticsRepresentation<String> {

    // General
    GENERAL_APP_OPEN("General - App Open"),
    /**
     * Every string begins with its group label and " - ", matching the heading comment above it,
     * so events from one flow share the same leading text; keep that prefix when adding a constant
     * to a group.
     */
    GENERAL_APP_CLOSE("General - App Close"),
    /**
     * Started, finished, failed and cancelled variants of one flow are separate constants with
     * separate strings, so each outcome is counted as its own event rather than as a property of
     * one event.
     */
    GENERAL_SIGNUP_LOGIN_STARTED("General - Signup/Login started"),
    GENERAL_SIGNUP_LOGIN_FINISHED("General - Signup/Login finished"),
    GENERAL_SIGNUP_LOGIN_FAILED("General - Signup/Login failed"),
    GENERAL_SIGNUP_LOGIN_CANCELLED("General - Signup/Login cancelled"),
    /**
     * Pre ask and system ask are tracked as separate confirmed/declined pairs, so each prompt
     * stage produces its own answer event.
     */
    GENERAL_PUSH_PRE_ASK_CONFIRMED("General - Push pre ask confirmed"),
    GENERAL_PUSH_PRE_ASK_DECLINED("General - Push pre ask declined"),
    GENERAL_PUSH_SYSTEM_ASK_CONFIRMED("General - Push system ask confirmed"),
    GENERAL_PUSH_SYSTEM_ASK_DECLINED("General - Push system ask declined"),
    GENERAL_LOCATION_PRE_ASK_CONFIRMED("General - Location pre ask confirmed"),
    GENERAL_LOCATION_PRE_ASK_DECLINED("General - Location pre ask declined"),
    GENERAL_LOCATION_SYSTEM_ASK_CONFIRMED("General - Location system ask confirmed"),
    GENERAL_LOCATION_SYSTEM_ASK_DECLINED("General - Location system ask declined"),
    GENERAL_PUSH_OPEN("General - Push open"),
    GENERAL_DEEP_LINK_OPENED("General - Deep Link opened"),
    GENERAL_CREATE_TOPIC_STARTED("General - Create topic started"),
    GENERAL_CREATE_TOPIC_FINISHED("General - Create topic finished"),
    GENERAL_CREATE_TOPIC_CANCELLED("General - Create topic cancelled"),


    // Tutorial
    TUTORIAL_HATERMODE("Tutorial - Hatermode"),
    /**
     * Tutorial events mark each step shown and, for the swipe and tap steps, each side completed;
     * for example, TUTORIAL_HATERMODE_LEFT_SWIPE_FINISHED and its right-side counterpart are
     * separate names.
     */
    TUTORIAL_HATERMODE_FINISHED("Tutorial - Hatermode finished"),
    TUTORIAL_DATERMODE("Tutorial - Datermode"),
    TUTORIAL_DATERMODE_FINISHED("Tutorial - Datermode finished"),
    TUTORIAL_SHOW_OTHER_USER_HATELIST("Tutorial - Show other user hatelist"),
    TUTORIAL_SHOW_GOTO_DATERMODE("Tutorial - Show go to datermode "),
    TUTORIAL_EDIT_PROFILE("Tutorial - Edit profile "),
    TUTORIAL_SHOW_CURRENT_USER_HATELIST("Tutorial - Show current user hatelist"),
    TUTORIAL_TAP_LEFT_OR_RIGHT_SIDE_OF_CARD("Tutorial - Tap Left or Right Side of card"),
    TUTORIAL_HATERMODE_LEFT_SWIPE_FINISHED("Tutorial - Hatermode left swipe finished"),
    TUTORIAL_HATERMODE_RIGHT_SWIPE_FINISHED("Tutorial - Hatermode right swipe finished"),
    TUTORIAL_HATERMODE_TAP_RIGHT_FINISHED("Tutorial - Hatermode tap right finished"),
    TUTORIAL_HATERMODE_TAP_LEFT_FINISHED("Tutorial - Hatermode tap left finished"),
    TUTORIAL_DATERMODE_TAP_RIGHT_FINISHED("Tutorial - Datermode tap right finished"),
    TUTORIAL_DATERMODE_RIGHT_SWIPE_FINISHED("Tutorial - Datermode right swipe finished"),
    TUTORIAL_DATERMODE_LEFT_SWIPE_FINISHED("Tutorial - Datermode left swipe finished"),


    // Profile
    PROFILE_ADD_PHOTO("Profile - Add photo"),
    PROFILE_REMOVE_PHOTO("Profile - Remove photo"),
    PROFILE_REMOVE_TOP_HATE("Profile - Remove Top Hate"),
    PROFILE_ADD_TOP_HATE("Profile - Add Top Hate"),
    PROFILE_CHANGE_RADIUS("Profile - Change Radius"),
    /**
     * A version suffix such as " - v2" is part of the sent name, so PROFILE_ENTER_GLOBAL_MODE
     * reports "Profile - Enter global mode - v2" and is counted apart from any name without the
     * suffix.
     */
    PROFILE_ENTER_GLOBAL_MODE("Profile - Enter global mode - v2"),
    PROFILE_LEAVE_GLOBAL_MODE("Profile - Leave global mode - v2"),
    PROFILE_DELETE_ACCOUNT("Profile - Delete account"),
    PROFILE_LOGOUT("Profile - Logout"),
    PROFILE_HATE_TOPIC_PRESSED("Profile - Hate topic pressed"),
    PROFILE_HATE_TOPIC_SWIPE_STARTED("Profile - Hate topic swipe started"),
    PROFILE_HATE_TOPIC_SWIPE_FINISHED("Profile - Hate topic swipe finished"),
    PROFILE_HATE_TOPIC_SWIPE_CANCELLED("Profile - Hate topic swipe cancelled"),
    PROFILE_PROFILE_VISITED("Profile - Profile visited"),
    PROFILE_EDIT_PROFILE_PRESSED("Profile - Edit Profile pressed"),


    // Hater
    HATER_HATERMODE_VISITED("Hater - Hatermode visited"),
    HATER_HATE_TOPIC_ANSWERED("Hater - Hate topic answered - v2"),
    HATER_NO_HATE_TOPICS("Hater - No hate topics"),
    /**
     * The string need not mirror the constant name: HATER_CREATE_TOPIC_EMPTYSTATE_BUTTON_PRESSED
     * sends "Hater - Create topic empty state button pressed", so match recorded data by the
     * string, not the name.
     */
    HATER_CREATE_TOPIC_EMPTYSTATE_BUTTON_PRESSED("Hater - Create topic empty state button pressed"),
    HATER_HATE_TOPIC_REVERTED("Hater - Hate Topic reverted"),


    // Dater
    DATER_DATEMODE_VISITED("Dater - Datemode visited"),
    /**
     * The " - v3" suffix here is likewise part of the event name returned by getAnalyticsFormat.
     */
    DATER_RECOMMENDATION_ANSWERED("Dater - Recommendation answered - v3"),
    DATER_USER_PHOTO_TAPPED("Dater - User photo tapped - v2"),
    DATER_MATCH("Dater - Match - v2"),
    DATER_NO_RECOMMENDATIONS("Dater - No recommendations"),
    DATER_SHOW_USER_HATELIST("Dater - Show user hatelist"),
    DATER_TRY_GLOBAL_MODE_EMPTY_STASTE_BUTTON_PRESSED("Dater - Try global mode empty state button pressed"),


    // Chat
    CHAT_MESSAGE_SENT("Chat - Message sent"),
    CHAT_ICEBREAKER_SENT("Chat - Icebreaker sent"),
    CHAT_ICEBREAKER_ANSWERED("Chat - Icebreaker answered"),
    CHAT_VIEW_PROFILE("Chat - View Profile"),
    CHAT_USER_PHOTO_TAPPED("Chat - User photo tapped - v2"),
    CHAT_SHOW_USER_HATELIST("Chat - Show user hatelist"),
    CHAT_ICEBREAKER_STARTED("Chat - Icebreaker started"),
    CHAT_ICEBREAKER_CANCELLED("Chat - Icebreaker cancelled"),


    // Share
    SHARE_USER_TOPIC_SHARE_FINISHED("Share - User topic share finished"),
    SHARE_USER_TOPIC_SHARE_STARTED("Share - User topic share started"),

    SHARE_SCREENSHOT_STARTED("Share - Screenshot started"),
    SHARE_SCREENSHOT_FINISHED("Share - Screenshot finished"),

    SHARE_PERSONALITY_TEST_STARTED("Share - Personality test started"),
    SHARE_PERSONALITY_TEST_FINISHED("Share - Personality test finished"),

    SHARE_HATELIST_STARTED("Share - Hatelist started"),
    SHARE_HATELIST_FINISHED("Share - Hatelist finished"),

    SHARE_INVITE_FRIENDS_USED("Share - Invite Friends used"),
    SHARE_INVITE_FRIENDS_CANCELLED("Share - Invite Friends cancelled"),
    SHARE_INVITE_FRIENDS_FAILED("Share - Invite Friends failed"),


    // SignUp
    SIGNUP_LOGINSCREEN_SHOWN("SignUp - Loginscreen shown"),
    /**
     * Strings in this group start with "SignUp - " while the constants start with SIGNUP_, another
     * place where the name does not spell the string.
     */
    SIGNUP_SMS_SENT("SignUp - SMS Sent"),
    SIGNUP_FIRSTNAME_ADDED("SignUp - Firstname added"),
    SIGNUP_BIRTHDAY_ADDED("SignUp - Birthday added"),
    SIGNUP_GENDER_ADDED("SignUp - Gender added"),
    SIGNUP_INTERSTED_IN_CHANGED("SignUp - InterstedIn changed"),
    SIGNUP_ALERT_SHOWN("SignUp - Alert shown"),
    SIGNUP_SMS_SEND_FAILED("SignUp - SMS Send failed"),
    SIGNUP_LAST_SIGNUP_STEP_SHOWN("SignUp - LastSignUpStep shown"),
    SIGNUP_SMS_BACK_PRESSED("SignUp - SMS back pressed"),
    SIGNUP_SMS_SEND_PRESSED("SignUp - SMS send pressed"),
    SIGNUP_SMS_CODE_CONFIRMED("SignUp - SMS code confirmed"),
    SIGNUP_LAST_SIGNUP_STEP_CANCELLED("SignUp - LastSignUpStep cancelled"),
    SIGNUP_CREATE_ACCOUNT("SignUp - Create account"),


    // Onboarding
    ONBOARDING_PUSH_PRE_ASK_CONFIRMED("Onboarding - Push pre ask confirmed"),
    /**
     * These repeat General's push and location pre ask events under the Onboarding prefix, so the
     * same answer produces a different event name depending on which group's constant a caller
     * uses.
     */
    ONBOARDING_PUSH_PRE_ASK_DECLINED("Onboarding - Push pre ask declined"),
    ONBOARDING_LOCATION_PRE_ASK_CONFIRMED("Onboarding - Location pre ask confirmed"),
    /**
     * The semicolon ends the constant list; new constants go before it.
     */
    ONBOARDING_LOCATION_PRE_ASK_DECLINED("Onboarding - Location pre ask declined");



    /**
     * Final, so a constant's string cannot change after the enum is initialised.
     */
    private final String rawValue;

    AnalyticsEventName(String rawValue) {
        this.rawValue = rawValue;
    }

    static public AnalyticsEventName fromRawValue(String rawValue) {
        throw new UnsupportedOperationException("Currently not available.");
    }

    /**
     * Returns the same string as getAnalyticsFormat.
     */
    public String getRawValue() {
        return this.rawValue;
    }

    /**
     * Returns the stored string as is, unlike AnswerValue and MIMEType, which map their constants
     * to separate labels.
     */
    @Override
    public String getAnalyticsFormat() {
        return rawValue;
    }
}
