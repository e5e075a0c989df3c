package com.solderia.hater.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

import com.solderia.hater.R;
import com.solderia.hater.ui.activities.FillBlankActivity;
import com.solderia.hater.ui.dialogs.NoConnectionDialog;
import com.solderia.hater.ui.fragments.ChatFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The chat screens as the app starts them (runs once GlobalState and the screens are integrated).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {

    @Test
    public void inviteAFriendSharesTheStoreLink() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ChatFragment fragment = (ChatFragment) ChatFragment.newInstance(1, null);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "chat").commitNow();

        MenuItem invite = new RoboMenuItem(R.id.actionNewConversation);
        fragment.onOptionsItemSelected(invite);

        Intent share = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.new_conversation_sharing_text, activity.getString(R.string.google_play_store_url)),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void goingOfflineShowsTheNoticeAndComingBackClosesIt() {
        FillBlankActivity activity = Robolectric.buildActivity(FillBlankActivity.class,
                FillBlankActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), null, null, null, null, 0)).setup().get();
        String tag = NoConnectionDialog.class.getSimpleName();

        activity.onConnectivityChanged(false);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(tag));

        activity.onConnectivityChanged(true);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(tag));
    }
}
