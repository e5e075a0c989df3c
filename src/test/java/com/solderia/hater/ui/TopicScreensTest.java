/*
 * Covers two flows for a freshly logged-in user: creating a topic with a GIF from hater mode, and
 * editing the own hate list opened from the profile tab. A screen opened for a result is read from
 * the shadow's captured intent and built with Robolectric's setup. Its result is handed back by
 * hand with receiveResult, because the test itself carries results between the built activities.
 * Backend state is read through TopicService on Fixture.api. Fixture.waitFor polls for
 * asynchronous updates, and JobRunner.runAll executes jobs captured by the scheduler shadow.
 */
package com.solderia.hater.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.JobRunner;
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
import com.solderia.hater.services.Fixture;
import com.solderia.hater.services.TopicService;
import com.solderia.hater.ui.activities.ChooseGifActivity;
import com.solderia.hater.ui.activities.CreateTopicActivity;
import com.solderia.hater.ui.activities.MainActivity;
import com.solderia.hater.ui.activities.ReplaceTopHatesActivity;
import com.solderia.hater.ui.activities.SingleHaterModeActivity;
import com.solderia.hater.ui.activities.TopHatesListActivity;
import com.solderia.hater.ui.fragments.CreateTopicFragment;
import com.solderia.hater.ui.fragments.HaterModeFragment;
import com.solderia.hater.ui.fragments.ProfileFragment;
import com.solderia.swipecardview.SwipeCardView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Creating a topic from hater mode, and the own hate list from the profile tab, on the app's own graph. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobRunner.CapturingJobScheduler.class)
public class TopicScreensTest {
    /**
     * The user id of the account logged in before each test. The nanoTime suffix on the login name
     * gives each run its own account.
     */
    int me;

    @Before
    public void logIn() throws Exception {
        Fixture.setUp();
        me = Fixture.facebookLogin("topics-" + System.nanoTime()).getUserId();
    }

    @After
    public void tearDown() throws Exception {
        Fixture.tearDown();
    }

