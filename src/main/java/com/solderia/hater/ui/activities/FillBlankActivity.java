/*
 * Walks the user through turning an ice breaker into a topic. It first shows FillBlankFragment and
 * may switch to CreateCardFragment in the same frame. It finishes with a RESULT_OK intent carrying
 * either a HateTopic or a CustomTopic, along with the ice breaker and MIME values it was started
 * with. Analytics events mark the start, on first creation only, and each finish.
 */
package com.solderia.hater.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solderia.hater.R;
import com.solderia.hater.models.CustomTopic;
import com.solderia.hater.models.HateTopic;
import com.solderia.hater.models.IceBreaker;
import com.solderia.hater.models.analytics.ChatAnalyticsEvents;
import com.solderia.hater.models.analytics.GeneralAnalyticsEvents;
import com.solderia.hater.models.enums.MIMEType;
import com.solderia.hater.models.enums.Source;
import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.ui.fragments.CreateCardFragment;
import com.solderia.hater.ui.fragments.FillBlankFragment;
import com.solderia.hater.ui.interfaces.BlankFilledListener;
import com.solderia.hater.ui.interfaces.CreateCardListener;

import dagger.android.AndroidInjection;

public class FillBlankActivity extends ConnectivityActivity
        implements BlankFilledListener, CreateCardListener {

    /**
     * Package-visible so that FillBlankActivity_MembersInjector can assign it directly.
     */
    AnalyticsTracker analyticsService;

    private MIMEType mimeType;
    /**
     * The raw MIME string is kept apart from the enum and echoed back in both success results.
     */
    private String mimeTypeRawValue;
    private Source analyticsSource;

    public static Intent createIntent(Context ctx, IceBreaker iceBreaker, Source source,
                                      MIMEType mimeType, String rawMimeType, int messageCount) {
        Intent intent = new Intent(ctx, FillBlankActivity.class);
        intent.putExtra("extras.ice_breaker", iceBreaker);
        intent.putExtra("extras.analytics_source", source);
        intent.putExtra("extras.mime_type", mimeType);
        intent.putExtra("extras.mime_type_raw", rawMimeType);
        intent.putExtra("extras.messages_in_conversation", messageCount);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so that analyticsService and the inherited session
        // field are set before any lifecycle code or event tracking uses them.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);

        analyticsSource = (Source) getIntent().getSerializableExtra("extras.analytics_source");

        mimeType = (MIMEType) getIntent().getSerializableExtra("extras.mime_type");
        mimeTypeRawValue = getIntent().getStringExtra("extras.mime_type_raw");
        IceBreaker iceBreaker = getIntent().getParcelableExtra("extras.ice_breaker");

        // Defaults to 0 when the caller passed no message count.
        int messagesInConversation = getIntent()
                .getIntExtra("extras.messages_in_conversation", 0);

        // Fill resulting intent with analytics-related stuff.
        Intent resultIntent = new Intent();
        // The cancelled result carries the analytics source, the MIME type and the message count,
        // so a caller can log an abandoned flow. The success results below carry no message count
        // or source.
        resultIntent.putExtra("extras.analytics_source", analyticsSource);
        resultIntent.putExtra("extras.mime_type", mimeType);
        resultIntent.putExtra("extras.messages_in_conversation", messagesInConversation);
        setResult(RESULT_CANCELED, resultIntent);

        // Only on first creation. After recreation the fragment manager restores whichever
        // fragment was current, including CreateCardFragment.
        if (savedInstanceState == null) {
            FillBlankFragment fragment = FillBlankFragment.newInstance(iceBreaker);

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frame, fragment)
                    .commit();

            // Send create topic started analytics event
            analyticsService.track(GeneralAnalyticsEvents.newCreateTopicStartedEvent(analyticsSource));

            // Send ice breaker started analytics event
            if (mimeType != null) {
                analyticsService.track(ChatAnalyticsEvents.
                        newIceBreakerStartedEvent(messagesInConversation, mimeType));
            }
        }
    }

    @Override
    public void onCreateCard(IceBreaker iceBreaker) {
        // Ignores the request once state is saved, since committing the replace then would throw.
        // The tap is lost, and the fill-blank screen stays.
        if (getSupportFragmentManager().isStateSaved()) {
            return;
        }

        CreateCardFragment fragment = CreateCardFragment.newInstance(iceBreaker);
        // The replace is not added to the back stack, so back from the card screen leaves the
        // activity with the cancelled result instead of returning to FillBlankFragment.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame, fragment)
                .commit();
    }

    @Override
    public void onBlankFilled(IceBreaker iceBreaker, HateTopic hateTopic) {
        // Send create topic finished analytics event
        analyticsService.track(GeneralAnalyticsEvents.newCreateTopicFinishedEvent(analyticsSource));

        // A caller tells the two success paths apart by which key is present: "extras.hate_topic"
        // here or "extras.custom_topic" in onCardCreated.
        Intent intent = new Intent();
        intent.putExtra("extras.ice_breaker", iceBreaker);
        intent.putExtra("extras.hate_topic", hateTopic);
        intent.putExtra("extras.mime_type", mimeType);
        intent.putExtra("extras.mime_type_raw", mimeTypeRawValue);

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCardCreated(IceBreaker iceBreaker, CustomTopic customTopic) {
        // Send create topic finished analytics event
        analyticsService.track(GeneralAnalyticsEvents.newCreateTopicFinishedEvent(analyticsSource));

        // Same as onBlankFilled except for the topic key, and both track the same finished event.
        Intent intent = new Intent();
        intent.putExtra("extras.ice_breaker", iceBreaker);
        intent.putExtra("extras.custom_topic", customTopic);
        intent.putExtra("extras.mime_type", mimeType);
        intent.putExtra("extras.mime_type_raw", mimeTypeRawValue);

        setResult(RESULT_OK, intent);
        finish();
    }
}
