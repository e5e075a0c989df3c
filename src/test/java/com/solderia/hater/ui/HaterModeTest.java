package com.solderia.hater.ui;

import static com.solderia.hater.services.Fixture.api;
import static com.solderia.hater.services.Fixture.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.JobRunner;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solderia.hater.R;
import com.solderia.hater.cards.HaterListHandler;
import com.solderia.hater.cards.TutorialListHandler;
import com.solderia.hater.models.HateTopic;
import com.solderia.hater.models.PageFilter;
import com.solderia.hater.models.enums.AnswerValue;
import com.solderia.hater.services.Fixture;
import com.solderia.hater.services.TestApp;
import com.solderia.hater.services.TopicService;
import com.solderia.hater.storage.StoreProvider;
import com.solderia.hater.ui.adapter.HaterModeCardAdapter;
import com.solderia.hater.ui.dialogs.DaterModeSuggestionDialog;
import com.solderia.hater.ui.fragments.HaterModeFragment;
import com.solderia.hater.ui.viewmodels.HateTopicDetailViewModel;
import com.solderia.hater.utils.GsonSerializer;
import com.solderia.swipecardview.CardViewHolder;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Hater mode's card stack: the tutorial, then topics answered, undone, kept locally and sent in a batch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, shadows = JobRunner.CapturingJobScheduler.class)
public class HaterModeTest {

    @Before
    public void setUp() throws Exception {
        Fixture.setUp();
    }

    @Test
    public void tutorialThenSwipesAreKeptLocallyUndoneAndSentInOneBatch() throws Exception {
        int me = Fixture.facebookLogin(String.valueOf(System.nanoTime())).getUserId();
        Fixture.Result<List<HateTopic>> fetched = new Fixture.Result<>();
        new TopicService(api).fetchHateTopics(fetched);
        List<HateTopic> topics = fetched.get();

        TutorialListHandler tutorial = new TutorialListHandler(GsonSerializer.getInstance());
        assertEquals("Swipe Left", tutorial.getCurrent().topicLabel);
        tutorial.advanceWithAnswer(app, AnswerValue.HATE);
        assertEquals("Swipe Right", tutorial.getCurrent().topicLabel);
        tutorial.addTapCards(topics.get(0), topics.get(1));
        tutorial.advanceWithAnswer(app, AnswerValue.LOVE);
        tutorial.advanceWithAnswer(app, AnswerValue.NEUTRAL);
        tutorial.goBack(app);
        assertFalse(tutorial.isFinished());
        assertEquals("You Got It!", tutorial.getCurrent().topicLabel);

        HaterModeCardAdapter adapter = new HaterModeCardAdapter(new Point(400, 800));
        adapter.addCard(tutorial.getCurrent());
        adapter.addCard(new HateTopicDetailViewModel(topics.get(0)));
        FrameLayout parent = new FrameLayout(Robolectric.buildActivity(Activity.class).setup().get());
        for (int position = 0; position < 2; position++) {
            CardViewHolder card = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
            adapter.onBindViewHolder(card, position);
        }
        assertEquals("You Got It!", ((TextView) parent.getChildAt(0).findViewById(R.id.tutorialTextViewLineOne)).getText());
        assertEquals(topics.get(0).getText(), ((TextView) parent.getChildAt(1).findViewById(R.id.hateTopicTextView)).getText());

        AtomicInteger fetchRequests = new AtomicInteger();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                fetchRequests.incrementAndGet();
            }
        }, new IntentFilter("fetch_new_topics"));
        HaterListHandler handler = new HaterListHandler(GsonSerializer.getInstance());
        handler.setItems(topics);
        handler.advanceWithAnswer(app, AnswerValue.HATE);
        handler.advanceWithAnswer(app, AnswerValue.LOVE);
        handler.advanceWithAnswer(app, AnswerValue.HATE);
        assertEquals(topics.get(2).getId(), handler.goBack(app).getId());
        JobRunner.runAll();
        assertEquals(2, StoreProvider.getHateTopicAnswers().loadAll(app).size());

        handler.refresh(app, true);
        JobRunner.runAll();
        assertTrue(StoreProvider.getHateTopicAnswers().loadAll(app).isEmpty());
        Fixture.waitFor(() -> fetchRequests.get() == 1);
        Fixture.Result<List<HateTopic>> hated = new Fixture.Result<>();
        new TopicService(api).fetchAnswersForUser(me, new PageFilter<>(AnswerValue.HATE, 0, 10, true), hated);
        assertEquals(1, hated.get().size());
        assertEquals(topics.get(0).getId(), hated.get().get(0).getId());
    }

    @Test
    @Config(application = TopicScreensApp.class)
    public void theDaterModeSuggestionShowsOnceAfterItsNumberOfSwipes() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        HaterModeFragment fragment = HaterModeFragment.newInstance(null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        String tag = DaterModeSuggestionDialog.class.getSimpleName();
        for (int i = 1; i < 20; i++) fragment.onSwipe(i % 2 + 1);
        assertNull(fragment.getChildFragmentManager().findFragmentByTag(tag));
        fragment.onSwipe(1);
        fragment.getChildFragmentManager().executePendingTransactions();
        DaterModeSuggestionDialog dialog = (DaterModeSuggestionDialog) fragment.getChildFragmentManager().findFragmentByTag(tag);
        assertTrue(dialog.getDialog().isShowing());
        dialog.dismissAllowingStateLoss();
        fragment.getChildFragmentManager().executePendingTransactions();
        fragment.onSwipe(2);
        fragment.getChildFragmentManager().executePendingTransactions();
        assertNull("asked once", fragment.getChildFragmentManager().findFragmentByTag(tag));
    }
}
