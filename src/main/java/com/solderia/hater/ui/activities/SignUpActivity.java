/*
 * Hosts the sign-up form and reports the outcome as an activity result. Two createIntent overloads
 * start it with either a user name or a FacebookUser, and getFragment builds SignUpFragment from
 * whichever of the two the Intent carries. The fragment reports back through SignUpListener: a
 * created account returns RESULT_OK with the user and a Facebook flag, and a cancel returns
 * RESULT_CANCELED.
 */
package com.solderia.hater.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.solderia.hater.R;
import com.solderia.hater.models.FacebookUser;
import com.solderia.hater.models.User;
import com.solderia.hater.ui.fragments.SignUpFragment;
import com.solderia.hater.ui.interfaces.SignUpListener;

public class SignUpActivity extends AppCompatActivity implements SignUpListener {
    public static Intent createIntent(Context context, int appUserId, String appUserName) {
        Intent intent = new Intent(context, SignUpActivity.class);
        intent.putExtra("extras.user_id", appUserId);
        intent.putExtra("extras.user_name", appUserName);

        return intent;
    }

    public static Intent createIntent(Context context, int appUserId, FacebookUser facebookUser) {
        Intent intent = new Intent(context, SignUpActivity.class);
        intent.putExtra("extras.user_id", appUserId);
        intent.putExtra("extras.facebook_user", facebookUser);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // RESULT_CANCELED is the default, so leaving with back reports a cancel to the caller.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.activity_frame);

        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame, getFragment())
                    .commit();
        }
    }

    public Fragment getFragment() {
        // The Facebook extra picks the variant; without it the name extra is used, which is null
        // if neither was set. A missing user id reads as -1.
        if (getIntent().hasExtra("extras.facebook_user")) {
            return SignUpFragment.newInstance(getIntent().getIntExtra("extras.user_id", -1),
                    (FacebookUser) getIntent().getParcelableExtra("extras.facebook_user"));
        } else {
            return SignUpFragment.newInstance(getIntent().getIntExtra("extras.user_id", -1),
                    getIntent().getStringExtra("extras.user_name"));
        }
    }

    @Override
    public void onAccountCreated(User user, boolean isFacebookUser) {
        Intent data = new Intent();
        data.putExtra("extras.user", user);
        data.putExtra("extras.is_facebook_user", isFacebookUser);

        setResult(RESULT_OK, data);

        finish();
    }

    @Override
    public void onAccountCreateCanceled() {
        setResult(RESULT_CANCELED);

        finish();
    }
}
