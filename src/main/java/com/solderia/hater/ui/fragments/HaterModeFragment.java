/*
 * Topic state is kept in HaterListHandler (current, next, previous, count and stored answers). A
 * TutorialListHandler exists only while the tutorial is not yet completed. Both handlers are
 * rebuilt from saved state in onCreate. Swipes and taps go through answer or onPrevious; each
 * advances the active handler and then calls updateViewModel, which clears the card adapter and
 * re-adds up to two cards. The "fetch_new_topics" broadcast calls fetchTopicsAsync, whose result
 * replaces the handler's items. skipNextAction and a null tutorialHandler together mark the step
 * between the tutorial's last card and real topics.
 */
package com.solderia.hater.ui.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solderia.hater.GlobalState;
import com.solderia.hater.R;
import com.solderia.hater.binding.FragmentHaterModeBinding;
import com.solderia.hater.cards.HaterListHandler;
import com.solderia.hater.cards.TutorialListHandler;
import com.solderia.hater.models.HateTopic;
import com.solderia.hater.models.PushNotification;
import com.solderia.hater.models.Topic;
import com.solderia.hater.models.analytics.HaterModeAnalyticsEvents;
import com.solderia.hater.models.analytics.TutorialAnalyticsEvents;
import com.solderia.hater.models.enums.AnswerValue;
import com.solderia.hater.models.enums.HaterRequestCode;
import com.solderia.hater.models.enums.Mode;
import com.solderia.hater.models.enums.Source;
import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.services.auth.ResultCallback;
import com.solderia.hater.services.auth.Logger;
import com.solderia.hater.services.auth.TopicService;
import com.solderia.hater.ui.NavigationCoordinator;
import com.solderia.hater.ui.activities.CreateTopicActivity;
import com.solderia.hater.ui.adapter.HaterModeCardAdapter;
import com.solderia.hater.ui.interfaces.DaterModeSuggestionListener;
import com.solderia.hater.ui.interfaces.TabType;
import com.solderia.hater.ui.viewmodels.HateTopicDetailViewModel;
import com.solderia.hater.utils.AppPreferences;
import com.solderia.hater.utils.DisplayUtils;
import com.solderia.hater.utils.GsonSerializer;
import com.solderia.swipecardview.SwipeEventListener;

import java.util.List;

import javax.inject.Inject;

/**
 * The hater-mode tab: a stack of hate topics answered by swiping (left hate, right love), a tap on
 * the right skips, a tap on the left goes back and removes the last local answer. New users see the
 * tutorial cards first. Answers are kept locally and sent in a batch by HaterModeService, which
 * asks for new topics ("fetch_new_topics") when the stack runs low.
 */
public class HaterModeFragment extends RateAppFragment implements SwipeEventListener, DaterModeSuggestionListener {

