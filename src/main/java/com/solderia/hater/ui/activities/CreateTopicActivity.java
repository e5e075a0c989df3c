/*
 * Hosts CreateTopicFragment to create a topic. It passes the analytics source from the intent to
 * the fragment and returns the created Topic to the caller as a RESULT_OK result.
 */
package com.solderia.hater.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solderia.hater.models.Topic;
import com.solderia.hater.models.enums.Source;
import com.solderia.hater.ui.fragments.CreateTopicFragment;
import com.solderia.hater.ui.interfaces.CreateTopicListener;

public class CreateTopicActivity extends FrameActivity implements CreateTopicListener {

    private Source analyticsSource;

    public static Intent createIntent(Context ctx, Source source) {
        Intent intent = new Intent(ctx, CreateTopicActivity.class);
        intent.putExtra("extras.analytics_source", source);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate, because FrameActivity.onCreate calls getFragment, and
        // getFragment reads this field. Read later, the fragment would get null.
        this.analyticsSource = (Source) getIntent()
                .getSerializableExtra("extras.analytics_source");

        super.onCreate(savedInstanceState);
        // The default result is cancelled, and only onTopicCreated replaces it with RESULT_OK.
        setResult(RESULT_CANCELED);
    }

    @Override
    public Fragment getFragment() {
        return CreateTopicFragment.newInstance(analyticsSource);
    }

    @Override
    public void onTopicCreated(Topic topic) {
        Intent intent = new Intent();
        intent.putExtra("extras.topic", topic);
        setResult(RESULT_OK, intent);

        finish();
    }
}
