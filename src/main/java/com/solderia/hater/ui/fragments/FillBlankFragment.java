/*
 * Shows an ice-breaker prompt above a list of topics and reports the user's pick to whichever
 * parent fragment or activity implements BlankFilledListener. The prompt comes from the arguments
 * or the saved state, or from TopicService when both lack it. Once the prompt is known, 50 random
 * answers are requested, and updateViewModel fills the views when both are present. On a first
 * display the prompt view is set to screen height and resized by a delayed animation, and clicks
 * stay ignored until that animation ends; a restored fragment accepts clicks at once. Pending
 * service work and the delayed runnable are dropped in onDestroy.
 */
package com.solderia.hater.ui.fragments;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;

import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;
import com.bumptech.glide.util.FixedPreloadSizeProvider;
import com.solderia.hater.GlobalState;
import com.solderia.hater.R;
import com.solderia.hater.binding.FillBlankFragmentBinding;
import com.solderia.hater.models.HateTopic;
import com.solderia.hater.models.IceBreaker;
import com.solderia.hater.models.enums.AnswerFilterOption;
import com.solderia.hater.services.auth.ResultCallback;
import com.solderia.hater.services.auth.Logger;
import com.solderia.hater.services.auth.TopicService;
import com.solderia.hater.services.services.LogEntriesService;
import com.solderia.hater.ui.ResizeAnimation;
import com.solderia.hater.ui.adapter.HateTopicListAdapter;
import com.solderia.hater.ui.interfaces.BlankFilledListener;
import com.solderia.hater.ui.interfaces.ItemClickListener;
import com.solderia.hater.ui.viewmodels.FillTheBlankViewModel;
import com.solderia.hater.utils.DisplayUtils;
import com.solderia.hater.utils.GlideHelper;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