    /**
     * The notification goes in only when it is non-null; onCreate passes it to the list handler.
     */
    public static HaterModeFragment newInstance(PushNotification pushNotification) {
        Bundle bundle = new Bundle();
        if (pushNotification != null) {
            bundle.putParcelable("extras.push_notification", pushNotification);
        }
        HaterModeFragment fragment = new HaterModeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    static final String TAG = "HaterModeFragment";
    static final Logger LOG = new com.solderia.hater.services.Logger(TAG);
    /**
     * Keys for AppPreferences' completed flags: one for the tutorial, one for the one-time dater
     * mode suggestion.
     */
    private static final String TUTORIAL_NAME = "HATER_MODE";
    private static final String DATER_MODE_SUGGESTION = "DATER_MODE_SUGGESTION";
    /** The number of swipes after which switching to dater mode is suggested, once. */
    static final int DATER_MODE_SUGGESTION_SWIPES = 20;
    /** The remaining-topic count below which answers are sent and new topics requested. */
    private static final int SHOULD_FETCH_NEW = 10;

    @Inject AnalyticsTracker analyticsService;
    @Inject TopicService hateTopicService;

    private FragmentHaterModeBinding binding;
    HaterModeCardAdapter cardAdapter;
    /**
     * Null once the tutorial is completed; most branches below test for it to choose between
     * tutorial cards and real topics.
     */
    TutorialListHandler tutorialHandler;
    HaterListHandler haterListHandler;
    /**
     * Blocks overlapping fetches when the broadcast arrives again; both callbacks clear it.
     */
    private boolean isFetchingTopics;
    /** Set while the tutorial's success card waits to be swiped or tapped away. */
    private boolean skipNextAction;

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private final BroadcastReceiver onFetchNewTopics = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            fetchTopicsAsync();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Whether the tutorial runs is decided once per creation, from the saved completed flag.
        boolean tutorial = !AppPreferences.isCompleted(getContext(), TUTORIAL_NAME);
        try {
            // Throwing sends a fresh start into the same catch branch that builds empty handlers;
            // an IllegalArgumentException from either restoring constructor ends up there too.
            if (savedInstanceState == null) throw new IllegalArgumentException("no saved state");
            haterListHandler = new HaterListHandler(GsonSerializer.getInstance(), savedInstanceState);
            if (tutorial) tutorialHandler = new TutorialListHandler(GsonSerializer.getInstance(), savedInstanceState);
        } catch (IllegalArgumentException e) {
            haterListHandler = new HaterListHandler(GsonSerializer.getInstance());
            if (tutorial) {
                // The tutorial-start event is tracked only on a fresh start, not when the state is
                // restored.
                analyticsService.track(TutorialAnalyticsEvents.newHatermodeEvent());
                tutorialHandler = new TutorialListHandler(GsonSerializer.getInstance());
            }
        }
        // Fragment arguments survive re-creation, so the notification is handed to the handler
        // again on each onCreate.
        if (getArguments() != null && getArguments().getParcelable("extras.push_notification") != null) {
            haterListHandler.handleNotification(getArguments().getParcelable("extras.push_notification"));
        }
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(onFetchNewTopics, new IntentFilter("fetch_new_topics"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHaterModeBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        // Built fresh with each view from the screen size; updateViewModel fills it.
        cardAdapter = new HaterModeCardAdapter(DisplayUtils.getScreenSize(getContext()));
        binding.swipeView.setEventListener(this);
        binding.swipeView.setAdapter(cardAdapter);
        binding.loadingView.setIndicatorResources(new int[] {R.drawable.ic_indicator_love, R.drawable.ic_indicator_hate});
        binding.emptyView.setActionButtonClickListener(v -> {
            analyticsService.track(HaterModeAnalyticsEvents.newCreateTopicEmptystateButtonPressedEvent());
            onCreateTopicClicked();
        });
        resetIndicators();
        // A restored current topic is shown at once; otherwise the loading screen runs until new
        // topics arrive.
        if (haterListHandler.getCurrent() != null) {
            updateViewModel();
        } else {
            toggleLoadingScreen(true);
            // Sends the answers kept from before, then HaterModeService asks for new topics.
            haterListHandler.refresh(getContext(), true);
        }
        return binding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isAdded guards against calls made before the fragment is attached. When the tab is
        // hidden, refresh is called with false, as in onPause.
        if (isVisibleToUser && isAdded()) {
            analyticsService.track(HaterModeAnalyticsEvents.newHatermodeVisitedEvent());
            setNavigationBarVisibility(tutorialHandler != null ? View.GONE : View.VISIBLE);
        } else if (isAdded()) {
            haterListHandler.refresh(getContext(), false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both handlers write their state, so onCreate can rebuild them after re-creation.
        haterListHandler.saveState(outState);
        if (tutorialHandler != null) tutorialHandler.saveState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        haterListHandler.refresh(getContext(), false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(onFetchNewTopics);
        }
        // Cancels service requests still in flight; the callbacks also check isAdded before
        // touching views.
        hateTopicService.cancel();
        GlobalState.getBus(getActivity()).unregister(this);
    }

    final void fetchTopicsAsync() {
        if (isFetchingTopics) return;
        isFetchingTopics = true;
        hateTopicService.fetchHateTopics(new ResultCallback<List<HateTopic>>() {
            @Override
            public void onSuccess(List<HateTopic> topics) {
                isFetchingTopics = false;
                // The items are stored even if the fragment is detached, so the next onCreateView
                // finds a current topic; the view is updated only while added.
                haterListHandler.setItems(topics);
                // An empty result leaves the card adapter empty, so toggleLoadingScreen in
                // updateViewModel shows the empty view.
                if (topics.isEmpty()) analyticsService.track(HaterModeAnalyticsEvents.newNoHateTopicsEvent());
                if (isAdded()) updateViewModel();
            }

            @Override
            public void onError(Throwable throwable) {
                isFetchingTopics = false;
                LOG.logError("fetchTopicsAsync: " + throwable.getMessage(), throwable);
                // On failure the loader stops and the empty view appears if there are no cards.
                if (isAdded()) toggleLoadingScreen(false);
            }
        });
    }

    /** Shows the current card and the one behind it. */
    final void updateViewModel() {
        if (!isAdded() || binding == null) return;
        // Cleared every time, so the cards always reflect the handlers' current state rather than
        // adding up.
        cardAdapter.clear();
        if (tutorialHandler != null) {
            setNavigationBarVisibility(View.GONE);
            // No next tutorial card means the current one is the last, the success card. The
            // tutorial is marked complete and dropped, and skipNextAction makes the next swipe or
            // tap clear this card instead of answering a topic.
            if (!tutorialHandler.hasNext()) {
                analyticsService.track(TutorialAnalyticsEvents.newHatermodeFinishedEvent());
                cardAdapter.addCard(tutorialHandler.getCurrent());
                AppPreferences.markCompleted(getContext(), TUTORIAL_NAME);
                tutorialHandler = null;
                skipNextAction = true;
                toggleLoadingScreen(false);
                return;
            }
            // The tap cards show real topics' images, so they join once topics are there.
            if (tutorialHandler.getNext() == null && haterListHandler.getCurrent() != null
                    && haterListHandler.getNext() != null) {
                tutorialHandler.addTapCards(haterListHandler.getCurrent(), haterListHandler.getNext());
            }
            if (tutorialHandler.getCurrent() != null) cardAdapter.addCard(tutorialHandler.getCurrent());
            toggleLoadingScreen(false);
            return;
        }
        setNavigationBarVisibility(View.VISIBLE);
        if (haterListHandler.getCurrent() != null) {
            cardAdapter.addCard(new HateTopicDetailViewModel(haterListHandler.getCurrent()));
        }
        if (haterListHandler.getNext() != null) {
            cardAdapter.addCard(new HateTopicDetailViewModel(haterListHandler.getNext()));
        }
        toggleLoadingScreen(false);
    }

    /**
     * Does nothing before the view exists or after the fragment is detached.
     */
    final void toggleLoadingScreen(boolean visible) {
        if (binding == null || getContext() == null) return;
        if (visible) {
            binding.loadingView.setDisplaySize(DisplayUtils.getScreenSize(getContext()));
            binding.loadingView.startLoading();
        } else {
            binding.loadingView.stopLoading();
        }
        // The empty view shows only when loading is off and there are no cards; for example, after
        // a fetch returns no topics.
        binding.emptyView.setVisibility(!visible && cardAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void checkForRemainingTopics() {
        // Example: with 9 topics left, which is below 10, refresh(true) runs. This never happens
        // during the tutorial.
        if (getContext() != null && tutorialHandler == null && haterListHandler.getCount() < SHOULD_FETCH_NEW) {
            haterListHandler.refresh(getContext(), true);
        }
    }

    private void answer(AnswerValue answer) {
        if (getContext() == null) return;
        // The swipe or tap only removes the tutorial's success card; no answer is recorded.
        if (skipNextAction) {
            handleEndTutorial();
            return;
        }
        if (tutorialHandler != null) {
            tutorialHandler.advanceWithAnswer(getContext(), answer);
        } else if (haterListHandler.getCurrent() != null) {
            // The event reads the topic id before advanceWithAnswer moves past that topic.
            analyticsService.track(HaterModeAnalyticsEvents.newHateTopicAnsweredEvent(answer, haterListHandler.getCurrent().getId()));
            haterListHandler.advanceWithAnswer(getContext(), answer);
        }
        updateViewModel();
        checkForRemainingTopics();
        incrementSwipeCount();
        // getContext is checked again after the earlier calls. The suggestion is marked completed
        // before it is shown, so it appears at most once, at the first answer once the count
        // reaches 20.
        if (getContext() != null && !AppPreferences.isCompleted(getContext(), DATER_MODE_SUGGESTION)
                && AppPreferences.getSwipeCount(getContext()) >= DATER_MODE_SUGGESTION_SWIPES) {
            AppPreferences.markCompleted(getContext(), DATER_MODE_SUGGESTION);
            NavigationCoordinator.showDaterModeSuggestionDialog(getChildFragmentManager());
        }
    }

    private void handleEndTutorial() {
        // The flag is cleared first; with tutorialHandler already null, updateViewModel then shows
        // the real topics.
        skipNextAction = false;
        updateViewModel();
    }

    // Directions: 1 = left (hate), 2 = right (love)
    @Override
    public void onSwipe(int direction) {
        if (tutorialHandler != null) {
            analyticsService.track(direction == 1 ? TutorialAnalyticsEvents.newHatermodeLeftSwipeFinishedEvent()
                    : TutorialAnalyticsEvents.newHatermodeRightSwipeFinishedEvent());
        }
        // 1 is hate; any other direction is recorded as love.
        answer(direction == 1 ? AnswerValue.HATE : AnswerValue.LOVE);
    }

    /** A tap on the right skips the topic (neutral). */
    @Override
    public void onSkip() {
        trackFirstTap();
        if (tutorialHandler != null) analyticsService.track(TutorialAnalyticsEvents.newHatermodeTapRightFinishedEvent());
        answer(AnswerValue.NEUTRAL);
    }

    /** A tap on the left goes back to the last topic and removes its local answer. */
    @Override
    public void onPrevious() {
        trackFirstTap();
        // Checked after trackFirstTap, which checks the context itself.
        if (getContext() == null) return;
        if (skipNextAction) {
            handleEndTutorial();
            return;
        }
        if (tutorialHandler != null) {
            analyticsService.track(TutorialAnalyticsEvents.newHatermodeTapLeftFinishedEvent());
            tutorialHandler.goBack(getContext());
        } else if (haterListHandler.getPrevious() != null) {
            // The previous topic's id is read before goBack changes which topic is previous.
            analyticsService.track(HaterModeAnalyticsEvents.newHateTopicRevertedEvent(haterListHandler.getPrevious().getId()));
            haterListHandler.goBack(getContext());
        }
        updateViewModel();
    }

    private void trackFirstTap() {
        if (getContext() != null && !AppPreferences.isFirstTimeTap(getContext())) {
            AppPreferences.setFirstTimeTap(getContext(), true);
            analyticsService.track(TutorialAnalyticsEvents.newTapLeftOrRightSideOfCardmodeEvent(Mode.HATER));
        }
    }

    @Override
    public boolean isPreviousEnabled() {
        // Going back is allowed while the success card waits, during the whole tutorial, or when
        // the list has a previous topic.
        return skipNextAction || tutorialHandler != null || haterListHandler.getPrevious() != null;
    }

    @Override
    public boolean isSkipEnabled() {
        return true;
    }

    @Override
    public void onSwipeStarted() {
    }

    @Override
    public void onSwiping(int direction, float percentage) {
        // Only the indicator on the swipe side is shown. Example: percentage 0.5 gives alpha 1.0
        // and scale 1 + 0.5 / 20 = 1.025.
        binding.indicatorRightIcon.setVisibility(direction == 2 ? View.VISIBLE : View.GONE);
        binding.indicatorLeftIcon.setVisibility(direction == 1 ? View.VISIBLE : View.GONE);
        View indicator = direction == 2 ? binding.indicatorRightIcon : binding.indicatorLeftIcon;
        float scale = 1 + percentage / 20;
        indicator.setAlpha(percentage * 2);
        indicator.setScaleX(scale);
        indicator.setScaleY(scale);
    }

    @Override
    public void onReset() {
        // Hides both indicators when the card returns to the middle without a swipe.
        resetIndicators();
    }

    private void resetIndicators() {
        // Can run before onCreateView has inflated the binding.
        if (binding == null) return;
        binding.indicatorRightIcon.setVisibility(View.GONE);
        binding.indicatorLeftIcon.setVisibility(View.GONE);
    }

    /** Called by the create-topic button. */
    public void onCreateTopicClicked() {
        if (getContext() == null) return;
        startActivityForResult(CreateTopicActivity.createIntent(getContext(), Source.HATER_MODE), HaterRequestCode.CREATE_TOPIC_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data is handled; the new topic is sent to the
        // server, and the outcome is only logged, with no change to the card stack.
        if (requestCode != HaterRequestCode.CREATE_TOPIC_REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) return;
        Topic topic = data.getParcelableExtra("extras.topic");
        hateTopicService.createTopic(topic, new ResultCallback<com.google.gson.JsonObject>() {
            @Override
            public void onSuccess(com.google.gson.JsonObject result) {
                LOG.info("createTopic: " + result);
            }

            @Override
            public void onError(Throwable throwable) {
                LOG.logError("createTopic: " + throwable.getMessage(), throwable);
            }
        });
    }

    @Override
    public void onLaunchDaterMode() {
        // Called from the dater mode suggestion dialog and switches the navigation tab to dater
        // mode.
        selectNavigationTab(TabType.DATER_MODE);
    }
}
