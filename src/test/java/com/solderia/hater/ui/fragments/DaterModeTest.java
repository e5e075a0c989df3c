/*
 * Drives the dater-mode page of MainActivity under Robolectric. open() creates two new accounts
 * and makes the second one love the first. It can mark the tutorial done, grants location
 * permissions and feeds a GPS location, then launches the activity, selects the tab and waits for
 * cards. The tests act through the fragment's own methods: swiping, sending messages, reporting,
 * toggling the global switch. They check the fragment's state, the activities it starts, the chat
 * client's messages or what a later backend fetch returns. Queued jobs are released with
 * JobRunner.runAll and asynchronous answers are awaited with Fixture.until, so each check follows
 * the step it depends on.
 */
package com.solderia.hater.ui.fragments;

import static com.solderia.hater.services.Fixture.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.JobRunner;
import android.support.v7.app.AlertDialog;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.solderia.hater.R;
import com.solderia.hater.models.Answer;
import com.solderia.hater.models.Match;
import com.solderia.hater.models.Recommendation;
import com.solderia.hater.models.Settings;
import com.solderia.hater.models.User;
import com.solderia.hater.models.enums.AnswerValue;
import com.solderia.hater.models.enums.UserGenderPreference;
import com.solderia.hater.services.Fixture;
import com.solderia.hater.services.ProfileService;
import com.solderia.hater.services.ReactionsService;
import com.solderia.hater.services.auth.ResultCallback;
import com.calroto.sdk.messaging.Message;
import com.calroto.sdk.query.Query;
import com.solderia.hater.services.LayerChatService;
import com.solderia.hater.ui.activities.ChatConversationActivity;
import com.solderia.hater.ui.activities.MainActivity;
import com.solderia.hater.ui.activities.UserMatchActivity;
import com.solderia.hater.ui.dialogs.SendMessageDialog;
import com.solderia.hater.ui.viewmodels.TutorialUserDetailViewModel;
import com.solderia.hater.ui.viewmodels.UserDetailViewModel;
import com.solderia.hater.utils.AppPreferences;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Dater mode's tab on the app's own graph, against the backend's and the messaging service's stand-ins: two new
 * users who want each other, the other one already loved (through the backend) the one who opens the tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobRunner.CapturingJobScheduler.class)
