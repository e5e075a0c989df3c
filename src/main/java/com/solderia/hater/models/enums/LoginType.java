/*
 * Names the two login methods, each backed by a string used as both its raw value and its
 * analytics format.
 */
package com.solderia.hater.models.enums;

import com.solderia.hater.models.IAnalyticsRepresentation;

public enum LoginType implements IAnalyticsRepresentation<String> {
    FACEBOOK(LoginType.RawValues.FACEBOOK),
    ACCOUNT_KIT(RawValues.ACCOUNT_KIT);

    private final String rawValue;

    LoginType(String rawValue) {
        this.rawValue = rawValue;
    }

    /**
     * Matches case-insensitively, so "accountkit" gives ACCOUNT_KIT. Anything else throws
     * IllegalArgumentException, and null throws NullPointerException because the argument is the
     * receiver of equalsIgnoreCase.
     */
    static public LoginType fromRawValue(String rawValue) {
        if (rawValue.equalsIgnoreCase(LoginType.RawValues.FACEBOOK)) {
            return LoginType.FACEBOOK;
        } else if (rawValue.equalsIgnoreCase(LoginType.RawValues.ACCOUNT_KIT)) {
            return LoginType.ACCOUNT_KIT;
        } else {
            throw new IllegalArgumentException("Unknown rawValue:" + rawValue);
        }
    }

    public String getRawValue() {
        return this.rawValue;
    }

    @Override
    public String getAnalyticsFormat() {
        return rawValue;
    }

    static class RawValues {
        private static final String FACEBOOK = "Facebook";
        private static final String ACCOUNT_KIT = "AccountKit";

        private RawValues() {}
    }
}
