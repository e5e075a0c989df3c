package com.facebook.accountkit.ui;

/** Stand-in for AccountKit's login type. */
public enum LoginType {
    PHONE, EMAIL
}
