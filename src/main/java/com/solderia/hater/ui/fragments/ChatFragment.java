/*
 * Shows the signed-in user's conversation list and opens a chat when a row is tapped or a push
 * notification names one. Dagger fills chatService and sessionService in onAttach before anything
 * else runs. onCreate connects the messaging client, reads the app user id and handles the push
 * notification. onCreateView then builds the list on the client's connection and styles it through
 * updateViewModel, which in turn uses parseConversationListStyle. Swipes in either direction
 * delete a conversation, and the toolbar's new-conversation action opens a plain-text share
 * intent.
 */
package com.solderia.hater.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.solderia.hater.GlobalState;
import com.solderia.hater.R;
import com.solderia.hater.binding.ChatOverviewFragmentBinding;
import com.solderia.hater.models.PushNotification;
import com.solderia.hater.models.User;
import com.solderia.hater.services.Logger;
import com.solderia.hater.services.auth.MessagingService;
import com.solderia.hater.services.auth.SessionManager;
import com.solderia.hater.ui.NavigationCoordinator;
import com.solderia.hater.ui.views.EmptyMessageCellFactory;
import com.solderia.hater.ui.views.IceBreakerMessageCellFactory;
import com.solderia.hater.utils.DisplayUtils;
import com.solderia.hater.utils.GsonSerializer;
import com.calroto.atlas.adapters.AtlasConversationsAdapter;
import com.calroto.atlas.messagetypes.generic.GenericCellFactory;
import com.calroto.atlas.messagetypes.text.TextCellFactory;
import com.calroto.atlas.util.AvatarStyle;
import com.calroto.atlas.util.ConversationStyle;
import com.calroto.atlas.util.views.SwipeableItem;
import com.calroto.sdk.messaging.Conversation;
import com.squareup.picasso.Picasso;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * Shows an overview over the conversations.<p>
 * <p>
 * Conversations are displayed using {@link com.calroto.atlas.adapters.AtlasConversationsAdapter}.
 */

public class ChatFragment extends BaseNavigationFragment implements AtlasConversationsAdapter.OnConversationClickListener {
    private static final String TAG = ChatFragment.class.getSimpleName();
    private static final com.solderia.hater.services.auth.Logger LOG = new Logger(TAG);
    /**
     * Read from the arguments in onCreate and used for push-notification navigation and the
     * ice-breaker cell factory. onConversationClick uses the session user's id instead.
     */
    private int appUserId;

    private ChatOverviewFragmentBinding binding;

    @Inject
    MessagingService chatService;

    @Inject
    SessionManager sessionService;


    public ChatFragment() {
    }

    /**
     * The notification is stored only when non-null, so onCreate's containsKey check is false for
     * a null notification.
     */
    public static Fragment newInstance(int appUserId, PushNotification pushNotification) {
        Bundle bundle = new Bundle();
        bundle.putInt("extras.app_user_id", appUserId);
        if (pushNotification != null) {
            bundle.putParcelable("extras.push_notification", pushNotification);
        }

        ChatFragment chatFragment = new ChatFragment();
        chatFragment.setArguments(bundle);
        return chatFragment;
    }


    private void restoreDataState(Bundle arguments) {
        createDataState();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the transition to visible touches the navigation bar; becoming hidden leaves it
        // unchanged.
        if (isVisibleToUser) {
            setNavigationBarVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so chatService and sessionService are set before
        // onCreate calls chatService.connect().
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // Connects on every onCreate, including re-creation after a configuration change.
        chatService.connect();

        Bundle arguments = getArguments();
        // Requires creation through newInstance; without arguments getArguments() returns null
        // here.
        appUserId = arguments.getInt("extras.app_user_id");

        if (savedInstanceState != null) {
            restoreDataState(savedInstanceState);
        } else
            createDataState();

        // Only on first creation, so a re-created fragment does not open the notified conversation
        // again.
        if (savedInstanceState == null && arguments.containsKey("extras.push_notification")) {
            PushNotification pushNotification = arguments.getParcelable("extras.push_notification");
            setDataStateFromPushNotification(pushNotification);
        }
    }

    private void createDataState() {
    }

    /**
     * Handles push notification data.
     *
     * @param pushNotification its message holds the position of the chat conversation to open
     */
    private void setDataStateFromPushNotification(PushNotification pushNotification) {
        if (pushNotification == null) {
            LOG.debug("setDataStateFromPushNotification: pushNotification null");
            return;
        }
        // An unauthenticated session ignores the notification, because the user's first name is
        // needed for navigation.
        if (!sessionService.isAuthenticated())
            return;

        String firstName = sessionService.getCurrentUser().getFirstName();

        // The notification message must hold a decimal integer. For example "7" opens conversation
        // 7, while "-1" opens nothing.
        int conversationId = Integer.parseInt(pushNotification.getMessage());
        if (conversationId != -1) {
            NavigationCoordinator.showChatConversationActivity(getContext(), appUserId, firstName, conversationId);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the fragment on the binding so layout expressions can call back into it.
        binding = ChatOverviewFragmentBinding.inflate(inflater, container, false);
        binding.setFragment(this);

        setNavigationBarVisibility(View.VISIBLE);

        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar);
        binding.toolbarTitle.setText(getString(R.string.action_bar_title_chat_overview));
        // remove to display
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null)
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Repeats the onCreate call; the option menu stays enabled either way.
        setHasOptionsMenu(true);

        // Set the Layer client to power the conversations list
        binding.conversationsList.init(chatService.getClient(), Picasso.with(getActivity().getApplicationContext()));

        // Configure the view model
        updateViewModel();

        // progress bar
        if (savedInstanceState == null)
            binding.loadingView.postDelayed(() -> {
                // The delayed task can run after the view is gone, so it checks the binding and
                // that the fragment is still attached.
                if (binding != null && isAdded()) {
                    binding.loadingView.stopWithAnimation();
                }
            }, 2000);
        else
            binding.loadingView.stop();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.conversationsList.onDestroy();
        }

