/*
 * Shows the topics of one answer type, taking the list from its TopHaterListListener instead of
 * fetching it. The list is refreshed on each resume and whenever a local broadcast carries a
 * matching answer type. Scrolling down past about two thirds of the list sets loading and asks the
 * listener for more answers, and the next updateViewModel clears the flag. Row clicks are
 * forwarded to the listener along with this fragment's type.
 */
package com.solderia.hater.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;
import com.bumptech.glide.util.FixedPreloadSizeProvider;
import com.solderia.hater.GlobalState;
import com.solderia.hater.R;
import com.solderia.hater.binding.FragmentHateTopicListBinding;
import com.solderia.hater.models.HateTopic;
import com.solderia.hater.models.enums.AnswerValue;
import com.solderia.hater.services.auth.Logger;
import com.solderia.hater.ui.adapter.HateTopicListAdapter;
import com.solderia.hater.ui.interfaces.ItemClickListener;
import com.solderia.hater.ui.interfaces.TopHaterListListener;
import com.solderia.hater.utils.DisplayUtils;
import com.solderia.hater.utils.GlideHelper;

import java.util.List;

public class HateTopicListFragment extends Fragment implements ItemClickListener<HateTopic> {
    /**
     * Broadcast actions this fragment listens for while resumed; the receiver treats both alike
     * and filters only by the answer type extra.
     */
    public static final String INTENT_FILTER_UPDATE_HATE = "update_hate_view_model";
    public static final String INTENT_FILTER_UPDATE_LOVE = "update_love_view_model";
    private static final String TAG = HateTopicListFragment.class.getSimpleName();
    private static final Logger LOG = new com.solderia.hater.services.Logger(TAG);
    private TopHaterListListener topHaterListListener;
    private HateTopicListAdapter hateTopicListAdapter;
    private FragmentHateTopicListBinding binding;
    /**
     * Answer type this list shows, decoded in onCreate from the raw int that newInstance stores.
     */
    AnswerValue type;
    /**
     * Shared by the scroll listener and updateViewModel: it is set when more answers are requested
     * and cleared when the list is refreshed, so one request goes out per refresh.
     */
    boolean loading;

    public static HateTopicListFragment newInstance(AnswerValue type) {
        Bundle args = new Bundle();
        args.putInt("extras.answer_type", type.getRawValue());
        HateTopicListFragment fragment = new HateTopicListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A parent fragment takes precedence over the activity; a listener of the wrong type
            // makes attaching fail with a ClassCastException.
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = AnswerValue.fromRawValue(getArguments().getInt("extras.answer_type"));
        LOG.debug("onCreate: " + type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentHateTopicListBinding.inflate(inflater, container, false);
        binding.recyclerView.setHasFixedSize(false);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int visibleItemCount;
            private int totalItemCount;
            private int pastVisibleItems;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger loading.
                if (dy > 0) {
                    visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (!loading) {
                        // Uses integer division for the two-thirds mark: with 50 items it is 50 /
                        // 3 * 2 = 32, so 10 visible rows starting at position 22 fire the request.
                        // With fewer than 3 items the mark is 0 and any downward scroll fires it.
                        if ((visibleItemCount + pastVisibleItems) >= (totalItemCount / 3 * 2)) {
                            // The flag is set before the call so further scroll events do not
                            // repeat the request.
                            loading = true;
                            onBottomReached();
                        }
                    }
                }
            }
        });
        Point windowSize = DisplayUtils.getScreenSize(getContext());
        Point itemSize = new Point(windowSize.x, getResources().getDimensionPixelSize(R.dimen.hate_topic_list_item_height));
        // Rows that fit on screen, used as the preload count.
        int backgrounds = windowSize.y / itemSize.y;

        hateTopicListAdapter = new HateTopicListAdapter(getContext(), itemSize);
        hateTopicListAdapter.setItemClickListener(this);

        FixedPreloadSizeProvider sizeProvider = new FixedPreloadSizeProvider(itemSize.x, itemSize.y);

        RecyclerViewPreloader preloader = new RecyclerViewPreloader(GlideHelper.getGlideRequests(this), hateTopicListAdapter, sizeProvider, backgrounds);

        binding.recyclerView.setItemViewCacheSize(0);
        binding.recyclerView.addOnScrollListener(preloader);
        binding.recyclerView.setAdapter(hateTopicListAdapter);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(INTENT_FILTER_UPDATE_HATE);
        mIntentFilter.addAction(INTENT_FILTER_UPDATE_LOVE);
        // The receiver is registered in onResume and unregistered in onPause, so broadcasts
        // refresh the list only while the fragment is resumed; the direct updateViewModel call
        // picks up changes made while it was paused.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(onUpdateViewModel, mIntentFilter);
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
     * Update recyclerview content for provided {@link #type}.
     */
    public void updateViewModel() {
        // The adapter does not exist before onCreateView, so there is nothing to update yet.
        if (hateTopicListAdapter == null) {
            LOG.debug("updateViewModel: hateTopicListAdapter null");
            return;
        }
        // The list belongs to the listener, and this fragment only displays it.
        List<HateTopic> hateTopics = topHaterListListener.getListByAnswerValue(type);
        hateTopicListAdapter.updateList(hateTopics);
        LOG.debug("updateViewModel: " + type + ": " + hateTopics.size());
        // Clearing the flag lets the scroll listener request more answers again.
        loading = false;
    }

    /**
     * Called from the scroll listener when about two thirds of the list have been scrolled.
     */
    final void onBottomReached() {
        LOG.debug("onBottomReached: ");
        // Nothing comes back from this call; loading stays true until updateViewModel next runs,
        // on resume or on a matching broadcast.
        topHaterListListener.getAnswersForUser(type);
    }

    /**
     * {@link android.content.BroadcastReceiver} that calls {@link #updateViewModel()} when the broadcast answer type matches {@link #type}.
     */
    private final BroadcastReceiver onUpdateViewModel = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Reads the type as a Serializable enum, unlike the int used in the arguments; an
            // intent without it is ignored.
            AnswerValue answerType = (AnswerValue) intent.getSerializableExtra("extras.answer_type");
            if (answerType == null) {
                return;
            }
            // Broadcasts for other answer types leave this list untouched.
            if (type == answerType) {
                updateViewModel();
            }
        }
    };
}