public class FillBlankFragment extends Fragment implements ItemClickListener<HateTopic> {
    static final String TAG = FillBlankFragment.class.getSimpleName();
    static final Logger LOG = new com.solderia.hater.services.Logger(TAG);
    /**
     * Length of the resize animation in milliseconds, as passed to setDuration.
     */
    private static final int ANIM_DURATION = 575;
    /**
     * Milliseconds between posting startAnimation and its run, so the prompt first sits at full
     * screen height.
     */
    private static final int ANIM_DELAY = 900;
    /**
     * Set by FillBlankFragment_MembersInjector during onAttach; it is package-private so that
     * injector can assign it directly.
     */
    TopicService hateTopicService;
    private BlankFilledListener listener;
    private FillBlankFragmentBinding binding;
    /**
     * Null until it is read from the arguments or saved state, or delivered by
     * fetchRandomIceBreaker; updateViewModel and onItemClicked both do nothing while it is null.
     */
    IceBreaker iceBreaker;
    List<HateTopic> hateTopics;
    private HateTopicListAdapter hateTopicListAdapter;
    /**
     * Screen size read in onCreateView; its height becomes the starting height of the prompt view.
     */
    private Point windowSize;
    private int animFrom;
    private int animTo;
    /**
     * Stays false until the resize animation ends or a restored instance skips it, so rows tapped
     * during the animation are ignored.
     */
    boolean allowClick;
    /**
     * Posted with a delay from updateViewModel, so it may run after the view is gone; hence the
     * binding and isAdded check before fillBlankTextView is touched.
     */
    private final Runnable startAnimation = () -> {
        if (binding == null || !isAdded()) {
            return;
        }
        ResizeAnimation animation = new ResizeAnimation(binding.fillBlankTextView, animTo, animFrom);
        animation.setInterpolator(new AnticipateOvershootInterpolator(0.5f));
        animation.setDuration(ANIM_DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }


            @Override
            public void onAnimationEnd(Animation animation) {
                allowClick = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        binding.fillBlankTextView.startAnimation(animation);

    };

    public FillBlankFragment() {
    }

    public static FillBlankFragment newInstance(IceBreaker iceBreaker) {
        Bundle args = new Bundle();
        args.putParcelable("extras.ice_breaker", iceBreaker);
        FillBlankFragment fragment = new FillBlankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach, so hateTopicService is present before
        // onCreateView starts any fetch.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        try {
            // A parent fragment takes precedence over the host activity as listener; if the chosen
            // one does not implement BlankFilledListener, attaching fails with a
            // ClassCastException.
            if (getParentFragment() != null) {
                listener = (BlankFilledListener) getParentFragment();
            } else {
                listener = (BlankFilledListener) context;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException("Parent must implement BlankFilledListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read first, and the saved copy is used only when they carry no prompt,
        // e.g. when a random prompt was fetched earlier and stored by onSaveInstanceState.
        iceBreaker = getArguments().getParcelable("extras.ice_breaker");
        if (iceBreaker == null && savedInstanceState != null) {
            iceBreaker = savedInstanceState.getParcelable("extras.ice_breaker");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FillBlankFragmentBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.fillBlankRecyclerView.setHasFixedSize(false);
        binding.fillBlankRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        windowSize = DisplayUtils.getScreenSize(getContext());
        Point itemSize = new Point(windowSize.x, getResources().getDimensionPixelSize(R.dimen.hate_topic_list_item_height));
        // Number of rows that fit on screen, used as the preload count; with integer division a
        // 1920 px tall screen and 160 px rows give 12.
        int backgrounds = windowSize.y / itemSize.y;

        hateTopicListAdapter = new HateTopicListAdapter(getContext(), itemSize);
        hateTopicListAdapter.setItemClickListener(this);

        FixedPreloadSizeProvider sizeProvider = new FixedPreloadSizeProvider(itemSize.x, itemSize.y);

        RecyclerViewPreloader preloader = new RecyclerViewPreloader(GlideHelper.getGlideRequests(this), hateTopicListAdapter, sizeProvider, backgrounds);

        // With no off-screen view cache, rows that scroll back into view are rebound by the
        // adapter.
        binding.fillBlankRecyclerView.setItemViewCacheSize(0);
        binding.fillBlankRecyclerView.addOnScrollListener(preloader);
        binding.fillBlankRecyclerView.setAdapter(hateTopicListAdapter);

        // savedInstanceState travels along the fetch chain only so that updateViewModel can tell a
        // first display from a restore.
        fetchRandomIceBreakerAsync(savedInstanceState);

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeping a fetched prompt lets a recreated fragment show the same one instead of
        // requesting a new random prompt.
        if (iceBreaker != null) {
            outState.putParcelable("extras.ice_breaker", iceBreaker);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            // Removing the pending runnable keeps the animation from starting after destruction.
            binding.fillBlankTextView.removeCallbacks(startAnimation);
        }
        hateTopicService.cancel();
        GlobalState.getBus(getActivity()).unregister(this);
    }

    private void fetchRandomIceBreakerAsync(@Nullable final Bundle savedInstanceState) {
        // A prompt is fetched only when none is known; the answers request follows on success, or
        // at once when a prompt is already set.
        if (iceBreaker == null) {
            hateTopicService.fetchRandomIceBreaker(new ResultCallback<IceBreaker>() {
                @Override
                public void onSuccess(IceBreaker data) {
                    LOG.debug("fetchRandomIceBreakerAsync: " + data);
                    iceBreaker = data;
                    fetchRandomAnswersForIceBreakerAsync(savedInstanceState);
                }

                @Override
                public void onError(Throwable error) {
                    LOG.logError("fetchRandomIceBreakerDataAsync: " + error.getMessage(), error);
                    // getContext returns null once the fragment is detached, so the error is
                    // queued only while a context exists.
                    if (getContext() != null) {
                        LogEntriesService.enqueueError(getContext(), TAG, "fetchRandomIceBreakerDataAsync: " + error.getMessage());
                    }
                }
            });
        } else {
            fetchRandomAnswersForIceBreakerAsync(savedInstanceState);
        }
    }

    final void fetchRandomAnswersForIceBreakerAsync(@Nullable final Bundle savedInstanceState) {
        // A callback that arrives after detachment stops the chain here.
        if (getContext() == null || !isAdded()) {
            LOG.debug("fetchRandomAnswersForIceBreakerAsync: context is null or fragment is detached");
            return;
        }
        // Requests 50 answers with the RANDOM filter; on success the list replaces hateTopics
        // wholesale.
        hateTopicService.fetchRandomAnswersForIceBreaker(AnswerFilterOption.RANDOM, 50, new ResultCallback<List<HateTopic>>() {
            @Override
            public void onSuccess(List<HateTopic> data) {
                LOG.debug("fetchRandomAnswersForIceBreakerAsync: " + data.size());
                hateTopics = data;
                updateViewModel(savedInstanceState);
            }

            @Override
            public void onError(Throwable error) {
                LOG.logError("fetchRandomAnswersForIceBreakerAsync: " + error.getMessage(), error);
                if (getContext() != null) {
                    LogEntriesService.enqueueError(getContext(), TAG, "fetchRandomAnswersForIceBreakerAsync: " + error.getMessage());
                }
            }
        });
    }

    @Override
    public void onItemClicked(HateTopic item, int position) {
        if (iceBreaker == null || !allowClick) {
            return;
        }
        // The first row leads to onCreateCard with just the prompt; any other row reports the
        // prompt together with the picked topic.
        if (position == 0) {
            listener.onCreateCard(iceBreaker);
        } else {
            listener.onBlankFilled(iceBreaker, item);
        }
    }

    /**
     * Builds the view model only when the fragment is added and binding, prompt, answers and
     * context all exist; otherwise it logs which one is missing and returns, leaving the overlay
     * and loading view as they were.
     */
    final void updateViewModel(@Nullable final Bundle savedInstanceState) {
        if (!isAdded()) {
            LOG.debug("updateViewModel: fragment is not visible ot not attached");
            return;
        }
        if (binding == null) {
            LOG.debug("updateViewModel: binding null.");
            return;
        }
        if (iceBreaker == null) {
            LOG.debug("updateViewModel: iceBreaker null.");
            return;
        }
        if (hateTopics == null) {
            LOG.debug("updateViewModel: hateTopics null.");
            return;
        }
        if (getContext() == null) {
            LOG.debug("updateViewModel: context null.");
            return;
        }
        FillTheBlankViewModel viewModel = new FillTheBlankViewModel(iceBreaker, getString(R.string.create_card_title), hateTopics);
        binding.appBar.setVisibility(View.VISIBLE);
        binding.fillBlankTextView.setText(viewModel.iceBreakerText);
        hateTopicListAdapter.updateList(viewModel.iceBreakerHateTopics);
        binding.overlay.setVisibility(View.GONE);
        binding.loadingView.stopWithAnimation();
        LOG.debug("updateViewModel: " + viewModel);
        // On first display, shrink the text from screen height to its measured height; clicks are enabled afterwards.
        if (savedInstanceState == null) {
            animTo = DisplayUtils.measureTextHeight(binding.fillBlankTextView);
            // If the screen height reads 0, start and end heights are equal and the animation
            // makes no visible size change.
            animFrom = windowSize.y != 0 ? windowSize.y : animTo;
            // The height is set now so the prompt fills the screen during the ANIM_DELAY wait.
            binding.fillBlankTextView.setHeight(animFrom);
            binding.fillBlankTextView.postDelayed(startAnimation, ANIM_DELAY);
        } else {
            // A restored instance gets no animation and accepts clicks immediately.
            allowClick = true;
        }
    }
}
