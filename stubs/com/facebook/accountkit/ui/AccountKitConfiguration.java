package com.facebook.accountkit.ui;

import java.io.Serializable;

/** Stand-in for AccountKit's login configuration, handed to AccountKitActivity. */
public final class AccountKitConfiguration implements Serializable {
    /**
     * Only three settings are kept; AccountKit's configuration holds many more options.
     */
    final LoginType loginType;
    final AccountKitActivity.ResponseType responseType;
    final String defaultCountryCode;

    AccountKitConfiguration(LoginType loginType, AccountKitActivity.ResponseType responseType, String defaultCountryCode) {
        this.loginType = loginType;
        this.responseType = responseType;
        this.defaultCountryCode = defaultCountryCode;
    }
}
