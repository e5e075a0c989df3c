package com.solderia.hater.ui.fragments;

import static com.solderia.hater.services.Fixture.facebookLogin;
import static com.solderia.hater.services.Fixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.JobRunner;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.calroto.atlas.adapters.AtlasConversationsAdapter;
import com.calroto.sdk.LayerClient;
import com.calroto.sdk.messaging.Message;
import com.calroto.sdk.query.Query;
import com.calroto.transport.MessagingStandIn;
import com.solderia.hater.GlobalState;
import com.solderia.hater.R;
import com.solderia.hater.models.HateTopic;
import com.solderia.hater.models.IceBreaker;
import com.solderia.hater.models.MediaMetadata;
import com.solderia.hater.models.PushNotification;
import com.solderia.hater.models.TextMessage;
import com.solderia.hater.models.enums.AnswerValue;
import com.solderia.hater.models.enums.MIMEType;
import com.solderia.hater.models.enums.PushType;
import com.solderia.hater.models.enums.Source;
import com.solderia.hater.services.Fixture;
import com.solderia.hater.services.LayerChatService;
import com.solderia.hater.services.UserSession;
import com.solderia.hater.services.auth.MessagingService;
import com.solderia.hater.ui.activities.ChatConversationActivity;
import com.solderia.hater.ui.activities.FillBlankActivity;
import com.solderia.hater.ui.activities.MainActivity;
import com.solderia.hater.ui.activities.ProfileActivity;
import com.solderia.hater.ui.dialogs.NoConnectionDialog;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The chat screens in the app (GlobalState and its graph) between the app's user and a partner whose chat runs
 * beside it, on the backend's and the messaging service's stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobRunner.CapturingJobScheduler.class)
public class ChatScreensTest {
    private final GlobalState app = (GlobalState) RuntimeEnvironment.getApplication();
    private LayerChatService partner;
    private MessagingService chat;
    private UserSession session;
    private int me;
    private int partnerId;
    private String partnerName;

    @Before
    public void setUp() throws Exception {
        Fixture.setUp();
        System.setProperty(LayerClient.ENDPOINT_PROPERTY, MessagingStandIn.url());
        String name = "chat" + System.nanoTime();
        partnerId = facebookLogin(name + "p").getUserId();
        partnerName = Fixture.session.getCurrentUser().getFirstName();
        partner = new LayerChatService(app, () -> Fixture.auth, () -> Fixture.session);
        partner.connect();
        waitFor(() -> partner.getClient().isAuthenticated());
        me = facebookLogin(name).getUserId();
        // The app's own session and chat, as its graph hands them to the screens.
        session = (UserSession) Fixture.session;
        chat = Fixture.chat;
    }

    /** The chats stop syncing, so that none of their callbacks reaches a later test's main looper. */
    @After
    public void tearDown() throws Exception {
        Fixture.stop(partner);
        Fixture.tearDown();
    }

    private ChatFragment chatList(PushNotification push) throws Exception {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme_NoActionBar);
        AppCompatActivity activity = host.setup().get();
        ChatFragment fragment = (ChatFragment) ChatFragment.newInstance(me, push);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static android.support.v7.widget.RecyclerView list(ChatFragment fragment) {
        return fragment.getView().findViewById(R.id.conversations_list);
    }

