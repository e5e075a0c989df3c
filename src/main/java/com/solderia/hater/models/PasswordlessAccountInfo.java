/*
 * Immutable holder for an access token, an external user id and a user name, set once in the
 * constructor and read through getters. No value is checked, so any of them may be null.
 */
package com.solderia.hater.models;

public class PasswordlessAccountInfo {

    private final String accessToken;
    private final String externalUserId;
    private final String userName;

    public PasswordlessAccountInfo(String accessToken, String externalUserId, String userName) {
        this.accessToken = accessToken;
        this.externalUserId = externalUserId;
        this.userName = userName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getExternalUserId() {
        return externalUserId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Prints all three values, the access token included.
     */
    @Override
    public String toString() {
        return "PasswordlessAccountInfo{" +
                "accessToken='" + accessToken + '\'' +
                ", externalUserId='" + externalUserId + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
