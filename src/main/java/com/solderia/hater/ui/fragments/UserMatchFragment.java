/*
 * Shows a match screen with the matched user's picture and name, a looping heart animation, and
 * two actions that report back to a UserMatchListener. The Match comes from the arguments in
 * onCreate, and onCreateView loads the picture at immediate priority and fills in the name.
 * floatHearts configures the loading view and posts startAnimation one second later. onDestroy
 * removes that pending callback. doClick and doDismiss pass the same Match to the listener.
 */
package com.solderia.hater.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Priority;
import com.solderia.hater.GlobalState;
import com.solderia.hater.R;
import com.solderia.hater.binding.UserMatchFragmentBinding;
import com.solderia.hater.models.Match;
import com.solderia.hater.ui.interfaces.UserMatchListener;
import com.solderia.hater.ui.viewmodels.UserViewModel;
import com.solderia.hater.utils.DisplayUtils;
import com.solderia.hater.utils.ThumbnailLoader;

public class UserMatchFragment extends Fragment {

	private UserMatchFragmentBinding binding;

	private Match match;

	private UserMatchListener listener;

	public static UserMatchFragment newInstance(Match match) {
		Bundle args = new Bundle();
		args.putParcelable("extras.match", match);

		UserMatchFragment fragment = new UserMatchFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		try {
			if (getParentFragment() != null) {
				listener = (UserMatchListener) getParentFragment();
			} else {
				listener = (UserMatchListener) context;
			}
		} catch (ClassCastException e) {
			throw new ClassCastException("Parent must implement UserMatchListener");
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		match = getArguments().getParcelable("extras.match");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = UserMatchFragmentBinding.inflate(inflater, container, false);
		// Exposes this fragment to the layout's bindings, which makes doClick and doDismiss
		// reachable from the layout.
		binding.setFragment(this);

		UserViewModel viewModel = new UserViewModel(match.getUser());
		// The image load is skipped when the user has no picture, leaving the image view
		// unchanged.
		if (viewModel.personPicture.get() != null) {
			ThumbnailLoader.loadHalfSizeDefault(getContext(), DisplayUtils.getScreenSize(getContext()))
					.load(viewModel.personPicture.get().getUrl())
					.priority(Priority.IMMEDIATE)
					.into(binding.imageView);
		}

		binding.nameTextView.setText(viewModel.personName);

		if (viewModel.personId == 2) {
			binding.actionButton.setVisibility(View.GONE);
		}

		floatHearts();

		return binding.getRoot();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (binding != null) {
			// Cancels a start that is still pending; the isAdded and binding checks in run guard
			// the case where it fires late.
			binding.loadingView.removeCallbacks(startAnimation);
		}

		GlobalState.getBus(getActivity()).unregister(this);
	}

	private final Runnable startAnimation = new Runnable() {

		@Override
		public void run() {
			if (binding != null && isAdded()) {
				binding.loadingView.startLoading();
			}
		}
	};

	public void doClick() {
		listener.onMatchUserChat(match);
	}

	public void doDismiss() {
		listener.onDismissMatchUser(match);
	}

	private void floatHearts() {
		// getContext is null once the fragment is detached, and the loading view needs the screen
		// size taken from it.
		if (getContext() == null) {
			return;
		}

		binding.loadingView.setDisplaySize(DisplayUtils.getScreenSize(getContext()));
		binding.loadingView.setInfinite(true);
		binding.loadingView.setIndicatorResources(new int[]{R.drawable.ic_indicator_love});
		// The hearts start one second after setup, looping indefinitely with the love indicator
		// drawable.
		binding.loadingView.postDelayed(startAnimation, 1000);
	}
}