        // Unregisters this fragment from the shared event bus of the host activity.
        GlobalState.getBus(getActivity()).unregister(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Clears items contributed by the activity or other fragments so that only the
        // chat_overview menu shows.
        menu.clear();
        inflater.inflate(R.menu.chat_overview, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The new-conversation action shares an invitation instead of creating a conversation
            // in the client.
            case R.id.actionNewConversation:
                sendInvitation();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void fetchUsersAsync() {
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.conversationsList.getLayoutManager();
        final int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        final int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
    }


    private void sendInvitation() {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);

        // The share text is a string resource formatted with the store URL resource as its
        // argument.
        String shareSubject = getString(R.string.new_conversation_sharing_text, getString(R.string.google_play_store_url));

        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareSubject);
        sharingIntent.setType("text/plain");
        startActivity(sharingIntent);
    }

    @Override
    public boolean onConversationLongClick(AtlasConversationsAdapter adapter, Conversation conversation) {
        // Returning false reports the long click as not handled.
        return false;
    }

    @Override
    public void onConversationClick(AtlasConversationsAdapter adapter, Conversation conversation) {
        // Clicks that arrive after detaching are dropped, since navigation and the toast both need
        // a context.
        if (getContext() == null || !isAdded())
            return;

        final Uri conversationId = conversation.getId();
        final User appUser = sessionService.getCurrentUser();
        if (appUser == null) {
            LOG.warning("onConversationClick: appUser null!");
            Toast.makeText(getContext(), getString(R.string.no_user_given), Toast.LENGTH_SHORT).show();
            return;
        }
        // Shadows the field of the same name; the session user's id is what gets passed on here.
        final int appUserId = appUser.getUserId();
        final String appUserFirstName = appUser.getFirstName();

        // The messaging service maps the conversation URI to the value handed on to navigation; -1
        // means no match, and the click does nothing.
        final int position = chatService.getOtherUserId(conversationId);
        if (position == -1)
            return;

        NavigationCoordinator.showChatConversationActivity(getContext(), appUserId, appUserFirstName, position);
    }

    /**
     * Handle the swipe given from the Atlas item
     *
     * @param conversationId the encapsulated Conversation Id
     * @param swipeDir       2 for a swipe to the right, 1 for a swipe to the left;
     *                       both delete the conversation
     */
    final void onConversationSwipe(Uri conversationId, int swipeDir) {

        if (getContext() == null || !isAdded())
            return;

        // Both directions delete; any other code leaves the conversation untouched.
        if (swipeDir == 2 || swipeDir == 1)
            chatService.deleteConversation(conversationId);

    }

    public void updateViewModel() {
        // Returns early if called before onCreateView has set the binding, or after the fragment
        // is detached.
        if (binding == null || getContext() == null) {
            LOG.debug("updateViewModel: binding or context or getActivity null");
            return;
        }

        Point screenSize = DisplayUtils.getScreenSize(getContext());
        // Ice-breaker cells span the full screen width, with the height taken from the chat video
        // dimension.
        Point iceBreakerDimens = new Point(screenSize.x, getResources().getDimensionPixelSize(R.dimen.chat_message_video_height));

        binding.conversationsList
                .setInitialHistoricMessagesToFetch(30)
                .setOnConversationClickListener(this).setOnConversationSwipeListener(new SwipeableItem.OnSwipeListener<Conversation>() {
            @Override
            public void onSwipe(Conversation data, int swipeDir) {
                // Translates ItemTouchHelper directions into this fragment's codes: RIGHT becomes
                // 2 and LEFT becomes 1.
                if (swipeDir == ItemTouchHelper.RIGHT)
                    onConversationSwipe(data.getId(), 2);
                else if (swipeDir == ItemTouchHelper.LEFT)
                    onConversationSwipe(data.getId(), 1);
            }
        }).addCellFactories(new EmptyMessageCellFactory(null),
                new IceBreakerMessageCellFactory(getContext(), chatService.getClient(), iceBreakerDimens, appUserId, GsonSerializer.getInstance()),
                new TextCellFactory(),
                new GenericCellFactory());


        // The style is applied after the list is configured, and refresh() then redraws the rows
        // with it.
        binding.conversationsList.setShouldShowAvatarPresence(false);
        ((AtlasConversationsAdapter) binding.conversationsList.getAdapter()).setStyle(parseConversationListStyle(getContext(), null, 0));
        binding.conversationsList.refresh();
    }

