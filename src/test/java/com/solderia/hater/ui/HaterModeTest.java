/*
 * Drives HaterModeFragment inside a launched MainActivity against the backend. setUp logs in a new
 * user and keeps the id in me, which answered uses to read back the answers the swipes sent.
 * topCard is the point of synchronisation: it runs queued jobs and polls until a card shows text,
 * because topics and answers move through scheduled jobs. One test walks through the three
 * tutorial cards and then compares real cards with the topic list fetched from TopicService. The
 * other counts onSwipe calls up to the point where DaterModeSuggestionDialog appears.
 */
package com.solderia.hater.ui;

import static com.solderia.hater.services.Fixture.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.JobRunner;
import android.view.View;
import android.widget.TextView;

import com.solderia.hater.R;
import com.solderia.hater.models.HateTopic;
import com.solderia.hater.models.PageFilter;
import com.solderia.hater.models.enums.AnswerValue;
import com.solderia.hater.services.Fixture;
import com.solderia.hater.services.TopicService;
import com.solderia.hater.storage.StoreProvider;
import com.solderia.hater.ui.activities.MainActivity;
import com.solderia.hater.ui.dialogs.DaterModeSuggestionDialog;
import com.solderia.hater.ui.fragments.HaterModeFragment;
import com.solderia.swipecardview.SwipeCardView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Hater mode's tab on the app's own graph: the tutorial, then topics answered, undone, kept locally and sent in a batch. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobRunner.CapturingJobScheduler.class)
public class HaterModeTest {
    /**
     * The id of the user logged in by setUp, whose answers answered fetches.
     */
    private int me;

    @Before
    public void setUp() throws Exception {
        Fixture.setUp();
        me = Fixture.facebookLogin(String.valueOf(System.nanoTime())).getUserId();
    }

    @After
    public void tearDown() throws Exception {
        Fixture.tearDown();
    }

    /** The text of the top card, once it shows one with the given view. */
    private static String topCard(HaterModeFragment hater, int textView) throws Exception {
        Fixture.waitFor(() -> {
            try {
                // The waitFor lambda cannot throw checked exceptions, so a job failure is rethrown
                // as an AssertionError and fails the test.
                JobRunner.runAll(); // entering hater mode sends the kept answers, then asks for topics
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            TextView text = hater.getView().findViewById(textView);
            // The null check covers the case where the current card does not contain that view
            // yet.
            return text != null && text.getText().length() > 0;
        });
        return ((TextView) hater.getView().findViewById(textView)).getText().toString();
    }

    @Test
    public void tutorialThenSwipesAreKeptLocallyUndoneAndSentInOneBatch() throws Exception {
        MainActivity main = Fixture.launch().get();
        HaterModeFragment hater = Fixture.page(main, HaterModeFragment.class);
        // The pager opens on page 1, hater mode.
        assertEquals(1, ((android.support.v4.view.ViewPager) main.findViewById(R.id.hater_view_pager)).getCurrentItem());
        SwipeCardView cards = hater.getView().findViewById(R.id.swipeView);
        assertEquals("Swipe Left", topCard(hater, R.id.tutorialTextViewLineOne));
        cards.onCardSwiped(1);
        assertEquals("Swipe Right", topCard(hater, R.id.tutorialTextViewLineOne));
        cards.onCardSwiped(2);
        // Dismissing and then rewinding on the "Swipe Right" card still leads on to "You Got It!"
        // below.
        cards.onCardDismissed(); // a tap on the right
        cards.rewind(); // a tap on the left
        assertEquals("You Got It!", topCard(hater, R.id.tutorialTextViewLineOne));
        cards.onCardSwiped(1);

        Fixture.Result<List<HateTopic>> fetched = new Fixture.Result<>();
        new TopicService(Fixture.api).fetchHateTopics(fetched);
        List<HateTopic> topics = fetched.get();
        // The first real card shows the first topic of this separate fetch, so the fragment and
        // the service must return topics in the same order.
        assertEquals(topics.get(0).getText(), topCard(hater, R.id.hateTopicTextView));
        cards.onCardSwiped(1);
        cards.onCardSwiped(2);
        cards.onCardSwiped(1);
        assertTrue(cards.canRewind());
        // Three topics are swiped and the third swipe is undone, so topic 2 is on top again.
        cards.rewind();
        assertEquals("undone", topics.get(2).getText(), topCard(hater, R.id.hateTopicTextView));
        // Each answer is kept locally, then sent in a batch (at once, while few topics are left).
        JobRunner.runAll();
        // The local store is empty after the jobs run, so every kept answer has been sent.
        assertTrue(StoreProvider.getHateTopicAnswers().loadAll(app).isEmpty());
        // Swipe 1 on topic 0 comes back as HATE and swipe 2 on topic 1 as LOVE. The rewound swipe
        // on topic 2 is not among them.
        assertEquals(topics.get(0).getId(), answered(AnswerValue.HATE).get(0).getId());
        assertEquals(topics.get(1).getId(), answered(AnswerValue.LOVE).get(0).getId());
    }

    private List<HateTopic> answered(AnswerValue value) throws Exception {
        Fixture.Result<List<HateTopic>> answers = new Fixture.Result<>();
        new TopicService(Fixture.api).fetchAnswersForUser(me, new PageFilter<>(value, 0, 10, true), answers);
        return answers.get();
    }

    @Test
    public void theDaterModeSuggestionShowsOnceAfterItsNumberOfSwipes() throws Exception {
        HaterModeFragment fragment = Fixture.page(Fixture.launch().get(), HaterModeFragment.class);
        FragmentManager dialogs = fragment.getChildFragmentManager();
        String tag = DaterModeSuggestionDialog.class.getSimpleName();
        // i runs from 1 to 19, so this makes 19 swipes alternating 2, 1, 2, and so on; no dialog
        // exists after them.
        for (int i = 1; i < 20; i++) fragment.onSwipe(i % 2 + 1);
        assertNull(dialogs.findFragmentByTag(tag));
        // The 20th swipe shows the dialog; its transaction is committed asynchronously, so the
        // pending transactions are executed before the lookup.
        fragment.onSwipe(1);
        dialogs.executePendingTransactions();
        DaterModeSuggestionDialog dialog = (DaterModeSuggestionDialog) dialogs.findFragmentByTag(tag);
        assertTrue(dialog.getDialog().isShowing());
        dialog.dismissAllowingStateLoss();
        dialogs.executePendingTransactions();
        // A later swipe after the dismissal must not show the dialog again.
        fragment.onSwipe(2);
        dialogs.executePendingTransactions();
        assertNull("asked once", dialogs.findFragmentByTag(tag));
        // Work still posted to the main looper is drained before tearDown.
        ShadowLooper.idleMainLooper();
    }
}
