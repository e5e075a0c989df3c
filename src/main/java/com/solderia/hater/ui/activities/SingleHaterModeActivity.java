/*
 * Shows a single hate topic in a full-screen activity and returns the user's answer to the caller
 * as an activity result. Callers build the launch intent with one of the two createIntent
 * overloads. getFragment reads that intent's extras back to configure the hosted fragment, which
 * reports through onAnswered. onAnswered puts the topic and the chosen answer into a RESULT_OK
 * intent and closes the screen. Until then the result stays RESULT_CANCELED.
 */
package com.solderia.hater.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solderia.hater.models.HateTopic;
import com.solderia.hater.models.enums.AnswerValue;
import com.solderia.hater.ui.fragments.SingleHaterModeFragment;
import com.solderia.hater.ui.interfaces.TopicAnswerListener;

public class SingleHaterModeActivity extends FrameActivity implements TopicAnswerListener {
    /**
     * Sets the percentage and analytics flags to true and the top-hate flag to showKws.
     */
    public static Intent createIntent(Context context, HateTopic hateTopic, boolean showKws) {
        Intent intent = new Intent(context, SingleHaterModeActivity.class);
        intent.putExtra("extras.hate_topic", hateTopic);
        intent.putExtra("extras.is_top_hate", showKws);
        intent.putExtra("extras.show_percentage", true);
        intent.putExtra("extras.report_analytics", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }

    /**
     * Stores only the topic, so getFragment falls back to false for all three boolean flags.
     */
    public static Intent createIntent(Context context, HateTopic hateTopic) {
        Intent intent = new Intent(context, SingleHaterModeActivity.class);
        intent.putExtra("extras.hate_topic", hateTopic);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preset result, so leaving by back press before answering reports RESULT_CANCELED with no
        // data.
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    public Fragment getFragment() {
        HateTopic topic = getIntent().getParcelableExtra("extras.hate_topic");
        boolean showKws = getIntent().getBooleanExtra("extras.is_top_hate", false);
        boolean showPercentage = getIntent().getBooleanExtra("extras.show_percentage", false);
        boolean reportAnalytics = getIntent().getBooleanExtra("extras.report_analytics", false);
        return SingleHaterModeFragment.newInstance(topic, showKws, showPercentage, reportAnalytics);
    }

    @Override
    public void onAnswered(HateTopic topic, AnswerValue value) {
        final Intent result = new Intent();
        result.putExtra("extras.hate_topic", topic);
        result.putExtra("extras.answer_type", value);
        setResult(Activity.RESULT_OK, result);
        finish();
        // Zero animations match FLAG_ACTIVITY_NO_ANIMATION on launch, so the screen also closes
        // without a transition.
        overridePendingTransition(0, 0);
    }
}
