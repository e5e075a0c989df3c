/*
 * Opens a profile screen: createIntent puts the app user's id and the requested user's id into
 * extras, and getFragment reads them back to build a ProfileFragment, using -1 for any missing
 * extra.
 */
package com.solderia.hater.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.solderia.hater.ui.fragments.ProfileFragment;

public class ProfileActivity extends FrameActivity {
    public static Intent createIntent(Context context, int appUserId, int requestedUserId) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("extras.app_user_id", appUserId);
        intent.putExtra("extras.requested_user_id", requestedUserId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }

    @Override
    public Fragment getFragment() {
        return ProfileFragment.newInstance(getIntent().getIntExtra("extras.app_user_id", -1),
                getIntent().getIntExtra("extras.requested_user_id", -1));
    }
}
