/*
 * Names the property keys attached to analytics events, each a fixed string returned unchanged by
 * both getRawValue and getAnalyticsFormat.
 */
package com.solderia.hater.models.enums;

import com.solderia.hater.models.IAnalyticsRepresentation;

public enum AnalyticsPropertyName implements IAnalyticsRepresentation<String> {

    TYPE("Type"),
    PUSH_ENABLED("Push Enabled"),
    LOCATION_ENABLED("Location Enabled"),


    MODE("Mode"),
    TOTAL_PHOTOS("Total photos"),
    TOTAL_TOPHATES("Total Tophates"),
    TOP_HATE("Top Hate"),
    OLD_RADIUS("Old Radius"),
    NEW_RADIUS("New Radius"),


    ANSWER("Answer"),
    OTHER_USER("Other User"),
    TOTAL_MESSAGES("Total Messages"),


    TOPIC("Topic"),
    /**
     * Keys mix spaced words like "Push Enabled" with joined words like "SharingType"; the string
     * is the key sent, so reuse existing spellings exactly.
     */
    SHARING_TYPE("SharingType"),
    ALERT_TYPE("AlertType"),
    BIRTH_DATE("BirthDate"),
    GENDER("Gender"),
    INTERESTED_IN("InterestedIn"),
    /**
     * The constant ANSWER_TYPE sends the key "IceBreakerType", so code and recorded data use
     * different names for this property.
     */
    ANSWER_TYPE("IceBreakerType"),

    SIDE("Side"),
    LOCATION_NAME("LocationName"),
    IS_GIF("IsGif"),
    IS_TOPHATE("IsTopHate"),
    IS_OWN_TOPIC("IsOwnTopic"),
    IS_GLOBAL_MODE("IsGlobalMode"),
    SOURCE("Source"),
    REFERRING_LINK("ReferringLink"),
    CHANNEL("Channel"),
    FEATURE("Feature");


    private final String rawValue;

    AnalyticsPropertyName(String rawValue) {
        this.rawValue = rawValue;
    }

    static public AnalyticsPropertyName fromRawValue(String rawValue) {
        throw new UnsupportedOperationException("Currently not available.");
    }

    public String getRawValue() {
        return this.rawValue;
    }

    @Override
    public String getAnalyticsFormat() {
        return rawValue;
    }
}
