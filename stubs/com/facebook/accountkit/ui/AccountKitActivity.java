package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.accountkit.AccountKitLoginResult;

/**
 * Stand-in for AccountKit's phone-login screen; phone sign-in is not rebuilt here. It confirms the
 * stand-in phone number at once and returns an authorization code made from it, which the backend
 * stand-in exchanges for that number's account.
 */
public class AccountKitActivity extends Activity {
    /** The extra that carries the configuration. */
    public static final String a = "AccountKitConfiguration";
    /** The phone number this stand-in confirms. */
    public static String phoneNumber = "+15550100";

    public enum ResponseType {
        CODE, TOKEN
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountKitConfiguration configuration = (AccountKitConfiguration) getIntent().getSerializableExtra(a);
        AccountKitLoginResult result = configuration == null
            ? new AccountKitLoginResult(null, "no configuration given", false)
            : new AccountKitLoginResult("phone:" + phoneNumber, null, false);
        setResult(RESULT_OK, new Intent().putExtra("account_kit_log_in_result", result));
        finish();
    }
}
