/*
 * Drives the dater-mode card stack, turning left and right swipes on recommendation cards into
 * HATE and LOVE answers for the recommendation store, then refilling the adapter with the current
 * and next cards. A tutorial store exists only while the "DATER_MODE" tutorial is not marked
 * completed, and while it exists it takes priority in updateViewModel and onSwipe. onCreate builds
 * or restores both stores, applies a push notification from the arguments and registers a local
 * broadcast receiver for fetch and match events. onCreateView wires the binding, adapter and swipe
 * view, and onSaveInstanceState writes the stores back. Location permission work is delegated to a
 * LocationService, global-mode toggles rewrite the user's distance and profile before a refetch,
 * and matches open UserMatchActivity, whose result opens a chat or starts a conversation.
 */
package com.solderia.hater.ui.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.solderia.hater.GlobalState;
import com.solderia.hater.R;
import com.solderia.hater.binding.DaterModeFragmentBinding;
import com.solderia.hater.cards.RecommendationStore;
import com.solderia.hater.cards.TutorialStore;
import com.solderia.hater.settings.contracts.MatchPresenter;
import com.solderia.hater.models.Location;
import com.solderia.hater.models.Match;
import com.solderia.hater.models.TextMessage;
import com.solderia.hater.models.PushNotification;
import com.solderia.hater.models.Recommendation;
import com.solderia.hater.models.Report;
import com.solderia.hater.models.User;
import com.solderia.hater.models.analytics.DaterModeAnalyticsEvents;
import com.solderia.hater.models.analytics.ProfileAnalyticsEvents;
import com.solderia.hater.models.analytics.TutorialAnalyticsEvents;
import com.solderia.hater.models.enums.AnswerValue;
import com.solderia.hater.models.enums.HaterRequestCode;
import com.solderia.hater.models.enums.Mode;
import com.solderia.hater.models.enums.ReportAction;
import com.solderia.hater.models.enums.ReportType;
import com.solderia.hater.models.enums.Source;
import com.solderia.hater.models.enums.UserGenderPreference;
import com.solderia.hater.models.enums.UserLocationRangePreference;
import com.solderia.hater.services.LocationService;
import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.services.auth.ResultCallback;
import com.solderia.hater.services.auth.Logger;
import com.solderia.hater.services.auth.MessagingService;
import com.solderia.hater.services.auth.PermissionService;
import com.solderia.hater.services.auth.RecommendationService;
import com.solderia.hater.services.auth.ReportService;
import com.solderia.hater.services.auth.SessionManager;
import com.solderia.hater.services.auth.UserService;
import com.solderia.hater.ui.NavigationCoordinator;
import com.solderia.hater.ui.activities.UserMatchActivity;
import com.solderia.hater.ui.adapter.DaterModeCardAdapter;
import com.solderia.hater.ui.dialogs.LocationDialogRational;
import com.solderia.hater.ui.interfaces.ConfirmationListener;
import com.solderia.hater.ui.interfaces.DaterModeCardListener;
import com.solderia.hater.ui.interfaces.GlobalModeListener;
import com.solderia.hater.ui.interfaces.LocationRationalListener;
import com.solderia.hater.ui.interfaces.LocationServiceListener;
import com.solderia.hater.ui.interfaces.ReportReasonListener;
import com.solderia.hater.ui.interfaces.SendMessageListener;
import com.solderia.hater.ui.viewmodels.TutorialUserDetailViewModel;
import com.solderia.hater.ui.viewmodels.UserDetailViewModel;
import com.solderia.hater.utils.AppPreferences;
import com.solderia.hater.utils.DisplayUtils;
import com.solderia.hater.utils.GsonSerializer;
import com.solderia.hater.utils.PermissionUtils;
import com.solderia.swipecardview.SwipeEventListener;

