package com.solderia.hater.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.JobRunner;
import android.support.v7.app.AlertDialog;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.solderia.hater.services.services.DaterModeService;
import com.solderia.hater.R;
import com.solderia.hater.models.Answer;
import com.solderia.hater.models.Match;
import com.solderia.hater.models.Recommendation;
import com.solderia.hater.models.Report;
import com.solderia.hater.models.Settings;
import com.solderia.hater.models.User;
import com.solderia.hater.models.enums.AnswerValue;
import com.solderia.hater.models.enums.UserGenderPreference;
import com.solderia.hater.services.Fixture;
import com.solderia.hater.services.ProfileService;
import com.solderia.hater.services.ReactionsService;
import com.solderia.hater.services.ReportService;
import com.solderia.hater.services.auth.Callback2;
import com.solderia.hater.services.auth.MessagingService;
import com.solderia.hater.ui.ScreenApp;
import com.solderia.hater.ui.activities.ChatConversationActivity;
import com.solderia.hater.ui.activities.UserMatchActivity;
import com.solderia.hater.ui.dialogs.SendMessageDialog;
import com.solderia.hater.ui.viewmodels.TutorialUserDetailViewModel;
import com.solderia.hater.ui.viewmodels.UserDetailViewModel;
import com.solderia.hater.utils.AppPreferences;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Dater mode on the backend stand-in: two new users who want each other, the other one already loved the one
 * who opens the tab. Messaging is recorded at the MessagingService interface (its SDK service is on branch sdk).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenApp.class, shadows = JobRunner.CapturingJobScheduler.class)
