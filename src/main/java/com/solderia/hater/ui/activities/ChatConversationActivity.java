/*
 * Hosts ChatConversationFragment in a single frame. The fragment receives the two user ids and the
 * first name that createIntent put into the intent.
 */
package com.solderia.hater.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.solderia.hater.ui.fragments.ChatConversationFragment;

public class ChatConversationActivity extends FrameActivity {

    /**
     * The extra keys written here must match those read in getFragment.
     */
    public static Intent createIntent(Context ctx, int userId, String firstName, int otherUserId) {
        Intent intent = new Intent(ctx, ChatConversationActivity.class);
        intent.putExtra("extras.app_user_id", userId);
        intent.putExtra("extras.app_user_first_name", firstName);
        intent.putExtra("extras.partner_user_id", otherUserId);
        // The chat screen opens without the usual activity transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }

    @Override
    public Fragment getFragment() {
        // A missing id arrives as -1, and a missing first name arrives as null.
        return ChatConversationFragment.newInstance(
                getIntent().getIntExtra("extras.app_user_id", -1),
                getIntent().getStringExtra("extras.app_user_first_name"),
                getIntent().getIntExtra("extras.partner_user_id", -1)
        );
    }
}
