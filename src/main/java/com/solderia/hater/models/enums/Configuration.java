package com.solderia.hater.models.enums;

/**
 * The app's OAuth client credentials, sent with every token grant.
 */
public enum Configuration {
    CLIENT_ID("hater-android"),
    CLIENT_SECRET("hater-android-secret");

    private final String value;

    Configuration(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
