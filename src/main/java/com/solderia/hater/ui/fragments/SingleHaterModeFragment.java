/*
 * Shows one hate topic as a single swipeable card and turns a finished swipe into a LOVE or HATE
 * answer. Values packed by newInstance are read back in onCreate, and onCreateView builds the card
 * adapter and loads the topic through updateViewModel. While the user drags, onSwiping shows the
 * icon for that side plus a label, and scales and fades the icon with progress; onReset hides them
 * again. onSwipe empties the adapter, optionally tracks analytics, and hands the answer to the
 * TopicAnswerListener chosen in onAttach.
 */
package com.solderia.hater.ui.fragments;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.solderia.hater.GlobalState;
import com.solderia.hater.R;
import com.solderia.hater.binding.FragmentHaterModeSingleBinding;
import com.solderia.hater.models.HateTopic;
import com.solderia.hater.models.analytics.ProfileAnalyticsEvents;
import com.solderia.hater.models.enums.AnswerValue;
import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.services.auth.Logger;
import com.solderia.hater.ui.adapter.HaterModeCardAdapter;
import com.solderia.hater.ui.interfaces.TopicAnswerListener;
import com.solderia.hater.ui.viewmodels.HateTopicDetailViewModel;
import com.solderia.hater.utils.DisplayUtils;
import com.solderia.swipecardview.SwipeEventListener;

import dagger.android.support.AndroidSupportInjection;

public class SingleHaterModeFragment extends Fragment implements SwipeEventListener {

	private static final String TAG = "SingleHaterModeFragment";
	private static final Logger LOG = new com.solderia.hater.services.Logger(TAG);

	/**
	 * Package-private so the generated members injector can assign it during onAttach; it is only
	 * read when reportAnalytics is true.
	 */
	AnalyticsTracker analyticsService;

	private FragmentHaterModeSingleBinding binding;

	private HaterModeCardAdapter haterModeCardAdapter;

	private TopicAnswerListener answerListener;

	private HateTopic hateTopic;

	private boolean isTopHate;
	private boolean showPercentage;
	private boolean reportAnalytics;

	/**
	 * Whether the topic media is a GIF or MP4 clip.
	 */
	private boolean isGif;