    /**
     * A RecyclerView creates view holders only after it has been measured and laid out. Without
     * this exact 1080×1920 pass, findViewHolderForAdapterPosition would return null.
     */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The activity that the given one started for a result, built from the intent it started. */
    static <T extends Activity> T opened(Activity from, IntentForResult started, Class<T> type) {
        // The test fails here with the expected class name if the click started a different
        // screen, before any build is attempted.
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    @Test
    public void createsATopicOfAtMost80CharactersWithAGifPickedFromTrendingSuggestionsAndSearch() throws Exception {
        MainActivity main = Fixture.launch().get();
        // The click on the create button reaches MainActivity, which starts CreateTopicActivity
        // for a result. The request is captured rather than run.
        Fixture.page(main, HaterModeFragment.class).getView().findViewById(R.id.createTopicButton).performClick();
        IntentForResult create = shadowOf(main).getNextStartedActivityForResult();
        CreateTopicActivity activity = opened(main, create, CreateTopicActivity.class);
        CreateTopicFragment fragment = (CreateTopicFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);

        fragment.onGifClick();
        IntentForResult choose = shadowOf(activity).getNextStartedActivityForResult();
        ChooseGifActivity gifScreen = opened(activity, choose, ChooseGifActivity.class);
        RecyclerView gifs = gifScreen.findViewById(R.id.gifList);
        // The five trending GIFs arrive asynchronously, so the test polls for them before touching
        // the suggestions.
        Fixture.waitFor(() -> gifs.getAdapter().getItemCount() == 5);
        RecyclerView suggestions = gifScreen.findViewById(R.id.gifSuggestions);
        // The suggestion row needs its own layout pass before its holders exist.
        layOut(suggestions);
        suggestions.findViewHolderForAdapterPosition(1).itemView.performClick(); // "Traffic"
        Fixture.waitFor(() -> gifs.getAdapter().getItemCount() == 1);
        EditText search = gifScreen.findViewById(R.id.gifSearch);
        search.setText("angry");
        // Enter on the search field starts the search, and the two results replace the one from
        // the suggestion.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Fixture.waitFor(() -> gifs.getAdapter().getItemCount() == 2);
        layOut(gifs);
        // Picking the first "angry" result sets the screen's result and finishes it. Its URL is
        // the picture asserted on the created topic.
        gifs.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(gifScreen.isFinishing());
        // The picked GIF is passed back to the create screen, as the system would do when the
        // chooser closes.
        shadowOf(activity).receiveResult(choose.intent, shadowOf(gifScreen).getResultCode(), shadowOf(gifScreen).getResultIntent());

        EditText input = activity.findViewById(R.id.createCardEditText);
        // new String(new char[90]) holds 90 NUL characters, and replacing them gives 90 'x'. The
        // field keeps only 80, so input is capped at 80 characters.
        input.setText(new String(new char[90]).replace('\0', 'x'));
        assertEquals(80, input.length());
        // onSendClick finishes with RESULT_OK and puts the topic under "extras.topic", with its
        // text capped at 80 and the chosen GIF.
        fragment.onSendClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Topic topic = shadowOf(activity).getResultIntent().getParcelableExtra("extras.topic");
        assertEquals(80, topic.getText().length());
        assertEquals("https://cdn.example/gifs/angry-cat.gif", topic.getPicture());
        // Delivering the topic to MainActivity lets hater mode send it to the backend. settle
        // waits for that work before the topics are fetched.
        shadowOf(main).receiveResult(create.intent, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        Fixture.settle();
        Fixture.Result<List<HateTopic>> topics = new Fixture.Result<>();
        new TopicService(Fixture.api).fetchHateTopics(topics);
        // The new topic is found by matching both the text and the picture URL among the backend's
        // hate topics.
        assertTrue("hater mode sent it to the backend",
                topics.get().stream().anyMatch(t -> t.getText().equals(topic.getText()) && topic.getPicture().equals(t.getUrl())));
    }

    /** The own hate list as the profile tab opens it, after the user has answered through the backend. */
    private TopHatesListActivity ownHateList(List<Answer> answers, List<Integer> topHates) throws Exception {
        // Answers and top hates are written to the backend before MainActivity launches, so the
        // list screen loads them on open.
        TopicService topics = new TopicService(Fixture.api);
        assertTrue(topics.saveAnswers(answers).isSuccessful());
        assertTrue(topics.saveTopHates(topHates).isSuccessful());
        MainActivity main = Fixture.launch().get();
        ((View) Fixture.page(main, ProfileFragment.class).getView().findViewById(R.id.nameTextView).getParent()).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(TopHatesListActivity.class.getName(), started.getComponent().getClassName());
        TopHatesListActivity activity = Robolectric.buildActivity(TopHatesListActivity.class, started).setup().get();
        // The list under AnswerValue.NONE holds the top hates. Waiting until its size equals
        // topHates.size() means the backend data has arrived.
        Fixture.waitFor(() -> activity.getListByAnswerValue(AnswerValue.NONE).size() == topHates.size());
        return activity;
    }

    /**
     * Reads the user's current top hates back from the backend as a list of ids, in the order the
     * service returns them.
     */
    private List<Integer> backendTopHates() throws Exception {
        Fixture.Result<List<HateTopic>> result = new Fixture.Result<>();
        new TopicService(Fixture.api).fetchTopHatesForUser(me, result);
        List<Integer> ids = new ArrayList<>();
        for (HateTopic topic : result.get()) ids.add(topic.getId());
        return ids;
    }

    /** Answers a topic of the list on its single card, swiped to the right, and hands the card's result back to the list. */
    private SingleHaterModeActivity answerWithASwipe(TopHatesListActivity activity, HateTopic topic, boolean showCheckedTopHate) throws Exception {
        // The showCheckedTopHate flag is passed straight through to onAnswerTopicClick, which
        // starts SingleHaterModeActivity for a result.
        activity.onAnswerTopicClick(topic, showCheckedTopHate);
        IntentForResult answer = shadowOf(activity).getNextStartedActivityForResult();
        SingleHaterModeActivity card = opened(activity, answer, SingleHaterModeActivity.class);
        SwipeCardView cards = card.findViewById(R.id.swipeView);
        // The card is first dragged in direction 2 and then swiped in the same direction. The test
        // below reads LOVE as the answer this produces.
        cards.onCardDragged(2, 0.5f);
        cards.onCardSwiped(2);
        shadowOf(activity).receiveResult(answer.intent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        return card;
    }

    @Test
    public void setsAndRemovesATopHateInTheOwnHateList() throws Exception {
        // Topics 1 and 2 are hated, topic 3 is loved, and topic 1 is the only top hate. So the
        // hate list holds just topic 2, the love list holds topic 3, and topic 1 sits in the top
        // list.
        TopHatesListActivity activity = ownHateList(Arrays.asList(new Answer(1, AnswerValue.HATE),
                new Answer(2, AnswerValue.HATE), new Answer(3, AnswerValue.LOVE)), Arrays.asList(1));
        Fixture.waitFor(() -> activity.getListByAnswerValue(AnswerValue.LOVE).size() == 1
                && !activity.getListByAnswerValue(AnswerValue.HATE).isEmpty());
        assertEquals(1, activity.getListByAnswerValue(AnswerValue.HATE).size());

        HateTopic hate = activity.getListByAnswerValue(AnswerValue.HATE).get(0);
        // A click on a hate item shows HaterListOptionsDialog once the looper has run its
        // transaction.
        activity.onItemClick(0, hate, AnswerValue.HATE);
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("HaterListOptionsDialog"));
        // Making topic 2 a top hate moves it out of the hate list at once. The backend is updated
        // only when runAll executes the captured job, leaving two top hates.
        activity.onTopHateClick(hate, false);
        assertTrue(activity.getListByAnswerValue(AnswerValue.HATE).isEmpty());
        JobRunner.runAll();
        Fixture.waitFor(() -> {
            // waitFor's lambda cannot throw checked exceptions, so a failed fetch is rethrown as
            // an AssertionError.
            try { return backendTopHates().size() == 2; } catch (Exception e) { throw new AssertionError(e); }
        });

        // Removing the top hate returns topic 2 to the head of the hate list, and the backend goes
        // back to exactly [1].
        activity.onRemoveTopicClick(hate);
        assertEquals(hate, activity.getListByAnswerValue(AnswerValue.HATE).get(0));
        JobRunner.runAll();
        Fixture.waitFor(() -> {
            try { return backendTopHates().equals(Arrays.asList(1)); } catch (Exception e) { throw new AssertionError(e); }
        });
    }

    @Test
    public void aNewTopHateReplacesOneOfFiveAndASingleCardIsAnswered() throws Exception {
        List<Answer> answers = new ArrayList<>();
        // Six hated topics, with 1 to 5 as top hates, leave topic 6 as the only entry in the hate
        // list.
        for (int i = 1; i <= 6; i++) answers.add(new Answer(i, AnswerValue.HATE));
        TopHatesListActivity activity = ownHateList(answers, Arrays.asList(1, 2, 3, 4, 5));
        Fixture.waitFor(() -> activity.getListByAnswerValue(AnswerValue.HATE).size() == 1);
        HateTopic fresh = activity.getListByAnswerValue(AnswerValue.HATE).get(0);
        // With five top hates already set, marking topic 6 opens ReplaceTopHatesActivity instead
        // of adding it directly.
        activity.onTopHateClick(fresh, false);
        IntentForResult replace = shadowOf(activity).getNextStartedActivityForResult();
        ReplaceTopHatesActivity replacing = opened(activity, replace, ReplaceTopHatesActivity.class);
        RecyclerView list = replacing.findViewById(R.id.recyclerView);
        // The replace screen lists six items, one more than the five current top hates.
        assertEquals(6, list.getAdapter().getItemCount());
        layOut(list);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Idling for one second runs delayed work on the replace screen, so its result intent is
        // set before it is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The topic replaced at position 2 comes back under "extras.old_top_hate". After the
        // result, topic 6 is a top hate and the old topic returns to the hate list.
        HateTopic old = shadowOf(replacing).getResultIntent().getParcelableExtra("extras.old_top_hate");
        shadowOf(activity).receiveResult(replace.intent, shadowOf(replacing).getResultCode(), shadowOf(replacing).getResultIntent());
        assertTrue(activity.getListByAnswerValue(AnswerValue.NONE).contains(fresh));
        assertTrue(activity.getListByAnswerValue(AnswerValue.HATE).contains(old));

        // Swiping the old topic on its single card answers it with LOVE and moves it into the love
        // list.
        SingleHaterModeActivity card = answerWithASwipe(activity, old, false);
        assertEquals(AnswerValue.LOVE, shadowOf(card).getResultIntent().getSerializableExtra("extras.answer_type"));
        assertTrue(activity.getListByAnswerValue(AnswerValue.LOVE).contains(old));

        // A top hate answered again stays a top hate, with its new answer, and joins no other list.
        answerWithASwipe(activity, fresh, true);
        List<HateTopic> top = activity.getListByAnswerValue(AnswerValue.NONE);
        // The entry is looked up through indexOf, so the answer read is the one stored in the top
        // list itself.
        assertEquals(AnswerValue.LOVE, top.get(top.indexOf(fresh)).getAnswer());
        assertFalse(activity.getListByAnswerValue(AnswerValue.LOVE).contains(fresh));
    }
}
