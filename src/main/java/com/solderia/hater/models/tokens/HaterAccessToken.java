/*
 * Immutable result of an authentication, holding the access and refresh tokens, their timestamps
 * and an optional user profile. Beyond the plain getters it derives two facts. isValid compares
 * expiry with the current clock on each call, and isNewUser treats a missing profile as a new
 * account. toString reports isNewUser alongside the stored fields.
 */
package com.solderia.hater.models.tokens;

import com.solderia.hater.models.User;

import java.util.Date;

public class HaterAccessToken {

    private final String client;

    private final int userId;

    private final String userName;

    private final String tokenType;

    private final String accessToken;

    private final String refreshToken;

    /**
     * The Date objects are kept by reference, and the getters return those same instances, so
     * changing one from outside alters this token's timestamps.
     */
    private final Date issuedAt;

    private final Date expiry;

    /**
     * Stored as given; isValid does not read it and relies on expiry instead.
     */
    private final double expiresIn;

    private final Date refreshExpiry;

    private final User userProfile;

    public HaterAccessToken(String client, int userId, String userName, String tokenType,
                            String accessToken, String refreshToken,
                            Date issuedAt, Date expiry, double expiresIn,
                            Date refreshExpiry, User userProfile) {
        this.client = client;
        this.userId = userId;
        this.userName = userName;
        this.tokenType = tokenType;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.issuedAt = issuedAt;
        this.expiry = expiry;
        this.expiresIn = expiresIn;
        this.refreshExpiry = refreshExpiry;
        this.userProfile = userProfile;
    }

    public String getClient() {
        return this.client;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public Date getIssuedAt() {
        return issuedAt;
    }

    public Date getExpiry() {
        return expiry;
    }

    /**
     * Evaluated against a fresh Date on each call, so the same object can later return false. An
     * expiry exactly equal to now counts as invalid because after is strict, and a null expiry
     * throws NullPointerException.
     */
    public boolean isValid() {
        return expiry.after(new Date());
    }

    public double getExpiresIn() {
        return expiresIn;
    }

    public Date getRefreshExpiry() {
        return refreshExpiry;
    }

    /**
     * A null profile is the only marker of a new user; no other field records it.
     */
    public boolean isNewUser() {return userProfile == null;}

    public User getUserProfile() {
        return userProfile;
    }

    @Override
    public String toString() {
        return "HaterAccessToken{" +
                "client='" + client + '\'' +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", tokenType='" + tokenType + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", issuedAt=" + issuedAt +
                ", expiry=" + expiry +
                ", expiresIn=" + expiresIn +
                ", refreshExpiry=" + refreshExpiry +
                ", isNewUser=" + isNewUser() +
                ", userProfile=" + userProfile +
                '}';
    }
}