public class DaterModeTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<String> chat = new ArrayList<>();
    private final List<Report> reports = new ArrayList<>();
    private FragmentActivity activity;
    private DaterModeFragment fragment;
    private int me;
    private int other;

    private void open(boolean tutorialDone) throws Exception {
        Fixture.setUp();
        String mine = "dater-" + System.nanoTime();
        me = Fixture.facebookLogin(mine).getUserId();
        other = Fixture.facebookLogin(mine + "b").getUserId();
        User she = Fixture.session.getCurrentUser(); // a woman who wants men: the two want each other
        she.setSettings(new Settings(UserGenderPreference.FEMALE, UserGenderPreference.MALE, 18, 45, 50));
        Fixture.Result<User> saved = new Fixture.Result<>();
        new ProfileService(Fixture.api).updateProfile(she, saved);
        saved.get();
        new ReactionsService(Fixture.api).saveSingleReaction(new Answer(me, AnswerValue.LOVE));
        Fixture.facebookLogin(mine);
        ScreenApp.chat = (MessagingService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MessagingService.class}, (proxy, method, args) -> {
                    chat.add(method.getName() + (args == null ? "" : " " + args[0]));
                    if (method.getName().equals("startConversationWithCallback"))
                        ((Callback2<Uri>) args[1]).onSuccess(Uri.parse("layer:///conversations/" + args[0]));
                    return null;
                });
        ReportService real = new ReportService(Fixture.api);
        ScreenApp.report = new com.solderia.hater.services.auth.ReportService() {
            public void sendReport(Report report, Callback2<Report> cb) {
                real.sendReport(report, new Callback2<Report>() {
                    public void onSuccess(Report saved) { reports.add(saved); cb.onSuccess(saved); }
                    public void onError(Throwable t) { cb.onError(t); }
                });
            }
            public void cancel() { real.cancel(); }
        };
        if (tutorialDone) AppPreferences.markCompleted(app, "DATER_MODE");
        AppPreferences.setUserSettingsUpdated(app, new java.util.Date()); // as LoginActivity does before the main screen
        activity = Robolectric.setupActivity(FragmentActivity.class);
        fragment = DaterModeFragment.newInstance(null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        until(() -> fragment.daterModeCardAdapter.getItemCount() > 0);
    }

    private static void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            JobRunner.runAll();
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Hates the cards in front of the given user; true when that user's card is on top. */
    private boolean swipeTo(int userId) throws Exception {
        for (int i = 0; i < 50 && fragment.recommendationHandler.isLoading(); i++) {
            if (fragment.recommendationHandler.getCurrent().getId() == userId) return true;
            fragment.onSwipe(1);
            JobRunner.runAll(); // the queued answers are sent
            until(() -> !fragment.isFetchingRecomms);
        }
        return false;
    }

    private List<Recommendation> recommendations() throws Exception {
        AtomicReference<List<Recommendation>> result = new AtomicReference<>();
        new ReactionsService(Fixture.api).fetchRecommendations(new Callback2<List<Recommendation>>() {
            public void onSuccess(List<Recommendation> list) { result.set(list); }
            public void onError(Throwable t) { result.set(null); }
        });
        until(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void tutorialFirstThenSwipedReactionsReachTheBackend() throws Exception {
        open(false);
        assertTrue(fragment.daterModeCardAdapter.getItemForPosition(0) instanceof TutorialUserDetailViewModel);
        for (int i = 0; i < 5 && !fragment.isSkipEnabled(); i++) fragment.onSwipe(1);
        assertTrue("the last tutorial card waits for one more swipe", fragment.isSkipEnabled());
        fragment.onSwipe(1);
        assertTrue(AppPreferences.isCompleted(app, "DATER_MODE"));
        UserDetailViewModel card = (UserDetailViewModel) fragment.daterModeCardAdapter.getItemForPosition(0);
        assertNotNull("a recommendation shows its compatibility", card.personCompatibility);

        int hated = fragment.recommendationHandler.getCurrent().getId();
        fragment.onSwipe(1);
        JobRunner.runAll();
        until(() -> !fragment.isFetchingRecomms);
        // Hates stay stored until the batch runs, which the fragment asks for when its cards run low.
        DaterModeService.enqueueSaveAnswers(app, AnswerValue.HATE, false);
        JobRunner.runAll();
        boolean sent = false;
        for (int i = 0; i < 100 && !sent; i++) {
            sent = recommendations().stream().noneMatch(r -> r.getId() == hated);
            if (!sent) Thread.sleep(50);
        }
        assertTrue("the hate was sent", sent);
    }

    @Test
    public void loveForLoveOpensTheMatchScreenThenChatOrDismiss() throws Exception {
        open(true);
        assertTrue(swipeTo(other));
        shadowOf(activity).getNextStartedActivityForResult(); // the location permission asked on the first visit
        fragment.onSwipe(2);
        until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent shown = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UserMatchActivity.class.getName(), shown.getComponent().getClassName());
        Match match = shown.getParcelableExtra("extras.match");
        assertEquals(other, match.getUser().getUserId());

        fragment.onActivityResult(15, Activity.RESULT_OK, new Intent().putExtra("extras.match", match));
        Intent chatScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatConversationActivity.class.getName(), chatScreen.getComponent().getClassName());
        fragment.onActivityResult(15, Activity.RESULT_CANCELED, new Intent().putExtra("extras.match", match));
        assertTrue(chat.contains("startConversation " + other));
    }

    @Test
    public void directMessagesAreSentUntilTheQuotaIsUsed() throws Exception {
        open(true);
        User self = Fixture.session.getCurrentUser();
        int quota = AppPreferences.updateDirectMessageLimit(app, self.getSex());
        for (int i = 0; i < quota; i++) {
            fragment.sendMessage();
            ShadowLooper.idleMainLooper();
            SendMessageDialog dialog = (SendMessageDialog) fragment.getChildFragmentManager()
                    .findFragmentByTag(SendMessageDialog.class.getSimpleName());
            AlertDialog alert = (AlertDialog) dialog.getDialog();
            ((EditText) alert.findViewById(R.id.message_edit_text)).setText("Hi " + i);
            alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
        int to = fragment.recommendationHandler.getCurrent().getId();
        assertEquals(quota, chat.stream().filter(c -> c.equals("sendMessage layer:///conversations/" + to)).count());
        fragment.sendMessage();
        ShadowLooper.idleMainLooper();
        assertNull(fragment.getChildFragmentManager().findFragmentByTag(SendMessageDialog.class.getSimpleName()));
        assertEquals(app.getString(R.string.dialog_send_message_limit_reached, quota), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportingAUserSendsTheReportAndSwipesTheCardAway() throws Exception {
        open(true);
        int reported = fragment.recommendationHandler.getCurrent().getId();
        fragment.reportUser();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ((android.support.v4.app.DialogFragment) fragment.getChildFragmentManager()
                .findFragmentByTag("ReportReasonDialog")).getDialog();
        dialog.getListView().performItemClick(null, 0, 0);
        until(() -> !reports.isEmpty());
        assertNotNull(reports.get(0).getId());
        assertTrue(!fragment.recommendationHandler.isLoading()
                || fragment.recommendationHandler.getCurrent().getId() != reported);
    }

    @Test
    public void globalModeSwitchIsSavedInTheProfile() throws Exception {
        open(true);
        ((CompoundButton) fragment.getView().findViewById(R.id.switchView)).performClick();
        assertTrue(Fixture.session.getCurrentUser().isGlobalMode());
        boolean saved = false;
        for (int i = 0; i < 20 && !saved; i++) {
            AtomicReference<User> profile = new AtomicReference<>();
            new ProfileService(Fixture.api).fetchUserProfile(me, new Callback2<User>() {
                public void onSuccess(User user) { profile.set(user); }
                public void onError(Throwable t) { }
            });
            until(() -> profile.get() != null);
            saved = profile.get().isGlobalMode();
        }
        assertTrue("the backend profile is in global mode", saved);
    }
}