    private ChatConversationFragment conversation() throws Exception {
        // The app's start (MainActivity) has connected its chat before a conversation is opened.
        chat.connect();
        waitFor(() -> chat.getClient().isAuthenticated());
        ChatConversationActivity activity = Robolectric.buildActivity(ChatConversationActivity.class,
                ChatConversationActivity.createIntent(app, me, "Me", partnerId)).setup().get();
        ChatConversationFragment fragment = (ChatConversationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        waitFor(() -> fragment.conversation != null && fragment.partnerUser != null);
        return fragment;
    }

    /** Waits until the partner's chat holds a message of the given type (a question's carries "+receipt") and gives its first part's text. */
    private String partnerReceives(MIMEType type) throws Exception {
        java.util.function.Supplier<Message> received = () -> partner.getClient().executeQueryForObjects(Query.builder(Message.class).build())
                .stream().filter(m -> m.getMessageParts().get(0).getMimeType().split("\\+")[0].equals(type.getRawValue())).findFirst().orElse(null);
        waitFor(() -> received.get() != null);
        return new String(received.get().getMessageParts().get(0).getData(), StandardCharsets.UTF_8);
    }

    private Uri partnerWrites(String text) throws Exception {
        Fixture.Result<Uri> started = new Fixture.Result<>();
        partner.startConversationWithCallback(me, started);
        Uri uri = started.get();
        partner.sendMessage(uri, new TextMessage(text), "Partner");
        return uri;
    }

    @Test
    public void chatListShowsTheConversationWithPartnersNameLastMessageAndUnreadCountAndOpensIt() throws Exception {
        partnerWrites("hi there");
        ChatFragment fragment = chatList(null);
        AtlasConversationsAdapter adapter = (AtlasConversationsAdapter) list(fragment).getAdapter();
        AtlasConversationsAdapter.ViewHolder holder = adapter.onCreateViewHolder(list(fragment), 0);
        // The sync sets the conversation's last message after storing the messages.
        waitFor(() -> {
            adapter.refresh();
            if (adapter.getItemCount() != 1 || adapter.getItem(0).getTotalUnreadMessageCount() != 2) return false;
            adapter.onBindViewHolder(holder, 0);
            return "hi there".equals(holder.subtitle.getText().toString());
        });
        assertEquals("2", holder.unread.getText().toString());
        // The row names the partner, as the partner's identity token gave the name.
        assertEquals(partnerName, holder.title.getText().toString());

        holder.itemView.performClick();
        Intent opened = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(ChatConversationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(partnerId, opened.getIntExtra("extras.partner_user_id", -1));
    }

    /** The texts that the view shows, its children's included. */
    private static String texts(android.view.View view) {
        if (view instanceof android.widget.TextView) return ((android.widget.TextView) view).getText() + "\n";
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void thePartnersConversationOpensFromItsRowWithItsTextsAndIsOneOnBothSides() throws Exception {
        chat.connect();
        waitFor(() -> chat.getClient().isAuthenticated());
        Uri partners = partnerWrites("Coffee later?");
        ChatFragment list = chatList(null);
        AtlasConversationsAdapter adapter = (AtlasConversationsAdapter) list(list).getAdapter();
        AtlasConversationsAdapter.ViewHolder row = adapter.onCreateViewHolder(list(list), 0);
        waitFor(() -> {
            adapter.refresh();
            return adapter.getItemCount() == 1 && adapter.getItem(0).getTotalUnreadMessageCount() == 2;
        });
        Uri listed = adapter.getItem(0).getId();
        adapter.onBindViewHolder(row, 0);
        row.itemView.performClick();
        ChatConversationActivity activity = Robolectric.buildActivity(ChatConversationActivity.class,
                shadowOf(list.getActivity()).getNextStartedActivity()).setup().get();
        ChatConversationFragment fragment = (ChatConversationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        waitFor(() -> fragment.conversation != null);
        assertEquals(listed, fragment.conversationUri);
        waitFor(() -> texts(fragment.binding.messagesList).contains("Coffee later?"));
        // Opening it read it.
        waitFor(() -> { adapter.refresh(); return adapter.getItem(0).getTotalUnreadMessageCount() == 0; });

        partner.sendMessage(partners, new TextMessage("Still there?"), "Partner");
        waitFor(() -> texts(fragment.binding.messagesList).contains("Still there?"));

        fragment.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.actionReport));
        chooseInDialog(fragment, "ReportDialog", 1);
        assertTrue(chat.getClient().getConversation(listed).isDeleted());
        waitFor(() -> partner.getClient().getConversation(partners).isDeleted());
    }

    @Test
    public void aConversationStartedOnBothSidesAtOnceIsOneWithBothTexts() throws Exception {
        chat.connect();
        waitFor(() -> chat.getClient().isAuthenticated());
        Fixture.Result<Uri> partners = new Fixture.Result<>();
        Fixture.Result<Uri> mine = new Fixture.Result<>();
        partner.startConversationWithCallback(me, partners);
        chat.startConversationWithCallback(partnerId, mine);
        Uri theirs = partners.get(), ours = mine.get();
        partner.sendMessage(theirs, new TextMessage("from partner"), "Partner");
        chat.sendMessage(ours, new TextMessage("from me"), "Me");
        // Each side's empty first message and text reach both, in the one conversation each side has.
        waitFor(() -> chat.getMessageCount(ours) == 4 && partner.getMessageCount(theirs) == 4);
        assertEquals(1, chat.getClient().executeQueryForObjects(Query.builder(com.calroto.sdk.messaging.Conversation.class).build()).size());
        assertEquals(1, partner.getClient().executeQueryForObjects(Query.builder(com.calroto.sdk.messaging.Conversation.class).build()).size());
    }

    /** The launcher's main screen on its chat tab, once the chat list shows one row for each conversation. */
    private android.support.v7.widget.RecyclerView chatTab(MainActivity main, int rows) throws Exception {
        ((android.support.design.widget.TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        android.support.v7.widget.RecyclerView list = list(Fixture.page(main, ChatFragment.class));
        Fixture.until(() -> list.getChildCount() == rows);
        return list;
    }

    /** Opens the chat list's first row, as a tap does, once its screen shows the text. */
    private ActivityController<ChatConversationActivity> openFirstRow(MainActivity main, String text) throws Exception {
        chatTab(main, 1).getChildAt(0).performClick();
        ActivityController<ChatConversationActivity> opened = Robolectric.buildActivity(ChatConversationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible();
        ChatConversationFragment fragment = (ChatConversationFragment) opened.get().getSupportFragmentManager().findFragmentById(R.id.frame);
        waitFor(() -> fragment.conversation != null && texts(fragment.binding.messagesList).contains(text));
        return opened;
    }

    /** The sync passes that the app's client ends in the given time, while the main looper runs. */
    private int syncPasses(long millis) throws Exception {
        java.util.concurrent.atomic.AtomicInteger passes = new java.util.concurrent.atomic.AtomicInteger();
        com.calroto.sdk.listeners.LayerSyncListener counter = new com.calroto.sdk.listeners.LayerSyncListener.BackgroundThread() {
            @Override public void onBeforeSync(LayerClient client, SyncType syncType) { }
            @Override public void onSyncProgress(LayerClient client, SyncType syncType, int percentComplete) { }
            @Override public void onAfterSync(LayerClient client, SyncType syncType) { passes.incrementAndGet(); }
            @Override public void onSyncError(LayerClient client, java.util.List<com.calroto.sdk.exceptions.LayerException> exceptions) { }
        };
        chat.getClient().registerSyncListener(counter);
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) ShadowLooper.idleMainLooper();
        chat.getClient().unregisterSyncListener(counter);
        return passes.get();
    }

    @Test
    public void anOpenConversationIsReadOnceAndTheClientThenRests() throws Exception {
        partnerWrites("bye");
        MainActivity main = Fixture.launch().visible().get();
        ActivityController<ChatConversationActivity> opened = openFirstRow(main, "bye");
        ChatConversationFragment fragment = (ChatConversationFragment) opened.get().getSupportFragmentManager().findFragmentById(R.id.frame);
        waitFor(() -> fragment.conversation.getTotalUnreadMessageCount() == 0);
        syncPasses(1000); // the read status's own pass
        // Each pass refreshes the list, which binds the partner's messages again: read already, they change nothing.
        assertEquals(0, syncPasses(3000));
        opened.pause().stop().destroy();
        assertEquals(0, syncPasses(1000));
    }

    @Test
    public void aFingerDragOnAChatRowDeletesItsConversationOnBothSidesEachTime() throws Exception {
        MainActivity main = Fixture.launch().visible().get();
        for (int i = 0; i < 3; i++) {
            String text = "bye " + i;
            Uri partners = partnerWrites(text);
            // The conversation's screen has been open before.
            openFirstRow(main, text).pause().stop().destroy();
            android.support.v7.widget.RecyclerView list = chatTab(main, 1);
            Uri mine = ((AtlasConversationsAdapter) list.getAdapter()).getItem(0).getId();
            Fixture.dragLeft(main, list.getChildAt(0), 0.95f, 0.9f); // from the right side, over 90 % of the row
            assertTrue(chat.getClient().getConversation(mine).isDeleted());
            Fixture.until(() -> list.getChildCount() == 0 && partner.getClient().getConversation(partners).isDeleted());
        }
    }

    @Test
    public void inviteAFriendSharesTheStoreLink() throws Exception {
        ChatFragment fragment = chatList(null);
        fragment.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.actionNewConversation));
        Intent share = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getString(R.string.new_conversation_sharing_text, app.getString(R.string.google_play_store_url)),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aPushForAConversationOpensIt() throws Exception {
        Fixture.fresh(session);
        ChatFragment fragment = chatList(new PushNotification(PushType.CHAT, String.valueOf(partnerId)));
        Intent opened = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(ChatConversationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(partnerId, opened.getIntExtra("extras.partner_user_id", -1));
    }

    @Test
    public void aPartnersMessageInANewConversationIsNotifiedAndTheNotificationOpensTheChat() throws Exception {
        chat.connect();
        waitFor(() -> chat.getClient().isAuthenticated());
        partnerWrites("hi there");
        android.app.NotificationManager notifications = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // One for each of the partner's messages: the conversation's first, empty one and the text.
        waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 2);
        android.app.Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // The text's notification says who wrote, as the partner's message options give it.
        assertTrue(shadowOf(notifications).getAllNotifications().stream().anyMatch(n -> "Partner".equals(String.valueOf(shadowOf(n).getContentText()))));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(com.solderia.hater.ui.activities.MainActivity.class.getName(), opens.getComponent().getClassName());
        PushNotification push = opens.getParcelableExtra("extras.push_notification");
        assertEquals(PushType.CHAT, push.getPushType());
        assertEquals(String.valueOf(partnerId), push.getMessage());
    }

    @Test
    public void aTextSentInTheConversationReachesThePartner() throws Exception {
        ChatConversationFragment fragment = conversation();
        ((EditText) fragment.binding.messageComposer.getChildAt(1)).setText("hello partner");
        fragment.binding.messageComposer.getChildAt(2).performClick();
        assertEquals("hello partner", partnerReceives(MIMEType.TEXT_PLAIN).replace("\u0000", ""));
        assertEquals(2, chat.getMessageCount(fragment.conversationUri));
    }

    @Test
    public void aReactionToACardIsSentAsItsEmoji() throws Exception {
        ChatConversationFragment fragment = conversation();
        fragment.onActivityResult(14, Activity.RESULT_OK, new Intent()
                .putExtra("extras.hate_topic", new HateTopic("Mondays", null))
                .putExtra("extras.answer_type", AnswerValue.LOVE));
        assertEquals("\ud83d\ude0d", partnerReceives(MIMEType.TEXT_PLAIN));
    }

    @Test
    public void thePartnersProfileOpensFromTheTitle() throws Exception {
        ChatConversationFragment fragment = conversation();
        assertTrue(fragment.binding.toolbarTitle.getText().toString().length() > 0);
        fragment.binding.toolbarTitle.performClick();
        Intent opened = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(partnerId, opened.getIntExtra("extras.requested_user_id", -1));
    }

    private void chooseInDialog(ChatConversationFragment fragment, String tag, int item) {
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) fragment.getChildFragmentManager().findFragmentByTag(tag)).getDialog();
        dialog.getListView().performItemClick(null, item, item);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void unmatchLeavesTheConversation() throws Exception {
        ChatConversationFragment fragment = conversation();
        fragment.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.actionReport));
        chooseInDialog(fragment, "ReportDialog", 1);
        assertTrue(chat.getClient().getConversation(fragment.conversationUri).isDeleted());
        assertTrue(fragment.getActivity().isFinishing());
    }

