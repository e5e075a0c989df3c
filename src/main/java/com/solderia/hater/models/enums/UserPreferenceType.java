/*
 * Names the six kinds of user preference, with no raw values or decoding.
 */
package com.solderia.hater.models.enums;

public enum UserPreferenceType {
    GENDER,
    GENDER_INTEREST,
    LOCATION_RANGE,
    AGE_MINIMUM,
    AGE_MAXIMUM,
    PROFILE_PICTURE
}
