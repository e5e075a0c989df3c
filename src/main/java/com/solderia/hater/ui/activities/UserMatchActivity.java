/*
 * Shows one match in a hosted fragment and returns that match to the caller. The result is
 * RESULT_OK when the user picks chat, and RESULT_CANCELED when they dismiss the match or leave.
 * The match arrives in the extra that createIntent sets and is kept in a field for getFragment.
 * Every result intent carries it back under the same key.
 */
package com.solderia.hater.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solderia.hater.models.Match;
import com.solderia.hater.ui.fragments.UserMatchFragment;
import com.solderia.hater.ui.interfaces.UserMatchListener;

public class UserMatchActivity extends FrameActivity implements UserMatchListener {
    public static Intent createIntent(Context context, Match match) {
        Intent intent = new Intent(context, UserMatchActivity.class);
        intent.putExtra("extras.match", match);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }

    private Match match;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the field is already filled if base-class creation reaches
        // getFragment.
        match = getIntent().getParcelableExtra("extras.match");
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("extras.match", match);
        // Preset so a back press still returns the match, letting the caller tell which match was
        // left.
        setResult(Activity.RESULT_CANCELED, result);
    }

    @Override
    public Fragment getFragment() {
        return UserMatchFragment.newInstance(match);
    }

    @Override
    public void onMatchUserChat(Match match) {
        Intent result = new Intent();
        result.putExtra("extras.match", match);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    @Override
    public void onDismissMatchUser(Match match) {
        final Intent result = new Intent();
        result.putExtra("extras.match", match);
        setResult(Activity.RESULT_CANCELED, result);
        finish();
    }
}
