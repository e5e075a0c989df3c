/*
 * Hosts a screen for replacing one top hate topic with another and returns the choice to the
 * caller as an activity result. createIntent puts the current top list and the topic to replace
 * into extras, and getFragment passes them to ReplaceTopHatesFragment. onReplaceTopHate returns
 * the old and new topics with RESULT_OK and closes the screen.
 */
package com.solderia.hater.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solderia.hater.models.HateTopic;
import com.solderia.hater.ui.fragments.ReplaceTopHatesFragment;
import com.solderia.hater.ui.interfaces.ReplaceTopHatesListener;

import java.util.ArrayList;
import java.util.List;

public class ReplaceTopHatesActivity extends FrameActivity implements ReplaceTopHatesListener {
    public static Intent createIntent(Context context, List<HateTopic> topHates, HateTopic oldTopHate) {
        Intent intent = new Intent(context, ReplaceTopHatesActivity.class);
        intent.putExtra("extras.hate_topic", oldTopHate);
        // The cast requires callers to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        intent.putParcelableArrayListExtra("extras.top_hates", (ArrayList<HateTopic>) topHates);

        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // RESULT_CANCELED is the default, so leaving without picking a topic reports a cancel to
        // the caller.
        setResult(RESULT_CANCELED);
    }

    @Override
    public Fragment getFragment() {
        return ReplaceTopHatesFragment.newInstance(
                getIntent().<HateTopic>getParcelableArrayListExtra("extras.top_hates"),
                (HateTopic) getIntent().getParcelableExtra("extras.hate_topic"));
    }

    @Override
    public void onReplaceTopHate(HateTopic oldTopHate, HateTopic newTopHate) {
        Intent data = new Intent();
        data.putExtra("extras.old_top_hate", oldTopHate);
        data.putExtra("extras.top_hate", newTopHate);

        setResult(RESULT_OK, data);

        finish();
    }
}
