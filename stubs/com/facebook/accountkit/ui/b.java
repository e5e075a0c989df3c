package com.facebook.accountkit.ui;

/** Stand-in for AccountKit's AccountKitConfigurationBuilder. */
public final class b {
    private final LoginType loginType;
    private final AccountKitActivity.ResponseType responseType;
    private String defaultCountryCode;

    public b(LoginType loginType, AccountKitActivity.ResponseType responseType) {
        this.loginType = loginType;
        this.responseType = responseType;
    }

    /** setDefaultCountryCode */
    public b a(String countryCode) {
        this.defaultCountryCode = countryCode;
        return this;
    }

    /** build */
    public AccountKitConfiguration a() {
        return new AccountKitConfiguration(loginType, responseType, defaultCountryCode);
    }
}
