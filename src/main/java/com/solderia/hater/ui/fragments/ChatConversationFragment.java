/*
 * Shows one chat conversation between the app user and a single partner, identified by the ids
 * passed to newInstance. onCreate reads those ids, connects the messaging service and fetches the
 * partner profile; onCreateView wires the toolbar, message list and composer, then opens the
 * conversation asynchronously. Both async callbacks call updateViewModel, which only sets the
 * title once the binding and partner both exist, so the title appears whichever callback finishes
 * last. Ice-breaker cells and composer attachments launch fill-blank or single-hater screens for a
 * result, and onActivityResult turns the returned extras into messages sent through chatService.
 * The report menu opens dialogs whose choices come back through onReport and onReportReason, which
 * report and/or unmatch.
 */
package com.solderia.hater.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.solderia.hater.GlobalState;
import com.solderia.hater.R;
import com.solderia.hater.binding.ChatConversationFragmentBinding;
import com.solderia.hater.models.CustomTopic;
import com.solderia.hater.models.HateTopic;
import com.solderia.hater.models.IChatMessage;
import com.solderia.hater.models.IMediaData;
import com.solderia.hater.models.IceBreaker;
import com.solderia.hater.models.IceBreakerAnswerMessage;
import com.solderia.hater.models.IceBreakerMetadata;
import com.solderia.hater.models.IceBreakerQuestionMessage;
import com.solderia.hater.models.IceBreakerSwipeableMessage;
import com.solderia.hater.models.MediaMetadata;
import com.solderia.hater.models.Report;
import com.solderia.hater.models.TextMessage;
import com.solderia.hater.models.User;
import com.solderia.hater.models.analytics.ChatAnalyticsEvents;
import com.solderia.hater.models.analytics.GeneralAnalyticsEvents;
import com.solderia.hater.models.enums.AnswerValue;
import com.solderia.hater.models.enums.HaterRequestCode;
import com.solderia.hater.models.enums.IceBreakerType;
import com.solderia.hater.models.enums.MIMEType;
import com.solderia.hater.models.enums.ReportAction;
import com.solderia.hater.models.enums.ReportType;
import com.solderia.hater.models.enums.Source;
import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.services.auth.ResultCallback;
import com.solderia.hater.services.auth.Logger;
import com.solderia.hater.services.auth.MessagingService;
import com.solderia.hater.services.auth.ReportService;
import com.solderia.hater.services.auth.UserService;
import com.solderia.hater.services.services.LogEntriesService;
import com.solderia.hater.ui.NavigationCoordinator;
import com.solderia.hater.ui.activities.FillBlankActivity;
import com.solderia.hater.ui.activities.SingleHaterModeActivity;
import com.solderia.hater.ui.interfaces.ReportListener;
import com.solderia.hater.ui.interfaces.ReportReasonListener;
import com.solderia.hater.ui.interfaces.TopicCellClickListener;
import com.solderia.hater.ui.views.EmptyMessageCellFactory;
import com.solderia.hater.ui.views.IceBreakerMessageCellFactory;
import com.solderia.hater.ui.viewmodels.IceBreakerMessageViewModel;
import com.solderia.hater.utils.DisplayUtils;
import com.solderia.hater.utils.GsonSerializer;
import com.calroto.atlas.messagetypes.AttachmentSender;
import com.calroto.atlas.messagetypes.generic.GenericCellFactory;
import com.calroto.atlas.messagetypes.text.TextCellFactory;
import com.calroto.atlas.messagetypes.text.TextSender;
import com.calroto.sdk.messaging.Conversation;
import com.calroto.sdk.messaging.PushNotificationPayload;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

/**
 * Implements ReportListener and ReportReasonListener so the report dialogs, shown through
 * getChildFragmentManager, can call back with the chosen list position.
 */
public class ChatConversationFragment extends Fragment implements ReportListener, ReportReasonListener {

    static final String TAG = ChatConversationFragment.class.getSimpleName();
    static final Logger LOG = new com.solderia.hater.services.Logger(TAG);

    // public API

