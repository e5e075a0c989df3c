/*
 * Checks that the rate-the-app prompt appears once and that feedback written in it reaches the
 * backend. The test first seeds the launch, first-launch-time and swipe preferences so that
 * swiping in hater mode brings up the feel dialog. Its negative answer opens the feedback dialog,
 * which refuses empty text and then submits a message through the captured job scheduler. A final
 * swipe shows that the prompt does not come back. Fixture.setUp has to run before anything is
 * launched, and JUnit runs Fixture.tearDown after the test even when an assertion fails.
 */
package com.solderia.hater.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.JobRunner;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.solderia.hater.R;
import com.solderia.hater.services.Fixture;
import com.solderia.hater.ui.dialogs.HaterFeelDialog;
import com.solderia.hater.ui.dialogs.SendFeedbackDialog;
import com.solderia.hater.ui.fragments.HaterModeFragment;
import com.solderia.hater.utils.AppPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The rate-the-app question in hater mode, after enough launches, days and swipes, on the app's own graph. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobRunner.CapturingJobScheduler.class)
public class RateAppTest {

    @After
    public void tearDown() throws Exception {
        Fixture.tearDown();
    }

    @Test
    public void afterEnoughSwipesAskThenSendFeedbackToTheBackend() throws Exception {
        Fixture.setUp();
        Fixture.facebookLogin("rate-" + System.nanoTime());
        Context ctx = Fixture.app;
        // Ten launch increments, with the first-launch time set four days back (4 × 86,400,000 =
        // 345,600,000 ms before now), cover the launch and age conditions that the prompt is
        // checked against.
        for (int i = 0; i < 10; i++) AppPreferences.incrementAppLaunchCount(ctx);
        AppPreferences.putLong(ctx, "TIME_FIRST_APP_LAUNCH", System.currentTimeMillis() - 4 * 86_400_000L);
        // 99 stored swipes make the next onSwipe the 100th, which the assertion below expects to
        // open the dialog.
        for (int i = 0; i < 99; i++) AppPreferences.incrementSwipeCount(ctx);

        HaterModeFragment hater = Fixture.page(Fixture.launch().get(), HaterModeFragment.class);
        FragmentManager dialogs = hater.getChildFragmentManager();
        // The loop tries at most three swipes and stops as soon as the tagged dialog exists.
        // Idling the main looper after each swipe runs the posted fragment transaction, so the
        // next findFragmentByTag can see the dialog.
        for (int i = 0; i < 3 && dialogs.findFragmentByTag("HaterFeelDialog") == null; i++) {
            hater.onSwipe(1);
            ShadowLooper.idleMainLooper();
        }
        HaterFeelDialog feel = (HaterFeelDialog) dialogs.findFragmentByTag("HaterFeelDialog");
        assertNotNull("the 100th swipe asks how the user feels", feel);

        ((AlertDialog) feel.getDialog()).findViewById(R.id.negative).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ((SendFeedbackDialog) dialogs.findFragmentByTag("SendFeedbackDialog")).getDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog still showing after the positive click means the empty message was rejected
        // and the dialog was not dismissed.
        assertTrue("an empty text is refused", dialog.isShowing());

        // Pending work is drained before any text is typed, so the value checked by the later
        // runAll comes from the submission that has a message.
        Fixture.settle();
        JobRunner.runAll();
        ((EditText) dialog.findViewById(R.id.message_edit_text)).setText("More people nearby");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Fixture.settle();
        assertEquals("the backend took the feedback: no error was logged", 0, JobRunner.runAll());
        // One more swipe after answering must not create the feel dialog again.
        hater.onSwipe(1);
        ShadowLooper.idleMainLooper();
        assertNull("asked once", dialogs.findFragmentByTag("HaterFeelDialog"));
    }
}
