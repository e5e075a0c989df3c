package com.facebook.accountkit;

/** Stand-in for AccountKit's login error. */
public final class AccountKitError {
    private final String message;

    public AccountKitError(String message) {
        this.message = message;
    }

    /** getUserFacingMessage */
    public String c() {
        return message;
    }

    @Override
    public String toString() {
        return "AccountKitError: " + message;
    }
}