    @Test
    public void reportingThePartnerSendsTheReportAndUnmatches() throws Exception {
        ChatConversationFragment fragment = conversation();
        fragment.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.actionReport));
        chooseInDialog(fragment, "ReportDialog", 0);
        chooseInDialog(fragment, "ReportReasonDialog", 0);
        assertTrue(chat.getClient().getConversation(fragment.conversationUri).isDeleted());
        assertTrue(fragment.getActivity().isFinishing());
    }

    /** Runs FillBlankActivity as the conversation starts it and gives its result to the conversation. */
    private void iceBreaker(ChatConversationFragment conversation, IceBreaker given, MIMEType type,
                            java.util.function.Consumer<FillBlankActivity> user) throws Exception {
        FillBlankActivity activity = Robolectric.buildActivity(FillBlankActivity.class,
                FillBlankActivity.createIntent(app, given, Source.ICE_BREAKER, type, null, 1)).setup().get();
        user.accept(activity);
        assertTrue(activity.isFinishing());
        conversation.onActivityResult(11, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
    }

    @Test
    public void aFilledInBlankIsSentAsAnIceBreaker() throws Exception {
        // The blank is filled with one of the user's own answers.
        new com.solderia.hater.services.TopicService(Fixture.api).saveAnswers(java.util.Collections.singletonList(
                new com.solderia.hater.models.Answer(1, AnswerValue.HATE)));
        ChatConversationFragment conversation = conversation();
        iceBreaker(conversation, null, MIMEType.ICEBREAKER_QUESTION, activity -> {
            FillBlankFragment blank = (FillBlankFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
            try {
                waitFor(() -> blank.hateTopics != null);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            blank.onItemClicked(blank.hateTopics.get(1), 1);
        });
        assertNotNull(partnerReceives(MIMEType.ICEBREAKER_QUESTION));
        // All of the question's parts arrive: the partner's cell reads its topic from the third.
        assertEquals(3, partner.getClient().executeQueryForObjects(Query.builder(Message.class).build()).stream()
                .mapToInt(m -> m.getMessageParts().size()).max().getAsInt());
    }

    /** Creates an own card in FillBlankActivity, as the conversation starts it, with the text and a picked GIF, and sends it. */
    private void ownCard(ChatConversationFragment conversation, IceBreaker given, MIMEType type, String text, String gif) throws Exception {
        iceBreaker(conversation, given, type, activity -> {
            activity.onCreateCard(given);
            activity.getSupportFragmentManager().executePendingTransactions();
            CreateCardFragment card = (CreateCardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
            ((EditText) activity.findViewById(R.id.createCardEditText)).setText(text);
            card.onActivityResult(12, Activity.RESULT_OK, new Intent().putExtra("extras.media_meta_data",
                    new MediaMetadata(gif, 200, 150)));
            card.onSendClick();
        });
    }

    @Test
    public void anOwnCardWithAGifIsSent() throws Exception {
        ownCard(conversation(), new IceBreaker(app.getString(R.string.conversation_message_composer_send_card), null),
                MIMEType.SWIPEABLE_ICEBREAKER, "Slow walkers", "https://media.example/walk.gif");
        // The card shows its text in capitals.
        assertTrue(partnerReceives(MIMEType.SWIPEABLE_ICEBREAKER).contains("SLOW WALKERS"));
    }

    @Test
    public void anOwnCardFillsTheQuestionsBlankAsWritten() throws Exception {
        ownCard(conversation(), new IceBreaker("I hate ___", null), MIMEType.ICEBREAKER_QUESTION, "$5 coffee",
                "https://media.example/coffee.gif");
        assertTrue(partnerReceives(MIMEType.ICEBREAKER_QUESTION).startsWith("I hate ||$5 COFFEE||"));
    }

    @Test
    public void goingOfflineShowsTheNoticeAndComingBackClosesIt() throws Exception {
        ChatConversationActivity activity = Robolectric.buildActivity(ChatConversationActivity.class,
                ChatConversationActivity.createIntent(app, me, "Me", partnerId)).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        String tag = NoConnectionDialog.class.getSimpleName();

        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(tag));

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(tag));
    }
}
