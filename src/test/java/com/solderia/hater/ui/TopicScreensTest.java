package com.solderia.hater.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.solderia.hater.R;
import com.solderia.hater.models.Answer;
import com.solderia.hater.models.HateTopic;
import com.solderia.hater.models.MediaMetadata;
import com.solderia.hater.models.Topic;
import com.solderia.hater.models.enums.AnswerValue;
import com.solderia.hater.models.enums.Source;
import com.solderia.hater.services.Fixture;
import com.solderia.hater.services.TopicService;
import com.solderia.swipecardview.SwipeCardView;
import com.solderia.hater.ui.activities.ChooseGifActivity;
import com.solderia.hater.ui.activities.CreateTopicActivity;
import com.solderia.hater.ui.activities.ReplaceTopHatesActivity;
import com.solderia.hater.ui.activities.SingleHaterModeActivity;
import com.solderia.hater.ui.activities.TopHatesListActivity;
import com.solderia.hater.ui.fragments.CreateTopicFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TopicScreensApp.class, shadows = android.support.v4.app.JobRunner.CapturingJobScheduler.class)
public class TopicScreensTest {
    int me;

    @Before
    public void logIn() throws Exception {
        Fixture.setUp();
        me = Fixture.facebookLogin("topics-" + System.nanoTime()).getUserId();
    }

    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void createsATopicOfAtMost80CharactersWithAGifAndSendsIt() throws Exception {
        CreateTopicActivity activity = Robolectric.buildActivity(CreateTopicActivity.class,
                CreateTopicActivity.createIntent(RuntimeEnvironment.getApplication(), Source.HATER_MODE)).setup().get();
        CreateTopicFragment fragment = (CreateTopicFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        EditText input = activity.findViewById(R.id.createCardEditText);
        input.setText(new String(new char[90]).replace('\0', 'x'));
        assertEquals(80, input.length());

        MediaMetadata gif = new MediaMetadata("https://cdn.example/gifs/angry-cat.gif", 240, 240);
        fragment.onActivityResult(12, Activity.RESULT_OK, new Intent().putExtra("extras.media_meta_data", gif));
        fragment.onSendClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Topic topic = shadowOf(activity).getResultIntent().getParcelableExtra("extras.topic");
        assertEquals(80, topic.getText().length());
        assertEquals(gif.getUrl(), topic.getPicture());
        Fixture.Result<com.google.gson.JsonObject> created = new Fixture.Result<>();
        new TopicService(Fixture.api).createTopic(topic, created);
        assertNotNull(created.get());
    }

    @Test
    public void picksAGifFromTrendingSuggestionsAndSearch() throws Exception {
        ChooseGifActivity activity = Robolectric.buildActivity(ChooseGifActivity.class,
                ChooseGifActivity.createIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
        RecyclerView gifs = activity.findViewById(R.id.gifList);
        Fixture.waitFor(() -> gifs.getAdapter().getItemCount() == 5);

        RecyclerView suggestions = activity.findViewById(R.id.gifSuggestions);
        layOut(suggestions);
        suggestions.findViewHolderForAdapterPosition(1).itemView.performClick(); // "Traffic"
        Fixture.waitFor(() -> gifs.getAdapter().getItemCount() == 1);

        EditText search = activity.findViewById(R.id.gifSearch);
        search.setText("angry");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Fixture.waitFor(() -> gifs.getAdapter().getItemCount() == 2);
        layOut(gifs);
        gifs.findViewHolderForAdapterPosition(0).itemView.performClick();

        MediaMetadata picked = shadowOf(activity).getResultIntent().getParcelableExtra("extras.media_meta_data");
        assertEquals("https://cdn.example/gifs/angry-cat.gif", picked.getUrl());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void answersASingleTopicCard() {
        HateTopic topic = new HateTopic(3, "Pineapple on pizza", "https://cdn.example/topics/pizza.png");
        SingleHaterModeActivity activity = Robolectric.buildActivity(SingleHaterModeActivity.class,
                SingleHaterModeActivity.createIntent(RuntimeEnvironment.getApplication(), topic, false)).setup().get();
        SwipeCardView cards = activity.findViewById(R.id.swipeView);
        cards.onCardDragged(2, 0.5f);
        cards.onCardSwiped(2);

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(AnswerValue.LOVE, result.getSerializableExtra("extras.answer_type"));
        assertEquals(topic, result.getParcelableExtra("extras.hate_topic"));
    }

    @Test
    public void showsTheOwnHateListAndSetsAndRemovesATopHate() throws Exception {
        TopicService topics = new TopicService(Fixture.api);
        topics.saveAnswers(Arrays.asList(new Answer(1, AnswerValue.HATE), new Answer(2, AnswerValue.HATE),
                new Answer(3, AnswerValue.LOVE)));
        topics.saveTopHates(Arrays.asList(1));
        TopHatesListActivity activity = Robolectric.buildActivity(TopHatesListActivity.class,
                TopHatesListActivity.createIntent(RuntimeEnvironment.getApplication(), me, false)).setup().get();
        Fixture.waitFor(() -> activity.getListByAnswerValue(AnswerValue.LOVE).size() == 1
                && activity.getListByAnswerValue(AnswerValue.NONE).size() == 1);
        assertEquals(1, activity.getListByAnswerValue(AnswerValue.HATE).size());
        RecyclerView top = activity.findViewById(R.id.topHatesRecyclerView);
        ShadowLooper.idleMainLooper();
        assertEquals(1, top.getAdapter().getItemCount());

        HateTopic hate = activity.getListByAnswerValue(AnswerValue.HATE).get(0);
        activity.onItemClick(0, hate, AnswerValue.HATE);
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("HaterListOptionsDialog"));
        activity.onTopHateClick(hate, false);
        assertEquals(hate, activity.getListByAnswerValue(AnswerValue.NONE).get(0));
        assertTrue(activity.getListByAnswerValue(AnswerValue.HATE).isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(2, top.getAdapter().getItemCount());

        activity.onRemoveTopicClick(hate);
        assertEquals(1, activity.getListByAnswerValue(AnswerValue.NONE).size());
        assertEquals(hate, activity.getListByAnswerValue(AnswerValue.HATE).get(0));
    }

    @Test
    public void replacesATopHateWithANewTopic() {
        List<HateTopic> tops = new ArrayList<>();
        for (int i = 1; i <= 5; i++) tops.add(new HateTopic(i, "Top " + i, "https://cdn.example/topics/" + i + ".png"));
        HateTopic fresh = new HateTopic(9, "Loud chewing", "https://cdn.example/topics/9.png");
        ReplaceTopHatesActivity activity = Robolectric.buildActivity(ReplaceTopHatesActivity.class,
                ReplaceTopHatesActivity.createIntent(RuntimeEnvironment.getApplication(), tops, fresh)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(6, list.getAdapter().getItemCount());
        layOut(list);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(tops.get(2), result.getParcelableExtra("extras.old_top_hate"));
        assertEquals(fresh, result.getParcelableExtra("extras.top_hate"));
    }
}