public class DaterModeTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private DaterModeFragment fragment;
    /**
     * Ids of the account that opens the tab (me) and of the account that loved it (other); open()
     * sets both before any test reads them.
     */
    private int me;
    private int other;

    /**
     * Must be the first call of every test. It calls Fixture.setUp and leaves activity, fragment,
     * me and other set, with at least one card in the adapter. With tutorialDone false the
     * tutorial cards come first; with true the tutorial is marked completed before the activity
     * starts.
     */
    private void open(boolean tutorialDone) throws Exception {
        Fixture.setUp();
        // nanoTime makes the login names differ on every run, so each test logs in accounts that
        // no earlier test has used.
        String mine = "dater-" + System.nanoTime();
        me = Fixture.facebookLogin(mine).getUserId();
        // This second login is the latest one, so the profile update and the love below are made
        // as the other account.
        other = Fixture.facebookLogin(mine + "b").getUserId();
        User she = Fixture.session.getCurrentUser(); // a woman who wants men: the two want each other
        she.setSettings(new Settings(UserGenderPreference.FEMALE, UserGenderPreference.MALE, 18, 45, 50));
        Fixture.Result<User> saved = new Fixture.Result<>();
        new ProfileService(Fixture.api).updateProfile(she, saved);
        // Reading the result before going on puts the new settings in place before the reaction is
        // saved.
        saved.get();
        // The love names me as its target.
        new ReactionsService(Fixture.api).saveSingleReaction(new Answer(me, AnswerValue.LOVE));
        // Logging in with the first name again switches back, so the activity launched below
        // belongs to me.
        Fixture.facebookLogin(mine);
        // Written before launch, so the fragment already finds the tutorial completed when it
        // first loads.
        if (tutorialDone) AppPreferences.markCompleted(app, "DATER_MODE");
        // The device knows where it is: the user stays in local mode.
        shadowOf(Fixture.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(52.5);
        here.setLongitude(13.4);
        // A current timestamp on the simulated location.
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        activity = Fixture.launch().get();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
        // The third tab (index 2) is selected on the line above; Fixture.page then finds the
        // DaterModeFragment in the activity.
        fragment = Fixture.page(activity, DaterModeFragment.class);
        // Waits until the adapter holds a card, so the tests can read position 0 and the current
        // recommendation straight away.
        until(() -> fragment.daterModeCardAdapter.getItemCount() > 0);
    }

    @After
    public void tearDown() throws Exception {
        // Pairs with the Fixture.setUp call in open(), once per test.
        Fixture.tearDown();
    }

    /** Hates the cards in front of the given user; true when that user's card is on top. */
    private boolean swipeTo(int userId) throws Exception {
        // At most 50 swipes, and the loop also stops when no card is left; either way the helper
        // then returns false.
        for (int i = 0; i < 50 && fragment.recommendationHandler.hasCurrent(); i++) {
            // Checked before swiping, so a target already on top is not hated.
            if (fragment.recommendationHandler.getCurrent().getId() == userId) return true;
            fragment.onSwipe(1);
            JobRunner.runAll(); // the queued answers are sent
            // Waiting for isFetchingRecomms to clear makes the next getCurrent read a card only
            // after any reload of recommendations has finished.
            until(() -> !fragment.isFetchingRecomms);
        }
        return false;
    }

    /**
     * Fetches recommendations directly through ReactionsService, outside the fragment, to see what
     * the backend holds at this moment.
     */
    private List<Recommendation> recommendations() throws Exception {
        AtomicReference<List<Recommendation>> result = new AtomicReference<>();
        new ReactionsService(Fixture.api).fetchRecommendations(new ResultCallback<List<Recommendation>>() {
            public void onSuccess(List<Recommendation> list) { result.set(list); }
            // An error stores null, which the wait below counts as no answer yet, so only a
            // successful fetch ends the wait.
            public void onError(Throwable t) { result.set(null); }
        });
        until(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void tutorialFirstThenSwipedReactionsReachTheBackend() throws Exception {
        open(false);
        assertTrue(fragment.daterModeCardAdapter.getItemForPosition(0) instanceof TutorialUserDetailViewModel);
        // personAge is a String; parsing it and bounding it to 0..99 checks it came from a birth
        // date in the past.
        int age = Integer.parseInt(((TutorialUserDetailViewModel) fragment.daterModeCardAdapter.getItemForPosition(0)).personAge);
        assertTrue("the tutorial's person was born in the past: " + age, age >= 0 && age < 100);
        // Up to five swipes, stopping as soon as skip is enabled; the assert after the loop fails
        // if five were not enough.
        for (int i = 0; i < 5 && !fragment.isSkipEnabled(); i++) fragment.onSwipe(1);
        assertTrue("the last tutorial card waits for one more swipe", fragment.isSkipEnabled());
        // One more swipe ends the tutorial, which the preference check then shows.
        fragment.onSwipe(1);
        assertTrue(AppPreferences.isCompleted(app, "DATER_MODE"));
        // The cast fails if position 0 is still a tutorial card.
        UserDetailViewModel card = (UserDetailViewModel) fragment.daterModeCardAdapter.getItemForPosition(0);
        assertNotNull("a recommendation shows its compatibility", card.personCompatibility);

        // Id of the card about to be hated, read before the swipe replaces it.
        int hated = fragment.recommendationHandler.getCurrent().getId();
        fragment.onSwipe(1);
        JobRunner.runAll();
        until(() -> !fragment.isFetchingRecomms);
        // Hates stay stored until the batch runs, which the fragment asks for when the user leaves its page.
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        // Runs the batch job queued by leaving the page (selecting tab 1).
        JobRunner.runAll();
        boolean sent = false;
        // Polls up to 100 times, 50 ms apart (about five seconds of sleeping in all), until the
        // hated id drops out of a new fetch. The test takes that absence as proof that the hate
        // reached the backend.
        for (int i = 0; i < 100 && !sent; i++) {
            sent = recommendations().stream().noneMatch(r -> r.getId() == hated);
            if (!sent) Thread.sleep(50);
        }
        assertTrue("the hate was sent", sent);
    }

    /** The app's chat, once its session with the messaging service is open. */
    private LayerChatService chat() throws Exception {
        // Fixture.chat is cast to LayerChatService; the wait holds until its client reports an
        // authenticated session.
        LayerChatService chat = (LayerChatService) Fixture.chat;
        until(() -> chat.getClient().isAuthenticated());
        return chat;
    }

    private static List<Message> messages(LayerChatService chat) {
        // A query with no conditions: every Message the client holds.
        return chat.getClient().executeQueryForObjects(Query.builder(Message.class).build());
    }

    @Test
    public void loveForLoveOpensTheMatchScreenThenTheChat() throws Exception {
        open(true);
        // swipeTo hates every card ahead of other's, so the love below goes to the user who
        // already loved me.
        assertTrue(swipeTo(other));
        while (shadowOf(activity).getNextStartedActivityForResult() != null) { } // the location permission asked on the first visit
        // Direction 2 on other's card. Together with other's earlier love, this is expected to
        // start the match screen for a result.
        fragment.onSwipe(2);
        // peek leaves the intent queued, so getNextStartedActivityForResult below still returns
        // it.
        until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        IntentForResult shown = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UserMatchActivity.class.getName(), shown.intent.getComponent().getClassName());
        // The Match travels as the Parcelable extra extras.match, and its user must be other.
        Match match = shown.intent.getParcelableExtra("extras.match");
        assertEquals(other, match.getUser().getUserId());

        // Feeds RESULT_OK back to the activity as the match screen's result, carrying the same
        // match. The activity is then expected to start the chat screen.
        shadowOf(activity).receiveResult(shown.intent, Activity.RESULT_OK, new Intent().putExtra("extras.match", match));
        Intent chatScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatConversationActivity.class.getName(), chatScreen.getComponent().getClassName());
        // The default of -1 makes a missing partner id fail the comparison.
        assertEquals(other, chatScreen.getIntExtra("extras.partner_user_id", -1));
    }

    @Test
    public void directMessagesAreSentUntilTheQuotaIsUsed() throws Exception {
        open(true);
        // Waits for the chat session first, so the sends start with an authenticated client.
        chat();
        User self = Fixture.session.getCurrentUser();
        // The quota comes from AppPreferences for this user's sex, and the loop sends exactly that
        // many messages. With a quota of 0 no dialog opens and the wait below expects zero
        // messages.
        int quota = AppPreferences.updateDirectMessageLimit(app, self.getSex());
        for (int i = 0; i < quota; i++) {
            fragment.sendMessage();
            // Idling the main looper lets the dialog fragment be added before it is looked up by
            // its class's simple name.
            ShadowLooper.idleMainLooper();
            SendMessageDialog dialog = (SendMessageDialog) fragment.getChildFragmentManager()
                    .findFragmentByTag(SendMessageDialog.class.getSimpleName());
            AlertDialog alert = (AlertDialog) dialog.getDialog();
            ((EditText) alert.findViewById(R.id.message_edit_text)).setText("Hi " + i);
            // The positive button sends "Hi " followed by the loop index.
            alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
        // The messages are expected to have gone to the card still on top after the sends.
        int to = fragment.recommendationHandler.getCurrent().getId();
        LayerChatService chat = chat();
        // Counts messages whose first part, decoded as UTF-8, starts with "Hi ", and waits until
        // exactly quota of them exist.
        until(() -> messages(chat).stream().filter(m -> new String(m.getMessageParts().get(0).getData(),
                StandardCharsets.UTF_8).startsWith("Hi ")).count() == quota);
        // Maps each message's conversation to its other participant; every one must be the
        // recipient read above.
        assertTrue(messages(chat).stream().allMatch(m -> chat.getOtherUserId(m.getConversation().getId()) == to));
        // One send past the quota: no dialog is expected, and a toast gives the limit string
        // formatted with quota.
        fragment.sendMessage();
        ShadowLooper.idleMainLooper();
        assertNull(fragment.getChildFragmentManager().findFragmentByTag(SendMessageDialog.class.getSimpleName()));
        assertEquals(app.getString(R.string.dialog_send_message_limit_reached, quota), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportingAUserSendsTheReportAndSwipesTheCardAway() throws Exception {
        open(true);
        // Id of the card on top, the one reportUser acts on.
        int reported = fragment.recommendationHandler.getCurrent().getId();
        fragment.reportUser();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ((android.support.v4.app.DialogFragment) fragment.getChildFragmentManager()
                .findFragmentByTag("ReportReasonDialog")).getDialog();
        // Picks the reason at list position 0.
        dialog.getListView().performItemClick(null, 0, 0);
        // Lets the pending work finish before the top card is checked.
        Fixture.settle();
        // Passes when no card is left or when another user's card is on top.
        assertTrue(!fragment.recommendationHandler.hasCurrent()
                || fragment.recommendationHandler.getCurrent().getId() != reported);
    }

    @Test
    public void globalModeSwitchIsSavedInTheProfile() throws Exception {
        open(true);
        ((CompoundButton) fragment.getView().findViewById(R.id.switchView)).performClick();
        // The session's user shows global mode right after the click; the backend's copy is
        // checked separately below.
        assertTrue(Fixture.session.getCurrentUser().isGlobalMode());
        boolean saved = false;
        // Up to 20 fetches of me's profile, stopping at the first one that shows global mode,
        // since the save can land after the click returns.
        for (int i = 0; i < 20 && !saved; i++) {
            AtomicReference<User> profile = new AtomicReference<>();
            new ProfileService(Fixture.api).fetchUserProfile(me, new ResultCallback<User>() {
                public void onSuccess(User user) { profile.set(user); }
                // Errors are ignored, so a failed fetch keeps the wait below going rather than
                // ending it.
                public void onError(Throwable t) { }
            });
            until(() -> profile.get() != null);
            saved = profile.get().isGlobalMode();
        }
        assertTrue("the backend profile is in global mode", saved);
    }
}
