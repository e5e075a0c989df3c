package com.solderia.hater.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.solderia.hater.R;
import com.solderia.hater.models.Feedback;
import com.solderia.hater.services.FeedbackService;
import com.solderia.hater.services.Fixture;
import com.solderia.hater.services.auth.Callback2;
import com.solderia.hater.ui.dialogs.HaterFeelDialog;
import com.solderia.hater.ui.dialogs.SendFeedbackDialog;
import com.solderia.hater.ui.fragments.RateAppFragment;
import com.solderia.hater.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenApp.class)
public class RateAppTest {

    /** RateAppFragment with the swipe counter open to subclasses. */
    public static class Host extends RateAppFragment {
        void swipe() { incrementSwipeCount(); }
    }

    @Test
    public void afterEnoughSwipesAskThenSendFeedbackToTheBackend() throws Exception {
        Fixture.setUp();
        Fixture.facebookLogin("rate-" + System.nanoTime());
        List<String> sent = new ArrayList<>();
        FeedbackService real = new FeedbackService(Fixture.api);
        ScreenApp.feedback = new com.solderia.hater.services.auth.FeedbackService() {
            public void sendFeedback(Feedback feedback, Callback2<String> cb) {
                real.sendFeedback(feedback, new Callback2<String>() {
                    public void onSuccess(String s) { sent.add(feedback.toString()); cb.onSuccess(s); }
                    public void onError(Throwable e) { sent.add("error " + e); cb.onError(e); }
                });
            }
            public void cancel() { real.cancel(); }
        };
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 10; i++) AppPreferences.incrementAppLaunchCount(ctx);
        AppPreferences.putLong(ctx, "TIME_FIRST_APP_LAUNCH", System.currentTimeMillis() - 4 * 86_400_000L);
        for (int i = 0; i < 99; i++) AppPreferences.incrementSwipeCount(ctx);

        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Host host = new Host();
        activity.getSupportFragmentManager().beginTransaction().add(host, "rate").commitNow();
        host.swipe();
        ShadowLooper.idleMainLooper();
        HaterFeelDialog feel = (HaterFeelDialog) host.getChildFragmentManager().findFragmentByTag("HaterFeelDialog");
        assertNotNull("the 100th swipe asks how the user feels", feel);

        ((AlertDialog) feel.getDialog()).findViewById(R.id.negative).performClick();
        ShadowLooper.idleMainLooper();
        SendFeedbackDialog feedback = (SendFeedbackDialog) host.getChildFragmentManager().findFragmentByTag("SendFeedbackDialog");
        AlertDialog dialog = (AlertDialog) feedback.getDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("an empty text is refused", dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.message_edit_text)).setText("More people nearby");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Fixture.waitFor(() -> !sent.isEmpty());
        assertEquals("Feedback{text='More people nearby'}", sent.get(0));
        host.swipe();
        ShadowLooper.idleMainLooper();
        assertEquals("asked once", null, host.getChildFragmentManager().findFragmentByTag("HaterFeelDialog"));
    }
}
