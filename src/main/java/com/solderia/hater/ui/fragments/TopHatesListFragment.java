/*
 * Lists the topics whose answer type is NONE, taken from a TopHaterListListener, and sets a header
 * that depends on how many there are. onAttach resolves the listener, and onCreateView builds the
 * adapter and RecyclerView. onResume registers a local broadcast receiver and refreshes the list,
 * and onPause unregisters it, so broadcasts are only handled while the fragment is resumed. A
 * broadcast naming the same answer type triggers another refresh, and item clicks are passed to
 * the listener with their position and type.
 */
package com.solderia.hater.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solderia.hater.GlobalState;
import com.solderia.hater.R;
import com.solderia.hater.binding.TopHatesListFragmentBinding;
import com.solderia.hater.models.HateTopic;
import com.solderia.hater.models.enums.AnswerValue;
import com.solderia.hater.services.auth.Logger;
import com.solderia.hater.ui.adapter.TopHatesListAdapter;
import com.solderia.hater.ui.interfaces.ItemClickListener;
import com.solderia.hater.ui.interfaces.TopHaterListListener;
import com.solderia.hater.utils.DisplayUtils;

import java.util.List;

public class TopHatesListFragment extends Fragment implements ItemClickListener<HateTopic> {

	/**
	 * Senders must also put an AnswerValue under "extras.answer_type"; broadcasts without it are
	 * ignored.
	 */
	public static final String INTENT_FILTER_UPDATE_TOP = "update_top_view_model";

	private static final String TAG = "TopHatesListFragment";
	private static final Logger LOG = new com.solderia.hater.services.Logger(TAG);

	private TopHatesListFragmentBinding binding;

	private TopHaterListListener topHaterListListener;

	private TopHatesListAdapter topHatesListAdapter;

	/**
	 * Fixed to NONE; it selects the list to show, is passed on with clicks, and filters which
	 * broadcasts cause a refresh.
	 */
	final AnswerValue type = AnswerValue.NONE;

	public static TopHatesListFragment newInstance() {
		Bundle args = new Bundle();

		TopHatesListFragment fragment = new TopHatesListFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		try {
			if (getParentFragment() != null) {
				topHaterListListener = (TopHaterListListener) getParentFragment();
			} else {
				topHaterListListener = (TopHaterListListener) context;
			}
		} catch (ClassCastException e) {
			throw new ClassCastException("Parent must implement TopHaterListListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.binding = TopHatesListFragmentBinding.inflate(inflater, container, false);

		Point screenSize = DisplayUtils.getScreenSize(getContext());
		// Each row spans the full screen width, and its height comes from the
		// hate_topic_list_item_height dimension.
		Point itemSize = new Point(screenSize.x, getResources().getDimensionPixelSize(R.dimen.hate_topic_list_item_height));
		topHatesListAdapter = new TopHatesListAdapter(getContext(), itemSize);
		topHatesListAdapter.setOnItemClickListener(this);

		binding.topHatesRecyclerView.setHasFixedSize(false);
		binding.topHatesRecyclerView.setItemAnimator(new DefaultItemAnimator());
		binding.topHatesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		binding.topHatesRecyclerView.setAdapter(topHatesListAdapter);

		return binding.getRoot();
	}

	@Override
	public void onResume() {
		super.onResume();

		IntentFilter filter = new IntentFilter();
		filter.addAction(INTENT_FILTER_UPDATE_TOP);
		// Updates broadcast while paused are missed, but the refresh that follows right after
		// registration brings the list up to date on each resume.
		LocalBroadcastManager.getInstance(getContext()).registerReceiver(onUpdateViewModel, filter);

		updateViewModel();
	}

	@Override
	public void onPause() {
		super.onPause();
		LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(onUpdateViewModel);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		GlobalState.getBus(getActivity()).unregister(this);
	}

	@Override
	public void onItemClicked(HateTopic item, int position) {
		topHaterListListener.onItemClick(position, item, type);
	}

	/**
	 * Refreshes the list and its header from the listener's topics for this answer type.
	 */
	final void updateViewModel() {

		// Each guard covers a stage before setup finishes: not attached yet, view not inflated, or
		// adapter not built.
		if (!isAdded()) {
			LOG.debug("updateViewModel: fragment is not visible ot not attached");
			return;
		}

		if (binding == null) {
			LOG.debug("updateViewModel: binding null");
			return;
		}

		if (topHatesListAdapter == null) {
			LOG.debug("updateViewModel: topHatesListAdapter null");
			return;
		}

		List<HateTopic> hateTopics = topHaterListListener.getListByAnswerValue(type);
		topHatesListAdapter.updateList(hateTopics);

		// Read-only mode or exactly 5 topics shows the "full" header; otherwise 3 topics give
		// top_hates with "3", 6 topics give it with "6", and an empty list shows find_worst.
		if (topHaterListListener.isReadOnly() || hateTopics.size() == 5) {
			binding.topHatesHeaderTextView.setText(getString(R.string.top_hates_full));
		} else if (hateTopics.size() > 0) {
			binding.topHatesHeaderTextView.setText(getString(R.string.top_hates, String.valueOf(hateTopics.size())));
		} else {
			binding.topHatesHeaderTextView.setText(getString(R.string.find_worst));
		}

		LOG.debug("updateViewModel: " + type + ": " + hateTopics.size());
	}

	private final BroadcastReceiver onUpdateViewModel = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			AnswerValue typeToUpdate = (AnswerValue) intent.getSerializableExtra("extras.answer_type");
			// A missing extra returns early instead of comparing null against type.
			if (typeToUpdate == null) {
				return;
			}

			if (type == typeToUpdate) {
				updateViewModel();
			}
		}
	};
}