	/**
	 * The argument keys written here must match the ones read in onCreate, or the fields fall back
	 * to null and false.
	 */
	public static SingleHaterModeFragment newInstance(HateTopic hateTopic, boolean isTopHate, boolean showPercentage, boolean reportAnalytics) {
		Bundle args = new Bundle();
		args.putParcelable("extras.hate_topic", hateTopic);
		args.putBoolean("extras.is_top_hate", isTopHate);
		args.putBoolean("extras.show_percentage", showPercentage);
		args.putBoolean("extras.report_analytics", reportAnalytics);

		SingleHaterModeFragment fragment = new SingleHaterModeFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		// Injection runs before super.onAttach, so analyticsService is set before any later
		// lifecycle callback or swipe event can use it.
		AndroidSupportInjection.inject(this);
		super.onAttach(context);
		// A parent fragment takes priority over the host activity as listener; if the chosen one
		// does not implement TopicAnswerListener, the cast fails and is rethrown with a clearer
		// message.
		try {
			if (getParentFragment() != null) {
				this.answerListener = (TopicAnswerListener) getParentFragment();
			} else {
				this.answerListener = (TopicAnswerListener) context;
			}
		} catch (ClassCastException e) {
			throw new ClassCastException("Parent must implement TopicAnswerListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		hateTopic = getArguments().getParcelable("extras.hate_topic");
		isTopHate = getArguments().getBoolean("extras.is_top_hate");
		showPercentage = getArguments().getBoolean("extras.show_percentage");
		reportAnalytics = getArguments().getBoolean("extras.report_analytics");

		// True only when the whole URL matches, so "clip.mp4" gives true but "clip.mp4?x=1" gives
		// false; null metadata or a null URL also give false.
		isGif = hateTopic.getMediaMetadata() != null
				                && hateTopic.getMediaMetadata().getUrl() != null
				                && hateTopic.getMediaMetadata().getUrl().matches(".*(.gif|.mp4)");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The binding is assigned before updateViewModel runs, because updateViewModel returns
		// early while it is still null.
		this.binding = FragmentHaterModeSingleBinding.inflate(inflater, container, false);

		Point size = DisplayUtils.getScreenSize(getContext());
		haterModeCardAdapter = new HaterModeCardAdapter(size);

		binding.swipeView.setEventListener(this);
		binding.swipeView.setAdapter(haterModeCardAdapter);

		resetIndicators();

		updateViewModel();

		return binding.getRoot();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		GlobalState.getBus(getActivity()).unregister(this);
	}

	/**
	 * Clears the adapter before adding, so the swipe view holds at most one card, always built
	 * from the current hateTopic.
	 */
	public void updateViewModel() {
		if (binding == null) {
			LOG.debug("updateViewModel: binding null.");
			return;
		}

		resetIndicators();

		HateTopicDetailViewModel viewModel = new HateTopicDetailViewModel(hateTopic);

		haterModeCardAdapter.clear();
		haterModeCardAdapter.addCard(viewModel);
	}

	@Override
	public void onSkip() {
	}

	@Override
	public void onPrevious() {
	}

	/**
	 * Skip and previous are both reported disabled, which is why onSkip and onPrevious do nothing.
	 */
	@Override
	public boolean isSkipEnabled() {
		return false;
	}

	@Override
	public boolean isPreviousEnabled() {
		return false;
	}

	@Override
	public void onSwipeStarted() {
		if (reportAnalytics) {
			analyticsService.track(ProfileAnalyticsEvents.newHateTopicSwipeStartedEvent(hateTopic.getId(), isGif, isTopHate));
		}
	}

	@Override
	public void onSwiping(int direction, float scroll_progress_percent) {

		// LOVE
		if (direction == 2 && !haterModeCardAdapter.isEmpty() && haterModeCardAdapter.getItemViewType(0) == 0) {
			// Direction 2 counts as LOVE, but only while a card of view type 0 is at the front;
			// the label is topicLoves formatted through R.string.indicator when showPercentage is
			// set, otherwise the text "LOVE".
			binding.indicatorText.setText(showPercentage ?
					                              getString(R.string.indicator,
							                                       ((HateTopicDetailViewModel) haterModeCardAdapter.getItemForPosition(0)).topicLoves)
					                              : AnswerValue.LOVE.name());
			binding.indicatorRightIcon.setVisibility(View.VISIBLE);

			animateIndicatorText(true);
			animateIndicator(binding.indicatorRightIcon, scroll_progress_percent);
		} else {
			// Both direction checks run on every call, so dragging toward one side always hides
			// the opposite side's icon.
			binding.indicatorRightIcon.setVisibility(View.GONE);
		}

		// HATE
		if (direction == 1 && !haterModeCardAdapter.isEmpty() && haterModeCardAdapter.getItemViewType(0) == 0) {
			// Mirrors the LOVE branch for direction 1 (HATE), using topicHates and the left icon.
			binding.indicatorText.setText(showPercentage ?
					                              getString(R.string.indicator,
							                                       ((HateTopicDetailViewModel) haterModeCardAdapter.getItemForPosition(0)).topicHates)
					                              : AnswerValue.HATE.name());
			binding.indicatorLeftIcon.setVisibility(View.VISIBLE);

			animateIndicatorText(true);
			animateIndicator(binding.indicatorLeftIcon, scroll_progress_percent);
		} else {
			binding.indicatorLeftIcon.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSwipe(int direction) {
		// The card is removed before the direction is checked, so the adapter is empty even when
		// an unknown direction throws.
		haterModeCardAdapter.clear();

		AnswerValue value;
		switch (direction) {
			case 2:
				value = AnswerValue.LOVE;
				break;
			case 1:
				value = AnswerValue.HATE;
				break;
			default:
				// Only directions 1 and 2 map to answers; any other value throws before analytics
				// or the listener are reached.
				throw new IllegalArgumentException("Unknown direction: " + direction);
		}

		if (reportAnalytics) {
			analyticsService.track(
					ProfileAnalyticsEvents.newHateTopicSwipeFinishedEvent(hateTopic.getId(), isGif, isTopHate, value));
		}

		answerListener.onAnswered(hateTopic, value);
	}

	@Override
	public void onReset() {
		// Called when a drag is released without completing the swipe; the cancel event is tracked
		// and both icons and the label are cleared.
		if (reportAnalytics) {
			analyticsService.track(ProfileAnalyticsEvents.newHateTopicSwipeCancelledEvent(hateTopic.getId(), isGif, isTopHate));
		}

		resetIndicators();
	}

	/**
	 * Fades in and scales up the indicator icon according to swipe progress.
	 */
	private void animateIndicator(View indicatorIcon, float progressPercent) {
		if (indicatorIcon != null && indicatorIcon.getVisibility() == View.VISIBLE) {

			// adjust alpha
			indicatorIcon.setAlpha(progressPercent * 2);

			// scale up
			float scale = 1f + (progressPercent / 20f);
			// Alpha is twice the progress and scale grows by a twentieth of it, so progress 0.25
			// gives alpha 0.5 and scale 1.0125, and progress 1 gives scale 1.05.
			indicatorIcon.setScaleX(scale);
			indicatorIcon.setScaleY(scale);
		}
	}

	/**
	 * Shows the indicator text or fades it out.
	 */
	private void animateIndicatorText(boolean show) {
		// Showing sets full opacity at once, while hiding fades over 200 ms only from full
		// opacity, so repeated hide calls do not restart the fade.
		if (show && binding.indicatorText.getAlpha() != 1f) {
			binding.indicatorText.setAlpha(1f);
		} else if (!show && binding.indicatorText.getAlpha() == 1f) {
			binding.indicatorText.animate().alpha(0).setDuration(200)
					.setInterpolator(new AccelerateInterpolator());
		}
	}

	private void resetIndicators() {
		// Skips work before the view exists or while the fragment is not added, since the
		// indicator views come from the binding.
		if (!isAdded() || binding == null) {
			return;
		}

		binding.indicatorRightIcon.setVisibility(View.GONE);
		binding.indicatorLeftIcon.setVisibility(View.GONE);

		animateIndicatorText(false);
	}
}