import dagger.android.support.AndroidSupportInjection;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class DaterModeFragment extends RateAppFragment
		implements ConfirmationListener, GlobalModeListener, LocationRationalListener, LocationServiceListener,
		           ReportReasonListener, SendMessageListener, SwipeEventListener {

	/**
	 * Stores the notification under "extras.push_notification" in the arguments; a null
	 * notification leaves the bundle without that key, so onCreate skips push handling.
	 */
	public static DaterModeFragment newInstance(PushNotification pushNotification) {
		Bundle bundle = new Bundle();
		if (pushNotification != null) {
			bundle.putParcelable("extras.push_notification", pushNotification);
		}
		DaterModeFragment answerCardsFragment = new DaterModeFragment();
		answerCardsFragment.setArguments(bundle);
		return answerCardsFragment;
	}

	static final String TAG = "DaterModeFragment";
	static final Logger LOG = new com.solderia.hater.services.Logger(TAG);

	@Inject AnalyticsTracker analyticsService;
	@Inject MessagingService chatService;
	@Inject RecommendationService recommendationService;
	@Inject ReportService reportService;
	@Inject SessionManager sessionService;
	@Inject UserService userService;

	// Finishes the tutorial with a left swipe once its delay has passed
	private final Runnable tutorialEnd = () -> {
		// Guards against the delayed post firing after the view is gone or the fragment is
		// detached. skipNextAction is already true when this runs, so onSwipe(1) goes to
		// handleEndTutorial instead of recording a HATE answer.
		if (this.binding != null && isAdded()) {
			onSwipe(1);
		}
	};

	/**
	 * Created in onCreateView, so it is null before the view exists.
	 */
	DaterModeCardAdapter daterModeCardAdapter;
	/**
	 * Non-null only while the tutorial is unfinished; a null value is what every method uses to
	 * choose the normal recommendation flow. updateViewModel sets it to null once the last
	 * tutorial card is shown.
	 */
	private TutorialStore daterModeTutorialHandler;
	private DaterModeFragmentBinding binding;
	private PermissionService locationService;
	/**
	 * Built in onCreate by restoreDataState or createDataState, so it is null until then.
	 */
	MatchPresenter<Recommendation> recommendationHandler;

	/**
	 * Set when the final tutorial card is shown. While it is true, a swipe or a skip tap ends the
	 * tutorial instead of answering, and isSkipEnabled reports it. handleEndTutorial clears it.
	 */
	private boolean skipNextAction;

	/**
	 * Prevents a second match screen from opening while one is showing; onActivityResult resets it
	 * when the match screen returns.
	 */
	private boolean showingMatch;

	/**
	 * Stops overlapping fetches; both fetch callbacks clear it, whether the fetch succeeds or
	 * fails.
	 */
	boolean isFetchingRecomms;

	/**
	 * Becomes true after a location is fetched or permission is denied, and is kept across
	 * recreation so setUserVisibleHint stops asking for location again.
	 */
	boolean locationFetched;
	private static final String TUTORIAL_NAME = "DATER_MODE";
	/**
	 * Minimum count of remaining recommendations; with 9 left, checkForRemainingRecomms asks the
	 * store to refresh and fetch new ones.
	 */
	private static final int SHOULD_FETCH_NEW = 10;

	/**
	 * Rebuilds both stores from the saved bundle, then refreshes without fetching. If either
	 * constructor throws IllegalArgumentException, fresh stores are built instead.
	 */
	private void restoreDataState(Bundle savedInstanceState) {
		try {
			if (!AppPreferences.isCompleted(getContext(), TUTORIAL_NAME)) {
				analyticsService.track(TutorialAnalyticsEvents.newDatermodeEvent());
				daterModeTutorialHandler = new TutorialStore(GsonSerializer.getInstance(), savedInstanceState);
			}
			recommendationHandler = new RecommendationStore(GsonSerializer.getInstance(), savedInstanceState);

			saveAnswersAsync(false);
		} catch (IllegalArgumentException exception) {
			exception.printStackTrace();
			createDataState();
		}
	}

	private void createDataState() {
		if (!AppPreferences.isCompleted(getContext(), TUTORIAL_NAME)) {
			analyticsService.track(TutorialAnalyticsEvents.newDatermodeEvent());
			daterModeTutorialHandler = new TutorialStore(GsonSerializer.getInstance());
		}
		recommendationHandler = new RecommendationStore(GsonSerializer.getInstance());
	}

	/**
	 * Receives the fragment arguments, not saved state. It returns false only when the key is
	 * absent, and true even when the stored notification is null.
	 */
	private boolean setDataStateFromPushNotification(Bundle savedInstanceState) {
		if (!savedInstanceState.containsKey("extras.push_notification")) {
			LOG.info("setDataStateFromPushNotification: no push data given!");
			return false;
		}
		PushNotification pushNotification =
				savedInstanceState.getParcelable("extras.push_notification");
		if (pushNotification != null) {
			recommendationHandler.handleNotification(pushNotification);
		}
		return true;
	}

	/**
	 * The chosen reason comes back through onReportReason.
	 */
	final void reportUser() {
		NavigationCoordinator.showReportReasonDialog(getChildFragmentManager());
	}

	/**
	 * The tutorial event is tracked before the current-recommendation check, so it is logged even
	 * when no card is shown. The missing worst text is sent as "" and missing pictures as 0.
	 */
	final void details() {
		if (daterModeTutorialHandler != null) {
			analyticsService.track(TutorialAnalyticsEvents.newShowOtherUserHateListEvent());
		}
		if (!recommendationHandler.hasCurrent()) {
			LOG.error("details: no current recommendation given!");
			return;
		}
		if (getContext() == null) {
			return;
		}
		User user = recommendationHandler.getCurrent().getUser();
		int userId = user.getUserId();
		String worst = user.getWorst() != null ? user.getWorst().getText() : "";
		analyticsService.track(DaterModeAnalyticsEvents.newShowUserHatelistEvent(
				userId, worst, user.getPictures() != null ? user.getPictures().size() : 0));
		NavigationCoordinator.showTopHatesListActivity(getContext(), userId, true);
	}

	/**
	 * updateDirectMessageLimit returns the messages left. Below 1, a toast names the limit: 1 for
	 * a male user, 3 otherwise. Otherwise the dialog opens and its result arrives in
	 * onMessageComposed, which decrements the limit only after the conversation is created.
	 */
	final void sendMessage() {
		if (!recommendationHandler.hasCurrent()) {
			LOG.error("sendMessage: no current recommendation given!");
			return;
		}
		if (getContext() == null) {
			LOG.error("sendMessage: context null!");
			return;
		}
		User appUser = sessionService.getCurrentUser();
		if (appUser == null) {
			LOG.error("sendMessage: appUser null!");
			return;
		}

		int limitLeft =
				AppPreferences.updateDirectMessageLimit(getContext(), appUser.getSex());

		if (limitLeft < 1) {
			int messageLimit = appUser.getSex() == UserGenderPreference.MALE ? 1 : 3;
			Toast.makeText(getContext(), getString(R.string.dialog_send_message_limit_reached, messageLimit),
					Toast.LENGTH_LONG).show();
			return;
		}
		User user = recommendationHandler.getCurrent().getUser();
		NavigationCoordinator.showSendMessageDialog(getChildFragmentManager(), user);
	}

	/**
	 * Triggered by the "fetch_new_recommendations" broadcast. Both callbacks check isAdded because
	 * the result may arrive after detach. Success replaces the store's items and redraws; an error
	 * only stops the loading screen.
	 */
	final void fetchRecommendationsAsync() {
		if (isFetchingRecomms) {
			LOG.debug("fetchRecommendationsAsync: already fetching recommendations!");
			return;
		}
		isFetchingRecomms = true;
		recommendationService.fetchRecommendations(new ResultCallback<List<Recommendation>>() {
			@Override
			public void onError(Throwable t) {
				isFetchingRecomms = false;
				LOG.error("onRecommendationFetchFailed: failed to fetch recommendations!");
				if (isAdded()) {
					onDataError();
				}
			}

			@Override
			public void onSuccess(List<Recommendation> recommendations) {
				isFetchingRecomms = false;
				LOG.info("onRecommendationFetchSuccess: successfully fetched recommendations");
				if (isAdded()) {
					recommendationHandler.setItems(recommendations);
					updateViewModel();
				}
			}
		});
	}

	/**
	 * Does nothing before onCreate has built the store or while the fragment is detached; the flag
	 * is passed to the store's refresh.
	 */
	final void saveAnswersAsync(boolean fetchNewRecommendations) {
		if (getContext() == null || recommendationHandler == null) {
			return;
		}
		recommendationHandler.refresh(getContext(), fetchNewRecommendations);
	}

	/**
	 * Sends the report without waiting; both outcomes are only logged.
	 */
	private void saveReportUserAsync(final Report report) {
		if (report == null) {
			LOG.debug("saveReportUserAsync: no report to save!");
			return;
		}
		reportService.sendReport(report, new ResultCallback<Report>() {
			@Override
			public void onError(Throwable t) {
				LOG.error("onReportSaveEntityFailed: could not persist report");
			}

			@Override
			public void onSuccess(Report saved) {
				LOG.info("onReportSaveSuccess: report saved");
			}
		});
	}

	/**
	 * match.getUser() runs before the guards, so match must be non-null. The result comes back in
	 * onActivityResult under USER_MATCH_REQUEST_CODE.
	 */
	private void showMatchActivity(Match match) {
		User matchedUser = match.getUser();
		if (!isAdded() || getContext() == null || matchedUser == null) {
			return;
		}

		if (showingMatch) {
			return;
		}
		showingMatch = true;
		String worst = matchedUser.getWorst() != null ? matchedUser.getWorst().getText() : "";
		analyticsService.track(DaterModeAnalyticsEvents.newMatchEvent(worst,
				matchedUser.getPictures() != null ? matchedUser.getPictures().size() : 0, matchedUser.getUserId()));
		startActivityForResult(
				UserMatchActivity.createIntent(getContext(), match), HaterRequestCode.USER_MATCH_REQUEST_CODE);
	}

	/**
	 * Rebuilds the adapter from scratch on every call. In the normal flow it holds at most two
	 * cards, the current and then the next recommendation. In the tutorial flow it holds one
	 * tutorial card, and the bottom navigation bar and global switch stay hidden.
	 */
	final void updateViewModel() {
		if (!isAdded() || getContext() == null) {
			LOG.debug("updateViewModel: fragment is not visible ot not attached");
			return;
		}
		if (binding == null) {
			LOG.debug("updateViewModel: binding null");
			return;
		}
		if (recommendationHandler == null) {
			LOG.debug("updateViewModel: handler null");
			return;
		}
		if (daterModeTutorialHandler != null) {
			setNavigationBarVisibility(View.GONE);
			binding.globalModeSwitch.setVisibility(View.GONE);
			daterModeCardAdapter.clear();
			// Last tutorial card: it is shown and the tutorial is marked completed, the handler is
			// dropped, tutorialEnd is posted for 4000 ms, and skipNextAction makes the next swipe
			// or tap end the tutorial.
			if (!daterModeTutorialHandler.hasNext()) {
				analyticsService.track(TutorialAnalyticsEvents.newDatermodeFinishedEvent());
				daterModeCardAdapter.addCard(daterModeTutorialHandler.getCurrent());
				AppPreferences.markCompleted(getContext(), TUTORIAL_NAME);
				daterModeTutorialHandler = null;
				binding.swipeView.postDelayed(tutorialEnd, 4000L);
				skipNextAction = true;

				toggleLoadingScreen(false);
				return;
			}
			// While a current recommendation exists, it is passed to the tutorial store on each
			// redraw.
			if (recommendationHandler.hasCurrent()) {
				daterModeTutorialHandler.addRecommendation(recommendationHandler.getCurrent());
			}
			daterModeCardAdapter.addCard(daterModeTutorialHandler.getCurrent());
			toggleLoadingScreen(false);
			return;
		}
		daterModeCardAdapter.clear();
		if (recommendationHandler.hasCurrent()) {
			daterModeCardAdapter.addCard(new UserDetailViewModel(recommendationHandler.getCurrent()));
		}
		if (recommendationHandler.hasNext()) {
			daterModeCardAdapter.addCard(new UserDetailViewModel(recommendationHandler.getNext()));
		}
		toggleLoadingScreen(false);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (!isVisibleToUser && isAdded()) {
			saveAnswersAsync(false);
		}
		if (!isVisibleToUser || getContext() == null || !isAdded()) {
			return;
		}
		if (daterModeTutorialHandler != null) {
			setNavigationBarVisibility(View.GONE);
		} else {
			setNavigationBarVisibility(View.VISIBLE);
		}
		checkGlobalMode();
		checkForRemainingRecomms();
		if (!locationFetched && locationService != null) {
			locationService.handleLocationRequest(getContext());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case HaterRequestCode.USER_MATCH_REQUEST_CODE:
				// Reset for any result code so later matches can open the screen again.
				showingMatch = false;
				if (resultCode == Activity.RESULT_OK) {

					Match match = data.getParcelableExtra("extras.match");
					onMatchUserChat(match);
				} else if (resultCode == Activity.RESULT_CANCELED && data != null) {

					Match match = data.getParcelableExtra("extras.match");
					onDismissMatchUser(match);
				}
				break;
			default:
				// Other request codes, such as location permission and app settings, belong to the
				// location service.
				locationService.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		locationService.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onAttach(Context context) {
		// Injection runs before super.onAttach so the injected services are set when onCreate uses
		// them.
		AndroidSupportInjection.inject(this);
		super.onAttach(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On success, locationFetched is set and the location is saved through userService; a
		// failure is only logged.
		locationService = new LocationService(this, this, new ResultCallback<Location>() {
			@Override
			public void onSuccess(Location location) {
				LOG.debug("onAppUserLocationFetched: " + location.toString());
				locationFetched = true;
				userService.saveLocation(location, new ResultCallback<String>() {
					@Override
					public void onSuccess(String result) {
						LOG.info("saveLocation: location saved");
					}

					@Override
					public void onError(Throwable t) {
						LOG.error("saveLocation: " + t.getMessage());
					}
				});
			}

			@Override
			public void onError(Throwable t) {
				LOG.error("onLocationFetchFailed: " + t.getMessage());
			}
		});
		chatService.connect();
		// The saved location_fetched flag is restored before the stores, so a recreated fragment
		// does not ask for location again.
		if (savedInstanceState != null) {
			locationFetched = savedInstanceState.getBoolean("extras.location_fetched", false);
			restoreDataState(savedInstanceState);
		} else {
			createDataState();
		}
		// Applied after the stores exist, because it calls recommendationHandler.
		if (getArguments() != null && getArguments().containsKey("extras.push_notification")) {
			setDataStateFromPushNotification(getArguments());
		}
		// Both actions go to onAnswerDataLoaded; the receiver is unregistered in onDestroy.
		IntentFilter filter = new IntentFilter();
		filter.addAction("fetch_new_recommendations");
		filter.addAction("matches_updated");
		if (getContext() != null) {
			LocalBroadcastManager.getInstance(getContext()).registerReceiver(onAnswerDataLoaded, filter);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The loading screen stays up until the first updateViewModel. The adapter listener routes
		// card buttons to sendMessage, details and reportUser.
		binding = DaterModeFragmentBinding.inflate(inflater, container, false);
		binding.setFragment(this);
		setNavigationBarVisibility(View.VISIBLE);
		Point dimensions = DisplayUtils.getScreenSize(getContext());
		daterModeCardAdapter = new DaterModeCardAdapter(analyticsService, dimensions, new DaterModeCardListener() {
			@Override public void onSendMessageClick() { sendMessage(); }
			@Override public void onDetailsClicked() { details(); }
			@Override public void onReportUserClicked() { reportUser(); }
		});
		binding.loadingView.setIndicatorResources(
				new int[] {R.drawable.ic_indicator_love, R.drawable.ic_indicator_hate});
		toggleLoadingScreen(true);
		binding.swipeView.setEventListener(this);
		binding.swipeView.setAdapter(daterModeCardAdapter);
		binding.globalModeSwitch.setGlobalModeListener(this);
		resetIndicators();
		// The empty-state button turns on global mode, both on the switch and through
		// onGlobalModeChanged.
		binding.emptyView.setActionButtonClickListener(v -> {
			if (binding != null) {
				analyticsService.track(DaterModeAnalyticsEvents.newTryGlobalModeEmptyStateButtonPressedEvent());
				binding.globalModeSwitch.setGlobalModeEnabled(true);
				onGlobalModeChanged(true);
			}
		});
		// After recreation the stores already hold data, so cards are drawn at once; on a fresh
		// start they appear after a fetch.
		if (savedInstanceState != null) {
			updateViewModel();
		}
		return binding.getRoot();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("extras.location_fetched", locationFetched);
		recommendationHandler.saveState(outState);
		if (daterModeTutorialHandler != null) {
			daterModeTutorialHandler.saveState(outState);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onStop in onPause, so location updates follow the resumed state.
		locationService.onStart();
	}

	@Override
	public void onPause() {
		locationService.onStop();
		super.onPause();
		// Answers are saved on every pause, without fetching new ones.
		saveAnswersAsync(false);
	}

	@Override
	public void onDestroy() {
		locationService.onDestroy();
		super.onDestroy();
		if (getContext() != null) {
			LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(onAnswerDataLoaded);
		}
		reportService.cancel();
		recommendationService.cancel();
		userService.cancel();
		GlobalState.getBus(getActivity()).unregister(this);
	}

	final void onDataError() {
		toggleLoadingScreen(false);
	}

	@Override
	public boolean isPreviousEnabled() {
		return false;
	}

	@Override
	public boolean isSkipEnabled() {
		return skipNextAction;
	}

	@Override
	public void onSwipeStarted() {
	}

	// Directions: 1 = left (hate), 2 = right (love)
	@Override
	public void onSwiping(int direction, float percentage) {
		// Only the indicator for the current direction is shown and animated; the other is hidden.
		// A direction of 0 hides both.
		if (direction == 2) {
			binding.indicatorRight.setVisibility(View.VISIBLE);
			animateIndicator(binding.indicatorRight, percentage);
		} else {
			binding.indicatorRight.setVisibility(View.GONE);
		}
		if (direction == 1) {
			binding.indicatorLeft.setVisibility(View.VISIBLE);
			animateIndicator(binding.indicatorLeft, percentage);
		} else {
			binding.indicatorLeft.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSwipe(int direction) {
		if (skipNextAction) {
			handleEndTutorial();
			return;
		}
		if (getContext() == null) {
			return;
		}
		User user;
		AnswerValue answer;
		switch (direction) {
			case 1:
				answer = AnswerValue.HATE;
				if (daterModeTutorialHandler != null) {
					analyticsService.track(TutorialAnalyticsEvents.newDatermodeLeftSwipeFinishedEvent());
					daterModeTutorialHandler.advanceWithAnswer(getContext(), answer);
					break;
				}
				if (recommendationHandler.hasCurrent()) {
					User self = sessionService.getCurrentUser();
					user = recommendationHandler.getCurrent().getUser();
					analyticsService.track(DaterModeAnalyticsEvents.newRecommendationAnsweredEvent(answer,
							user.getWorst() != null ? user.getWorst().getText() : "",
							user.getPictures() != null ? user.getPictures().size() : 0, user.getUserId(),
							"not implemented" , self != null && self.getSettings() != null
							&& self.getSettings().isGlobalMode()));
					recommendationHandler.advanceWithAnswer(getContext(), answer);
				}
				break;
			case 2:
				answer = AnswerValue.LOVE;
				if (daterModeTutorialHandler != null) {
					analyticsService.track(TutorialAnalyticsEvents.newDatermodeRightSwipeFinishedEvent());
					// Read before the store advances, so hasLikedMe comes from the card that was
					// answered.
					TutorialUserDetailViewModel tutorialViewModel = daterModeTutorialHandler.getCurrent();
					daterModeTutorialHandler.advanceWithAnswer(getContext(), answer);
					if (tutorialViewModel.hasLikedMe) {
						showMatchActivity(new Match(-1, tutorialViewModel.user));
					}
					break;
				}
				if (recommendationHandler.hasCurrent()) {
					User self = sessionService.getCurrentUser();
					user = recommendationHandler.getCurrent().getUser();
					String worst = user.getWorst() != null ? user.getWorst().getText() : "";
					analyticsService.track(DaterModeAnalyticsEvents.newRecommendationAnsweredEvent(answer,
							worst, user.getPictures() != null ? user.getPictures().size() : 0, user.getUserId(),
							user.getLocationName(), self != null && self.getSettings() != null
							&& self.getSettings().isGlobalMode()));
					recommendationHandler.advanceWithAnswer(getContext(), answer);
				}
				break;
			default:
				throw new IllegalArgumentException("Unknown direction:" + direction);
		}
		updateViewModel();
		checkForRemainingRecomms();
		incrementSwipeCount();
	}

	@Override
	public void onPrevious() {
		if (getContext() == null) {
			return;
		}
		if (!AppPreferences.isFirstTimeTap(getContext())) {
			AppPreferences.setFirstTimeTap(getContext(), true);
			analyticsService.track(TutorialAnalyticsEvents.newTapLeftOrRightSideOfCardmodeEvent(Mode.DATER));
		}
	}

	@Override
	public void onSkip() {
		if (getContext() == null) {
			return;
		}
		if (!AppPreferences.isFirstTimeTap(getContext())) {
			AppPreferences.setFirstTimeTap(getContext(), true);
			analyticsService.track(TutorialAnalyticsEvents.newTapLeftOrRightSideOfCardmodeEvent(Mode.DATER));
		}
		// A tap on the final tutorial card ends the tutorial, just as a swipe does.
		if (skipNextAction) {
			handleEndTutorial();
		}
	}

	@Override
	public void onReset() {
		resetIndicators();
	}

	/**
	 * The match is saved before the chat screen opens.
	 */
	private void onMatchUserChat(Match match) {
		User appUser = sessionService.getCurrentUser();
		if (appUser == null || getContext() == null || recommendationHandler == null) {
			return;
		}
		recommendationHandler.saveMatch(getContext(), match);
		User matchedUser = match.getUser();
		NavigationCoordinator.showChatConversationActivity(getContext(), appUser.getUserId(),
				appUser.getFirstName(), matchedUser.getUserId());
	}

	/**
	 * A dismissed match is still saved and a conversation is still started; the store is then
	 * cleared through checkForRemainingMatches.
	 */
	private void onDismissMatchUser(Match match) {
		if (getContext() == null || recommendationHandler == null) {
			return;
		}
		recommendationHandler.saveMatch(getContext(), match);
		User matchedUser = match.getUser();
		chatService.startConversation(matchedUser.getUserId());
		checkForRemainingMatches();
	}

	@Override
	public void onReportReason(int reasonId) {
		if (!recommendationHandler.hasCurrent()) {
			LOG.error("reportUser: no current recommendation given!");
			return;
		}
		User appUser = sessionService.getCurrentUser();
		if (appUser != null) {
			saveReportUserAsync(new Report(appUser.getUserId(), recommendationHandler.getCurrent().getUser().getUserId(),
					ReportType.USER, ReportAction.values()[reasonId],
					recommendationHandler.getCurrent().getUser()));
		}
		onSwipe(1);
	}

	@Override
	public void onRequestLocationPermission() {
		if (getChildFragmentManager().isStateSaved() || getActivity() == null || !isAdded()) {
			return;
		}
		PermissionUtils.requestLocationPermission(this, HaterRequestCode.LOCATION_PERMISSION_REQUEST_CODE);
	}

	@Override
	public void onLocationPermissionDenied() {
		// Showing a dialog after state is saved throws IllegalStateException, so the rationale
		// dialog is skipped then.
		if (getChildFragmentManager().isStateSaved() || !isAdded()) {
			return;
		}
		LocationDialogRational.newInstance().show(getChildFragmentManager(),
				LocationDialogRational.class.getSimpleName());
	}

	@Override
	public void onConfirmationSuccess(int requestCode) {
	}

	@Override
	public void onLocationAllowed() {
		if (getContext() == null || !isAdded()) {
			return;
		}
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
		startActivityForResult(intent, HaterRequestCode.LOCATION_PERMISSION_REQUEST_CODE);
	}

	@Override
	public void onLocationDenied() {
		// Marking location as fetched stops setUserVisibleHint from asking again on every visit.
		locationFetched = true;
		if (locationService != null) {
			locationService.notifyPermissionDenied();
		}
	}

	@Override
	public void onGlobalModeChanged(boolean globalMode) {
		if (getContext() == null) {
			LOG.error("onGlobalModeChanged: context null!");
			return;
		}
		User appUser = sessionService.getCurrentUser();
		if (appUser == null) {
			LOG.error("onGlobalModeChanged: appUser null!");
			return;
		}
		if (globalMode == appUser.isGlobalMode()) {
			return;
		}
		if (globalMode) {
			AppPreferences.setLastLocalDistance(getContext(), appUser.getDistance());
		}
		appUser.setDistance(globalMode
		                    ? UserLocationRangePreference.NO_DISTANCE.getRawValue()
		                    : (int) AppPreferences.getLastLocalDistance(getContext()));
		analyticsService.track(
				globalMode ? ProfileAnalyticsEvents.newEnterGlobalModeEvent(Source.TOGGLE)
				           : ProfileAnalyticsEvents.newLeaveGlobalModeEvent(Source.TOGGLE));
		sessionService.refreshCurrentUser();
		AppPreferences.setUserSettingsUpdated(getContext(), new Date());
		userService.updateProfile(appUser, new ResultCallback<User>() {
			@Override
			public void onError(Throwable t) {
				LOG.error("onAppUserSaveEntityFailed: could not save app user after changing global mode");
			}

			@Override
			public void onSuccess(User saved) {
				LOG.info("onAppUserResetSuccess: reset likes/dislikes");
				if (!isAdded()) {
					return;
				}
				AppPreferences.setUserSettingsUpdated(getContext(), new Date());
				saveAnswersAsync(true);
			}
		});
	}

	@Override
	public void onMessageComposed(User user, String message) {
		// Empty or null text only shows a toast.
		if (TextUtils.isEmpty(message)) {
			Toast.makeText(getContext(), R.string.dialog_send_message_empty, Toast.LENGTH_SHORT).show();
			return;
		}

		User appUser = sessionService.getCurrentUser();
		if (appUser == null) {
			LOG.error("onMessageComposed: appUser null!");
			return;
		}
		String pushMessage = getString(R.string.push_conversation_message, appUser.getFirstName());
		// The application context is taken before the async call, so the callback does not need
		// the fragment to be attached. The limit is decremented only after the conversation is
		// created.
		Context context = getContext().getApplicationContext();
		chatService.startConversationWithCallback(user.getUserId(), new ResultCallback<Uri>() {
			@Override
			public void onError(Throwable t) {
				LOG.error("onChatConversationSaveFailed: could not create chat for user [" + user.getUserId() + "]");
			}

			@Override
			public void onSuccess(Uri conversation) {
				LOG.info("onChatConversationSaveSuccess: successfully created chat for user [" + user.getUserId() + "]");
				chatService.sendMessage(conversation, new TextMessage(message), pushMessage);
				AppPreferences.decrementDirectMessageLimit(context, appUser.getSex());
			}
		});
	}

	private void handleEndTutorial() {
		// Removing the pending tutorialEnd stops it from firing after a manual end. With the
		// tutorial handler already null, updateViewModel then draws recommendation cards.
		if (!isAdded() || binding == null) {
			return;
		}
		skipNextAction = false;
		binding.swipeView.removeCallbacks(tutorialEnd);
		setNavigationBarVisibility(View.VISIBLE);
		binding.globalModeSwitch.setVisibility(View.VISIBLE);
		checkGlobalMode();
		updateViewModel();
	}

	private final BroadcastReceiver onAnswerDataLoaded = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Both actions come from the filter registered in onCreate; anything else is only
			// logged.
			assert action != null;
			switch (action) {
				case "fetch_new_recommendations":
					fetchRecommendationsAsync();
					break;
				case "matches_updated":
					updateMatches(intent.getParcelableArrayListExtra("extras.data"));
					break;
				default:
					LOG.error("Unknown action received:" + action);
					break;
			}
		}
	};

	private void animateIndicator(View indicator, float percentage) {
		// Scale grows with the swipe percentage and alpha doubles it; percentage 0.5 gives alpha
		// 1.0 and scale 1.025.
		if (indicator != null && indicator.getVisibility() == View.VISIBLE) {
			float xy = 1 + percentage / 20;
			indicator.setAlpha(percentage * 2);
			indicator.setScaleX(xy);
			indicator.setScaleY(xy);
		}
	}

	private void resetIndicators() {
		if (!isAdded() || binding == null) {
			return;
		}
		binding.indicatorRight.setVisibility(View.GONE);
		binding.indicatorLeft.setVisibility(View.GONE);
	}

	final void toggleLoadingScreen(boolean visible) {
		// The empty view follows whether the adapter has cards. Its action button, which turns on
		// global mode, is disabled when the stack is empty and the user is already in global mode.
		if (!isAdded() || binding == null || getContext() == null) {
			return;
		}
		if (visible) {
			binding.loadingView.setDisplaySize(DisplayUtils.getScreenSize(getContext()));
			binding.loadingView.startLoading();
		} else {
			binding.loadingView.stopLoading();
		}
		binding.emptyView.setVisibility(daterModeCardAdapter.isEmpty() ? View.VISIBLE : View.GONE);
		User appUser = sessionService.getCurrentUser();
		if (appUser != null && daterModeCardAdapter.isEmpty() && appUser.isGlobalMode()) {
			binding.emptyView.setActionButtonEnabled(false);
		} else {
			binding.emptyView.setActionButtonEnabled(true);
		}
	}

	final void checkForRemainingRecomms() {
		// When the stored settings-updated date is after the store's last update, the store and
		// adapter are cleared and recommendations are reloaded behind the loading screen.
		// Otherwise a refresh with fetch runs when fewer than SHOULD_FETCH_NEW remain.
		if (getContext() != null && AppPreferences.getUserSettingsUpdated(getContext())
				.after(recommendationHandler.getLastUpdated())) {
			LOG.debug("checkForRemainingRecomms: user settings changed, load new recommendations");
			recommendationHandler.reset();
			daterModeCardAdapter.clear();

			toggleLoadingScreen(true);
			saveAnswersAsync(true);
		} else if (recommendationHandler != null && recommendationHandler.getCount() < SHOULD_FETCH_NEW) {
			LOG.debug("checkForRemainingRecomms: minimum number of remaining recomms reached! Fetching new ones.");
			saveAnswersAsync(true);
		} else {
			LOG.debug("checkForRemainingRecomms: no need to fetch new ones.");
		}
	}

	private void checkForRemainingMatches() {
		if (getContext() == null || recommendationHandler == null) {
			return;
		}
		// Called only after a match is dismissed; it clears the store for the current context.
		recommendationHandler.clear(getContext());
	}

	final void checkGlobalMode() {
		// Syncs the switch with the user's mode. A user in local mode without a valid location is
		// forced into global mode and shown a toast.
		User appUser = sessionService.getCurrentUser();
		if (binding == null || appUser == null) {
			return;
		}
		binding.globalModeSwitch.setGlobalModeEnabled(appUser.isGlobalMode());
		if (!appUser.isGlobalMode() && !appUser.getLocation().isValid()) {
			binding.globalModeSwitch.setGlobalModeEnabled(true);
			onGlobalModeChanged(true);
			if (getContext() != null) {
				Toast.makeText(getContext(), getString(R.string.global_mode_no_location_error),
						Toast.LENGTH_LONG).show();
			}
		}
	}

	final void updateMatches(List<Match> matches) {
		// Only the first match in the list is shown; an empty list does nothing, and showingMatch
		// blocks others while one is open.
		if (matches.isEmpty()) {
			return;
		}
		showMatchActivity(matches.get(0));
	}
}