    public static ChatConversationFragment newInstance(int appUserId, String appUserFirstName, int partnerUserId) {
        // The three keys written here must match the keys read back in onCreate; a mismatch would
        // leave the ids at the Bundle default of 0 and the name null.
        final Bundle args = new Bundle();
        args.putInt("extras.app_user_id", appUserId);
        args.putString("extras.app_user_first_name", appUserFirstName);
        args.putInt("extras.partner_user_id", partnerUserId);

        final ChatConversationFragment fragment = new ChatConversationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // members

    User partnerUser;
    /**
     * conversationUri and conversation stay null until startConversationWithCallback succeeds;
     * partnerUser, declared just above, stays null until fetchUserProfile returns a non-null user.
     */
    Uri conversationUri;
    Conversation conversation;

    int appUserId;
    private int partnerUserId;
    private String appUserName;

    // UI

    ChatConversationFragmentBinding binding;

    // dependencies

    @Inject MessagingService chatService;
    /**
     * These are filled by AndroidSupportInjection in onAttach, so none of them can be used before
     * the fragment is attached.
     */
    @Inject UserService userService;
    @Inject ReportService reportService;
    @Inject AnalyticsTracker analyticsService;

    /**
     * Passed into IceBreakerMessageCellFactory so taps on ice-breaker cells reach
     * onTopicCellClicked.
     */
    TopicCellClickListener topicCellClickListener;

    /**
     * Passed into EmptyMessageCellFactory so tapping the empty-state cell starts a random
     * ice-breaker question.
     */
    View.OnClickListener emptyCellListener;


    // lifecycle

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so the @Inject fields are already set when onCreate
        // calls chatService.connect().
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Connects before anything else so the client used by the views in onCreateView and by
        // startConversationWithCallback is already connected.
        chatService.connect();

        // get bundle
        final Bundle bundle = getArguments();
        appUserId = bundle.getInt("extras.app_user_id");
        appUserName = bundle.getString("extras.app_user_first_name");
        partnerUserId = bundle.getInt("extras.partner_user_id");

        // init callback fields
        emptyCellListener = v -> onEmptyCellClicked();

        topicCellClickListener = this::onTopicCellClicked;

        // Both branches end up refetching the partner profile; nothing is read back from
        // savedInstanceState.
        if (savedInstanceState != null) {
            restoreDataState(savedInstanceState);
        } else {
            createDataState();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created here and assigned before the async conversation callback can use
        // it; that callback also stops early when the fragment has no context.
        binding = ChatConversationFragmentBinding.inflate(inflater, container, false);
        binding.setFragment(this);

        // toolbar
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        setHasOptionsMenu(true);

        // title
        binding.toolbarTitle.setOnClickListener(view -> {
            final Context context = getContext();
            if (context == null) {
                return;
            }

            if (partnerUser != null) {
                analyticsService.track(ChatAnalyticsEvents.newViewProfileEvent(partnerUser.getUserId(), (partnerUser.getWorst() != null) ? partnerUser.getWorst().getText() : "", (partnerUser.getPictures() != null) ? partnerUser.getPictures().size() : 0));
            }

            NavigationCoordinator.showProfileActivity(getContext(), appUserId, partnerUserId);
        });

        // historic messages sync layout
        binding.historicSyncLayout
                .init(chatService.getClient())
                .setHistoricMessagesPerFetch(30);

        // messages list
        binding.messagesList
                .init(chatService.getClient(), Picasso.with(getActivity().getApplicationContext()));

        // message composer
        binding.messageComposer
                .init(chatService.getClient())
                .setTextSender(new TextSender())
                .addAttachmentSenders(
                        new AttachmentSender(getString(R.string.conversation_message_composer_fill_blank), null) {
                            // Neither attachment sender sends anything itself; each only opens
                            // FillBlankActivity, and the message is built and sent later in
                            // onActivityResult.
                            @Override public boolean requestSend() {
                                showFillBlankActivityWithRandomIceBreaker(MIMEType.ICEBREAKER_QUESTION, Source.ICE_BREAKER);
                                return false;
                            }
                        },
                        new AttachmentSender(getString(R.string.conversation_message_composer_send_card), null) {
                            @Override public boolean requestSend() {
                                // The swipeable card flow starts from an IceBreaker whose text is
                                // the menu label itself, with a null second argument.
                                final IceBreaker iceBreaker = new IceBreaker(getString(R.string.conversation_message_composer_send_card), null);
                                showFillBlankActivity(iceBreaker, MIMEType.SWIPEABLE_ICEBREAKER, null, Source.ICE_BREAKER);
                                return false;
                            }
                        }
                )
                .setMessageSenderCallback((sender, client, conversation1, message) -> {
                    // Every message sent from the composer carries a push payload naming the app
                    // user, and a message-sent event records the conversation's total message
                    // count.
                    final PushNotificationPayload payload = new PushNotificationPayload.Builder()
                            .text(getString(R.string.push_conversation_message, appUserName))
                            .build();
                    message.getOptions().defaultPushNotificationPayload(payload);

                    analyticsService.track(ChatAnalyticsEvents.newMessageSentEvent(conversation1.getTotalMessageCount()));
                    return true;
                });

        // connect to the conversation and refresh UI
        connectToConversationAsync();
        // Called here as well as from the async callbacks, so the title is set immediately when
        // the partner profile already arrived before the view existed.
        updateViewModel();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // cancel() is called on the report and user services, whose callbacks reference this
        // fragment, before the fragment goes away.
        reportService.cancel();
        userService.cancel();

        // binding is only set in onCreateView, so it can be null if the view was never created.
        if (binding != null) {
            binding.messagesList.onDestroy();
        }

        GlobalState.getBus(getActivity()).unregister(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears items added by the host activity or other fragments so only the chat_conversation
        // menu is shown.
        menu.clear();
        inflater.inflate(R.menu.chat_conversation, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow behaves like the system back button.
            case android.R.id.home:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                return true;
            case R.id.actionReport:
                onActionReportClick();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case HaterRequestCode.FILL_BLANK_REQUEST_CODE:
                // On success the result must carry the extras read below; the returned data intent
                // is used without a null check in this branch.
                if (resultCode == Activity.RESULT_OK) {

                    final HateTopic hateTopic = data.getParcelableExtra("extras.hate_topic");
                    final CustomTopic customTopic = data.getParcelableExtra("extras.custom_topic");

                    final IceBreaker iceBreaker = data.getParcelableExtra("extras.ice_breaker");
                    // When both topics are present the hate topic wins; when neither is, mediaData
                    // is null.
                    final IMediaData mediaData = (hateTopic != null) ? hateTopic : customTopic;
                    final MIMEType eventType = (MIMEType) data.getSerializableExtra("extras.mime_type");
                    final String hateText = data.getStringExtra("extras.mime_type_raw");

                    sendIceBreaker(iceBreaker, mediaData, eventType, hateText);
                } else if (resultCode == Activity.RESULT_CANCELED && data != null) {

                    final Source source = (Source) data.getSerializableExtra("extras.analytics_source");
                    analyticsService.track(GeneralAnalyticsEvents.newCreateTopicCancelledEvent(source));

                    if (data.hasExtra("extras.mime_type")) {

                        final int messageCount = data.getIntExtra("extras.messages_in_conversation", 0);
                        final MIMEType eventType = (MIMEType) data.getSerializableExtra("extras.mime_type");
                        analyticsService.track(ChatAnalyticsEvents.newIceBreakerCancelledEvent(messageCount, eventType));
                    }
                }
                break;
            case HaterRequestCode.SINGLE_HATE_MODE_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    final HateTopic hateTopic = data.getParcelableExtra("extras.hate_topic");
                    final AnswerValue answer = (AnswerValue) data.getSerializableExtra("extras.answer_type");
                    onTopicAnswered(hateTopic, answer);
                }
                break;
            // Any other request code, such as the composer's own attachment pickers, is handed to
            // the message composer.
            default:
                binding.messageComposer.onActivityResult(getActivity(), requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded so the composer can continue whatever needed the
        // permission.
        binding.messageComposer.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // internal logic

    private void onTopicAnswered(HateTopic hateTopic, AnswerValue answer) {
        sendReaction(hateTopic, answer);
    }

    private void restoreDataState(Bundle savedInstanceState) {
        // Restoring does the same work as a fresh create: it refetches the partner profile.
        createDataState();
    }

    private void createDataState() {
        fetchPartnerUserAsync();
    }

    private void connectToConversationAsync() {
        // connect to JUST the conversation between AppUser and PartnerUser
        chatService.startConversationWithCallback(partnerUserId, new ResultCallback<Uri>() {
            @Override public void onSuccess(Uri response) {

                // set members
                conversationUri = response;
                conversation = chatService.getClient().getConversation(conversationUri);
                // The client may not hold the conversation yet, and a missing context means the
                // fragment is detached; in either case the views are left unconfigured.
                if ((conversation == null) || (getContext() == null)) {
                    return;
                }

                // Opening the screen marks the conversation read.
                chatService.markRead(conversationUri);

                // since we're only dealing with ONE conversation, set interface to
                // only show this one conversation
                binding.historicSyncLayout.setConversation(conversation);
                binding.messageComposer.setConversation(conversation);

                final Point screenSize = DisplayUtils.getScreenSize(getContext());
                // Video cells are full screen width by a fixed dimension height, e.g. a
                // 1080-pixel-wide screen with a 600-pixel dimension gives a 1080x600 video size.
                final Point videoSize = new Point(screenSize.x, getResources().getDimensionPixelSize(R.dimen.chat_message_video_height));
                // The message list gets cell factories for the empty state, ice-breaker messages,
                // plain text and a generic fallback; the ice-breaker factory needs appUserId and
                // the topic click listener.
                binding.messagesList
                        .setConversation(conversation)
                        .addCellFactories(
                                new EmptyMessageCellFactory(emptyCellListener),
                                new IceBreakerMessageCellFactory(getContext(), chatService.getClient(), conversation, videoSize, appUserId, GsonSerializer.getInstance(), topicCellClickListener),
                                new TextCellFactory(),
                                new GenericCellFactory());

                // refresh the view model
                updateViewModel();
            }

            @Override public void onError(Throwable e) {

                // Errors are logged locally and, when still attached, queued to the remote log
                // service; the UI is left as it was.
                LOG.logError("connectToConversationAsync: " + e.getMessage(), e);
                if (getContext() != null) {
                    LogEntriesService.enqueueError(getContext(), TAG, "connectToConversationAsync: " + e.getMessage());
                }
            }
        });
    }

    private void fetchPartnerUserAsync() {

        userService.fetchUserProfile(partnerUserId, new ResultCallback<User>() {
            @Override public void onSuccess(User response) {

                // no user = no profile
                if (response == null) {
                    LOG.debug("fetchPartnerUserAsync: User object null");
                    return;
                }

                // save user
                partnerUser = response;
                // Refreshes the title now that the partner's first name is known.
                updateViewModel();
            }

            @Override public void onError(Throwable e) {

                LOG.logError("fetchPartnerUserAsync: " + e.getMessage(), e);
                if (getContext() != null) {
                    LogEntriesService.enqueueError(getContext(), TAG, "fetchPartnerUserAsync: " + e.getMessage());
                }
            }
        });
    }

    private void onEmptyCellClicked() {
        showFillBlankActivityWithRandomIceBreaker(MIMEType.ICEBREAKER_QUESTION, Source.EMPTY_STATE);
    }

    private void onTopicCellClicked(IceBreakerMetadata metadata) {
        // Own or already answered cells are ignored unless swipeable: e.g. my own question does
        // nothing, the partner's unanswered question opens fill-blank, and any swipeable card
        // opens single-hater mode.
        if ((metadata.isSenderMe() || metadata.isAnswered()) && (metadata.getMimeType() != MIMEType.SWIPEABLE_ICEBREAKER)) {
            LOG.debug("onTopicCellClicked: no need to react");
            return;
        } else {
            LOG.debug("onTopicCellClicked: " + metadata.getMimeType());
        }

        switch (metadata.getMimeType()) {
            case ICEBREAKER_QUESTION: {
                final IceBreaker iceBreaker = metadata.getIceBreaker();
                // The raw mime value is passed as hateText; a non-null hateText later makes
                // sendIceBreaker build an answer message instead of a new question.
                final String mimeTypeRaw = metadata.getMimeTypeRawValue();
                showFillBlankActivity(iceBreaker, MIMEType.ICEBREAKER_QUESTION, mimeTypeRaw, Source.ICE_BREAKER);
                break;
            }
            case SWIPEABLE_ICEBREAKER: {
                showSingleHaterModeFragment(metadata);
                break;
            }
            default:
                break;
        }
    }

    private void showSingleHaterModeFragment(IceBreakerMetadata iceBreakerMetadata) {
        final Context context = getContext();
        if (context == null) {
            return;
        }

        // Media metadata is only built for GIF cards; other cards pass null.
        final MediaMetadata mediaMetadata = iceBreakerMetadata.isGif() ? new MediaMetadata(iceBreakerMetadata.getGifUrl(), iceBreakerMetadata.getGifWidth(), iceBreakerMetadata.getGifHeight()) : null;
        // The card text, after the replaceAll shown here, becomes the HateTopic shown in
        // SingleHaterModeActivity, whose result comes back under SINGLE_HATE_MODE_REQUEST_CODE.
        final HateTopic hateTopic = new HateTopic(iceBreakerMetadata.getText().replaceAll("\\|\\||", ""), iceBreakerMetadata.getImageUrl(), mediaMetadata); // strip "||" markers from the text
        final Intent intent = SingleHaterModeActivity.createIntent(context, hateTopic);
        startActivityForResult(intent, HaterRequestCode.SINGLE_HATE_MODE_REQUEST_CODE);
    }

    final void showFillBlankActivityWithRandomIceBreaker(MIMEType eventType, Source source) {
        // A null ice breaker and null hateText mean a new question with no preset topic.
        showFillBlankActivity(null, eventType, null, source);
    }

    final void showFillBlankActivity(IceBreaker iceBreaker, MIMEType eventType, String hateText, Source source) {
        final Context context = getContext();
        if (context == null) {
            return;
        }

        // Message count is read from conversationUri, which is null until the conversation has
        // connected, and is passed along so the activity can return it for analytics.
        final int messageCount = chatService.getMessageCount(conversationUri);
        final Intent intent = FillBlankActivity.createIntent(context, iceBreaker, source, eventType, hateText, messageCount);
        startActivityForResult(intent, HaterRequestCode.FILL_BLANK_REQUEST_CODE);
    }

    private void sendReaction(HateTopic hateTopic, AnswerValue answerValue) {
        final String emoji;
        // HATE and LOVE map to fixed emoji strings; any other answer is sent as the enum's name,
        // e.g. a value named SKIP would be sent as the text SKIP.
        switch (answerValue) {
            case HATE:
                emoji = "\ud83d\ude21";
                break;
            case LOVE:
                emoji = "\ud83d\ude0d";
                break;
            default:
                emoji = answerValue.name();
                break;
        }
        final TextMessage textMessage = new TextMessage(emoji);
        // Push text joins the app user's name, the emoji and the topic text with single spaces.
        final String pushNotification = appUserName + " " + emoji + " " + hateTopic.getText();
        chatService.sendMessage(conversationUri, textMessage, pushNotification);

        // The count is read after sendMessage, so the event reflects whatever count the service
        // reports at that point.
        final int messageCount = chatService.getMessageCount(conversationUri);
        analyticsService.track(ChatAnalyticsEvents.newMessageSentEvent(messageCount));
    }

    // private API

    private void onActionReportClick() {
        // The dialog's choice returns through onReport.
        NavigationCoordinator.showReportDialog(getChildFragmentManager());
    }

    private void reportUser() {
        // The reason picked in this dialog returns through onReportReason.
        NavigationCoordinator.showReportReasonDialog(getChildFragmentManager());
    }

    private void unmatchUser() {
        // Unmatching deletes the conversation and then leaves the screen through the back press.
        chatService.deleteConversation(conversationUri);
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void saveReportUserAsync(Report report) {

        if (report == null) {
            LOG.debug("saveReportUserAsync: no report to save!");
            return;
        }

        // Fire and forget: success is only logged, and errors are logged and queued remotely when
        // still attached.
        reportService.sendReport(report, new ResultCallback<Report>() {
            @Override public void onSuccess(Report response) {
                LOG.debug("SaveReportUserAsync: " + response);
            }

            @Override public void onError(Throwable e) {
                LOG.logError("SaveReportUserAsync: " + e.getMessage(), e);
                if (getContext() != null) {
                    LogEntriesService.enqueueError(getContext(), TAG, "SaveReportUserAsync: " + e.getMessage());
                }
            }
        });
    }

    private void sendIceBreaker(IceBreaker iceBreaker, IMediaData mediaData, MIMEType eventType, String hateText) {
        final IChatMessage msg;
        final String pushNotificationText;
        // Only ICEBREAKER_QUESTION and SWIPEABLE_ICEBREAKER produce a message; any other type
        // leaves msg null and nothing is sent.
        switch (eventType) {
            case ICEBREAKER_QUESTION:
                // A null hateText marks a new question started from the composer or empty cell; a
                // non-null one marks an answer to a received question cell.
                if (hateText == null) {
                    msg = new IceBreakerQuestionMessage(iceBreaker, mediaData);
                    pushNotificationText = getString(R.string.push_icebreaker_question_init, iceBreaker.getText());
                    // The ice-breaker type is CUSTOM when the built message has exactly two hater
                    // message parts and TOPIC otherwise.
                    analyticsService.track(ChatAnalyticsEvents.newIceBreakerSentEvent(chatService.getMessageCount(conversationUri), eventType, (msg.getHaterMessageParts().size() == 2) ? IceBreakerType.CUSTOM : IceBreakerType.TOPIC));
                } else {
                    msg = new IceBreakerAnswerMessage(iceBreaker, mediaData, hateText);
                    // The push text is built from IceBreakerMessageViewModel's messageText for the
                    // ice breaker's text rather than from the raw text.
                    pushNotificationText = getString(R.string.push_icebreaker_question_answer, new IceBreakerMessageViewModel(iceBreaker.getText()).messageText);
                    analyticsService.track(ChatAnalyticsEvents.newIceBreakerAnsweredEvent(chatService.getMessageCount(conversationUri), eventType, (msg.getHaterMessageParts().size() == 2) ? IceBreakerType.CUSTOM : IceBreakerType.TOPIC));
                }
                break;
            case SWIPEABLE_ICEBREAKER:
                // Swipeable cards are built from mediaData alone, so a result without a hate or
                // custom topic gives a null mediaData here.
                msg = new IceBreakerSwipeableMessage(mediaData);
                pushNotificationText = getString(R.string.push_icebreaker_swipeable_init, mediaData.getText());
                analyticsService.track(ChatAnalyticsEvents.newIceBreakerSentEvent(chatService.getMessageCount(conversationUri), eventType, (msg.getHaterMessageParts().size() == 2) ? IceBreakerType.CUSTOM : IceBreakerType.TOPIC));
                break;
            default:
                msg = null;
                pushNotificationText = null;
                break;
        }

        if (msg != null) {
            chatService.sendMessage(conversationUri, msg, pushNotificationText);
        }
    }

    /**
     * Called from onCreateView and both async callbacks; each guard returns quietly, so the title
     * is written only after the fragment is added, the view exists and the partner is loaded.
     */
    public void updateViewModel() {

        // ignore if the fragment is not attached to an activity
        if (!isAdded()) {
            LOG.debug("updateViewModel: fragment is not visible ot not attached");
            return;
        }

        if (binding == null) {
            LOG.debug("updateViewModel: binding null");
            return;
        }

        if (partnerUser == null) {
            LOG.debug("updateViewModel: partnerUser null");
            return;
        }

        // title
        binding.toolbarTitle.setText(getString(R.string.action_bar_title_chat_conversation, partnerUser.getFirstName()));
        LOG.debug("updateViewModel");
    }

    // interface implementation

    @Override public void onReport(int position) {
        // Position 0 opens the reason dialog, position 1 unmatches at once, and any other position
        // is ignored.
        switch (position) {
            case 0:
                reportUser();
                break;
            case 1:
                unmatchUser();
                break;
            default:
                break;
        }
    }

    @Override public void onReportReason(int position) {
        // Without a loaded partner no report is built and no unmatch happens.
        if (partnerUser == null) {
            return;
        }

        // position indexes ReportAction by ordinal, so 0 selects its first constant and a position
        // past the last constant throws ArrayIndexOutOfBoundsException.
        final Report report = new Report(appUserId, partnerUserId, ReportType.USER, ReportAction.values()[position], partnerUser);
        // The report is sent asynchronously and the unmatch below follows immediately, without
        // waiting for the report to succeed.
        saveReportUserAsync(report);

        // unmatch them
        unmatchUser();
    }
}
