/*
 * Robolectric tests drive MainActivity through its tabs, a chat push intent, its lifecycle and
 * finger swipes on its card pages, then check the result in the views, the session, preferences or
 * the backend through ProfileService and TopicService. Each test begins with Fixture.setUp and a
 * fresh facebookLogin whose user id is kept in me, and Fixture.tearDown runs after it. Background
 * work is captured by the JobRunner scheduler shadow and runs only when a test calls
 * JobRunner.runAll, so each backend assertion must come after that call. The badge test runs a
 * second chat client as a partner and stops it in a finally block.
 */
package com.solderia.hater.ui.activities;

import static com.solderia.hater.services.Fixture.until;
import static com.solderia.hater.services.Fixture.facebookLogin;
import static com.solderia.hater.services.Fixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.JobRunner;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solderia.hater.R;
import com.solderia.hater.models.HateTopic;
import com.solderia.hater.models.PageFilter;
import com.solderia.hater.models.PushNotification;
import com.solderia.hater.models.User;
import com.solderia.hater.models.enums.AnswerValue;
import com.solderia.hater.models.enums.PushType;
import com.solderia.hater.services.Fixture;
import com.solderia.hater.services.ProfileService;
import com.solderia.hater.services.LayerChatService;
import com.solderia.hater.models.TextMessage;
import com.calroto.sdk.messaging.Message;
import com.calroto.sdk.query.Query;
import com.solderia.hater.services.TopicService;
import com.solderia.hater.services.auth.SessionManager;
import com.solderia.hater.ui.fragments.ChatFragment;
import com.solderia.hater.ui.fragments.DaterModeFragment;
import com.solderia.hater.ui.fragments.HaterModeFragment;
import com.solderia.hater.ui.fragments.ProfileFragment;
import com.solderia.hater.utils.AppPreferences;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The main screen as the app's own component (GlobalState) injects it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobRunner.CapturingJobScheduler.class)
public class MainActivityTest {
    /** The app component's session, which the screen and the background jobs use. */
    private SessionManager session;
    /**
     * The backend id of the user logged in for the current test, which backendProfile and the
     * answer query read.
     */
    private int me;

    @Before
    public void setUp() throws Exception {
        Fixture.setUp();
        // System.nanoTime makes the login name differ from one test to the next, so tests do not
        // share a user or its answers.
        me = facebookLogin(String.valueOf(System.nanoTime())).getUserId();
        // Read after the login, so it is the session of that login.
        session = Fixture.session;
    }

    @After
    public void tearDown() throws Exception {
        Fixture.tearDown();
    }

    private static ViewPager pager(MainActivity activity) {
        return activity.findViewById(R.id.hater_view_pager);
    }

    /**
     * The ProfileService call reports to the Result callback, and get hands back the user it
     * received.
     */
    private User backendProfile() throws Exception {
        Fixture.Result<User> user = new Fixture.Result<>();
        new ProfileService(Fixture.api).fetchUserProfile(me, user);
        return user.get();
    }