    /**
     * Numbers passed to the TypedArray are indices into the Atlas AtlasConversationsRecyclerView styleable.
     *
     * @param tattrs Attribute used to style the Atlas ConversationsRecyclerView.
     */
    private ConversationStyle parseConversationListStyle(Context context, AttributeSet tattrs, int tdefStyle) {
        // tattrs is null and tdefStyle is 0, so values come only from the theme's
        // AtlasConversationsRecyclerView attribute; each read falls back to the default given
        // beside it.
        ConversationStyle.Builder builder = new ConversationStyle.Builder();
        TypedArray ta = context.getTheme().obtainStyledAttributes(tattrs, com.calroto.atlas.R.styleable.AtlasConversationsRecyclerView, R.attr.AtlasConversationsRecyclerView, tdefStyle);
        builder.titleTextColor(ta.getColor(10, context.getResources().getColor(R.color.atlas_text_gray)));
        int titleTextStyle = ta.getInt(11, Typeface.NORMAL);
        builder.titleTextStyle(titleTextStyle);
        String titleTextTypefaceName = ta.getString(12);
        // A missing typeface name leaves the typeface null rather than creating one from the style
        // alone.
        Typeface titleTextTypeface = titleTextTypefaceName == null ? null : Typeface.create(titleTextTypefaceName, titleTextStyle);
        builder.titleTextTypeface(titleTextTypeface);

        builder.titleUnreadTextColor(ta.getColor(13, context.getResources().getColor(R.color.atlas_text_black)));
        int titleUnreadTextStyle = ta.getInt(14, Typeface.BOLD);
        builder.titleUnreadTextStyle(titleUnreadTextStyle);
        String titleUnreadTextTypefaceName = ta.getString(15);
        Typeface titleUnreadTextTypeface = titleUnreadTextTypefaceName == null ? null : Typeface.create(titleUnreadTextTypefaceName, titleUnreadTextStyle);
        builder.titleUnreadTextTypeface(titleUnreadTextTypeface);

        builder.subtitleTextColor(ta.getColor(4, context.getResources().getColor(R.color.atlas_text_gray)));
        int subtitleTextStyle = ta.getInt(5, Typeface.NORMAL);
        builder.subtitleTextStyle(subtitleTextStyle);
        String subtitleTextTypefaceName = ta.getString(6);
        Typeface subtitleTextTypeface = subtitleTextTypefaceName == null ? null : Typeface.create(subtitleTextTypefaceName, subtitleTextStyle);
        builder.subtitleTextTypeface(subtitleTextTypeface);

        builder.subtitleUnreadTextColor(ta.getColor(7, context.getResources().getColor(R.color.atlas_text_black)));
        int subtitleUnreadTextStyle = ta.getInt(8, Typeface.NORMAL);
        builder.subtitleUnreadTextStyle(subtitleUnreadTextStyle);
        String subtitleUnreadTextTypefaceName = ta.getString(9);
        Typeface subtitleUnreadTextTypeface = subtitleUnreadTextTypefaceName == null ? null : Typeface.create(subtitleUnreadTextTypefaceName, subtitleUnreadTextStyle);
        builder.subtitleUnreadTextTypeface(subtitleUnreadTextTypeface);

        // Both cell backgrounds default to transparent when the theme sets none.
        builder.cellBackgroundColor(ta.getColor(3, Color.TRANSPARENT));
        builder.cellUnreadBackgroundColor(ta.getColor(16, Color.TRANSPARENT));
        // The date colour ignores the theme and is always transparent, so date text is drawn
        // invisible.
        builder.dateTextColor(Color.TRANSPARENT);

        AvatarStyle.Builder avB = new AvatarStyle.Builder();
        avB.avatarTextColor(ta.getColor(2, context.getResources().getColor(R.color.atlas_avatar_text)));
        avB.avatarBackgroundColor(ta.getColor(0, context.getResources().getColor(R.color.atlas_avatar_background)));
        avB.avatarBorderColor(ta.getColor(1, context.getResources().getColor(R.color.atlas_avatar_border)));


        builder.avatarStyle(avB.build());
        // The TypedArray is recycled only after every index has been read; reading it afterwards
        // is not allowed.
        ta.recycle();
        return builder.build();
    }
}