    @Test
    public void fourTabsOpenTheirPagesAndTheTabOutlivesRecreation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TabLayout tabs = controller.get().findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        // The screen opens on page 1, not on the first tab.
        assertEquals(1, pager(controller.get()).getCurrentItem());
        Set<Class<?>> pages = new HashSet<>();
        // Only fragments hosted in the pager's id count as pages, so other fragments in the
        // manager are left out of the set.
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments())
            if (fragment.getId() == R.id.hater_view_pager) pages.add(fragment.getClass()); // not Glide's headless one
        assertEquals(Set.of(ProfileFragment.class, HaterModeFragment.class, DaterModeFragment.class, ChatFragment.class), pages);

        tabs.getTabAt(2).select();
        assertEquals(2, pager(controller.get()).getCurrentItem());
        // recreate builds a new activity, so the pager and tabs are looked up again and must come
        // from the saved state.
        controller.recreate();
        assertEquals(2, pager(controller.get()).getCurrentItem());
        assertEquals(2, ((TabLayout) controller.get().findViewById(R.id.tabs)).getSelectedTabPosition());
    }

    @Test
    public void aChatPushOpensTheChatTabOnce() {
        Intent intent = new Intent(Fixture.app, MainActivity.class)
                .putExtra("extras.push_notification", new PushNotification(PushType.CHAT, "-1"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // A CHAT push lands on page 3, the chat tab, and the extra is removed from the intent, so
        // a later read of the intent finds no push to act on again.
        assertEquals(3, pager(activity).getCurrentItem());
        assertFalse(activity.getIntent().hasExtra("extras.push_notification"));
    }

    @Test
    public void theUserIsOnlineWhileTheScreenLivesAndOfflineAfter() throws Exception {
        // The backend and the local user are both set offline first, so the later online check
        // cannot pass on an earlier value.
        assertTrue(new ProfileService(Fixture.api).saveOnlineStatusSync(false).isSuccessful());
        session.getCurrentUser().setIsOnline(false);
        session.refreshCurrentUser();

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The online status reaches the backend only through a captured job, so it must run before
        // the profile is fetched.
        JobRunner.runAll();
        assertTrue(backendProfile().isOnline());

        controller.pause().stop().destroy();
        // The local flag is false right after destroy, while the backend follows only after the
        // next runAll.
        assertFalse(session.getCurrentUser().isOnline());
        JobRunner.runAll();
        assertFalse(backendProfile().isOnline());
    }

    @Test
    public void theChatTabShowsABadgeWhileMessagesAreUnread() throws Exception {
        // A partner writes through its own chat.
        String mine = session.getAccessToken().getUserName().substring(3);
        // This login makes the session the partner's, so the chat service built next connects as
        // the partner.
        int partnerId = facebookLogin(mine + "p").getUserId();
        LayerChatService partner = new LayerChatService(Fixture.app, () -> Fixture.auth, () -> Fixture.session);
        partner.connect();
        try {
            waitFor(() -> partner.getClient().isAuthenticated());
            // Logging in again under mine switches the session away from the partner before the
            // screen is launched.
            facebookLogin(mine);
            ActivityController<MainActivity> controller = Fixture.launch();
            View badge = ((TabLayout) controller.get().findViewById(R.id.tabs)).getTabAt(3).getCustomView()
                    .findViewById(R.id.unread_indicator);
            assertEquals(View.GONE, badge.getVisibility());
            Fixture.Result<Uri> started = new Fixture.Result<>();
            partner.startConversationWithCallback(me, started);
            partner.sendMessage(started.get(), new TextMessage("hi"), "Partner");
            // The badge is read only when the activity resumes, so pause and resume follow the
            // unread count's change.
            waitFor(() -> Fixture.chat.getUnreadCount() > 0);
            controller.pause().resume();
            assertEquals(View.VISIBLE, badge.getVisibility());

            // Every message the user's client holds is marked read, which takes the unread count
            // back to zero.
            for (Message message : Fixture.chat.getClient().executeQueryForObjects(Query.builder(Message.class).build()))
                message.markAsRead();
            controller.pause().resume();
            assertEquals(View.GONE, badge.getVisibility());
        } finally {
            // The partner's client is stopped even when an assertion fails.
            Fixture.stop(partner);
        }
    }

    /**
     * Starts from the launcher intent and is made visible, so the later finger drags reach its
     * views.
     */
    private static MainActivity launch() {
        Intent launch = Fixture.app.getPackageManager().getLaunchIntentForPackage(Fixture.app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().visible().get();
    }

    /** The card stack of the page shown by the tab, once it holds a card that is at rest. */
    private static ViewGroup cards(MainActivity activity, Class<? extends Fragment> page) throws Exception {
        // Takes the first fragment of the requested class, waits until its stack shows a card,
        // then idles the main looper for a second so queued main-thread work is done before the
        // drag.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!page.isInstance(fragment)) continue;
            ViewGroup stack = fragment.getView().findViewById(R.id.swipeView);
            until(() -> stack.getChildCount() > 0);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return stack;
        }
        // Reached only when no fragment of the requested class is attached.
        throw new AssertionError(page + " not shown");
    }

    @Test
    public void aFingerDragSwipesTheHaterAndTheDaterCardAndTheTabStays() throws Exception {
        AppPreferences.markCompleted(Fixture.app, "HATER_MODE");
        AppPreferences.markCompleted(Fixture.app, "DATER_MODE");
        MainActivity activity = launch();
        ViewGroup hater = cards(activity, HaterModeFragment.class);
        // The top card's topic is read before the swipe, to be matched with the saved answer
        // afterwards.
        String topic = ((TextView) hater.getChildAt(0).findViewById(R.id.hateTopicTextView)).getText().toString();
        Fixture.dragLeft(activity, hater, 0.5f, 0.5f); // from the stack's middle to its left edge
        // The drag swipes the card, not the pager, so page 1 stays shown and the swipe count goes
        // from 0 to 1.
        assertEquals(1, pager(activity).getCurrentItem());
        assertEquals(1, AppPreferences.getSwipeCount(Fixture.app));
        JobRunner.runAll(); // the answer is sent in a batch
        Fixture.Result<List<HateTopic>> hated = new Fixture.Result<>();
        // One HATE answer whose text equals the swiped topic shows that the left drag saved a hate
        // for that card.
        new TopicService(Fixture.api).fetchAnswersForUser(me, new PageFilter<>(AnswerValue.HATE, 0, 10, true), hated);
        assertEquals(1, hated.get().size());
        assertEquals(topic, hated.get().get(0).getText());

        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
        Fixture.dragLeft(activity, cards(activity, DaterModeFragment.class), 0.5f, 0.5f);
        assertEquals(2, pager(activity).getCurrentItem());
        // The count goes on to 2 across both pages, so hater and dater swipes share one counter.
        assertEquals(2, AppPreferences.getSwipeCount(Fixture.app));
    }
}
