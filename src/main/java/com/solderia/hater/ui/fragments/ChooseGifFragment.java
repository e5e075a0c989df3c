/*
 * Lets the user pick a GIF, either from trending results or by searching a term, and reports the
 * chosen item to the parent fragment or, failing that, to the host activity. searchTerm is the
 * shared state. The search box, the suggestion chips and the arguments all write it, and fetchGifs
 * reads it to choose between a term search and trending. Results from MediaSearchService callbacks
 * replace the contents of a two-column staggered grid. Tapping a cell forwards it through the
 * listener captured in onAttach.
 */
package com.solderia.hater.ui.fragments;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solderia.hater.GlobalState;
import com.solderia.hater.R;
import com.solderia.hater.binding.ChooseGifFragmentBinding;
import com.solderia.hater.models.MediaMetadata;
import com.solderia.hater.models.SearchFilter;
import com.solderia.hater.models.enums.QueryResultType;
import com.solderia.hater.services.Logger;
import com.solderia.hater.services.auth.ResultCallback;
import com.solderia.hater.services.auth.MediaSearchService;
import com.solderia.hater.services.services.LogEntriesService;
import com.solderia.hater.ui.adapter.GifListAdapter;
import com.solderia.hater.ui.adapter.GifSuggestionsAdapter;
import com.solderia.hater.ui.interfaces.ItemClickListener;
import com.solderia.hater.ui.views.GridSpacingItemDecoration;
import com.solderia.hater.utils.DisplayUtils;

import dagger.android.support.AndroidSupportInjection;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * This is a fragment for choosing gifs.
 */
public class ChooseGifFragment extends Fragment {
    static final String TAG = ChooseGifFragment.class.getSimpleName();
    static final com.solderia.hater.services.auth.Logger LOG = new Logger(TAG);


    /**
     * Initialised from the arguments and overwritten by suggestion taps and by every key event in
     * the search box.
     */
    private String searchTerm;
    private ChooseGifFragmentBinding binding;


    GifListAdapter gifListAdapter;

    @Inject
    MediaSearchService mediaService;

    private ItemClickListener<MediaMetadata> listener;

    public ChooseGifFragment() {
    }

    public static ChooseGifFragment newInstance(String searchTerm) {
        Bundle bundle = new Bundle();
        // Stores a trimmed term, and an empty string instead of null, so fetchGifs sees an empty
        // term and loads trending.
        bundle.putString("extras.search_term", searchTerm == null ? "" : searchTerm.trim());

        ChooseGifFragment chooseGifFragment = new ChooseGifFragment();
        chooseGifFragment.setArguments(bundle);
        return chooseGifFragment;
    }

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);

        try {
            // The parent fragment takes priority as listener; the host activity is used only when
            // there is no parent.
            if (getParentFragment() != null)
                listener = (ItemClickListener) getParentFragment();
            else
                listener = (ItemClickListener) context;
        } catch (ClassCastException castException) {
            // Rethrown with a message that names the interface the parent or activity must
            // implement.
            throw new ClassCastException("Parent must implement ItemClickListener<MediaMetadata>");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchTerm = getArguments().getString("extras.search_term");
        // The first fetch starts here, before onCreateView builds the grid adapter.
        fetchGifs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ChooseGifFragmentBinding.inflate(inflater, container, false);
        binding.setFragment(this);

        binding.toolbar.setNavigationOnClickListener(v -> {
            if (getActivity() != null)
                getActivity().finish();
        });

        final List<String> arrayList = Arrays.asList(getResources().getStringArray(R.array.choose_gif_dialog_suggestions));

        final GifSuggestionsAdapter gifSuggestionsAdapter = new GifSuggestionsAdapter();
        gifSuggestionsAdapter.updateList(arrayList);
        gifSuggestionsAdapter.setOnItemClickListener((s, position) -> {
            // A suggestion tap replaces the term and fetches at once.
            searchTerm = s;
            fetchGifs();
        });
        binding.gifSuggestions.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.gifSuggestions.setAdapter(gifSuggestionsAdapter);


        final Point screenSize = DisplayUtils.getScreenSize(getContext());
        // Each cell is half the screen width, matching the two grid columns; for example a 1080 px
        // wide screen gives 540 px cells.
        final Point cellSize = new Point(screenSize.x / 2, Integer.MIN_VALUE);
        gifListAdapter = new GifListAdapter(getContext(), cellSize);
        gifListAdapter.setOnItemClickListener(this::onGifChosen);


        // Two vertical columns, with no gap handling, so items are not moved between spans to fill
        // holes.
        final StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        linearLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        binding.gifList.setLayoutManager(linearLayoutManager);
        binding.gifList.setItemViewCacheSize(0);
        binding.gifList.addItemDecoration(new GridSpacingItemDecoration(2, DisplayUtils.dpToPx(12)));
        binding.gifList.setAdapter(gifListAdapter);
        binding.gifSearch.setText(searchTerm);
        binding.gifSearch.setOnKeyListener((v, keyCode, event) -> {
            // The term is updated on every key event, but only an Enter key-down starts a fetch.
            searchTerm = binding.gifSearch.getText().toString().trim();

            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                fetchGifs();

                // Consumes Enter so the field does not also handle it; other keys return false and
                // keep editing.
                return true;
            }
            return false;
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null)
            binding.gifSearch.setOnKeyListener(null);
        // Cancels pending search requests so their callbacks do not fire after teardown.
        mediaService.cancel();
        GlobalState.getBus(getActivity()).unregister(this);
    }

    private void fetchGifs() {
        // A null or empty term loads trending GIFs instead of searching.
        if (searchTerm == null || searchTerm.length() == 0) {
            fetchGifsTrending();

            return;
        }
        fetchGifsByTerm();
    }

    private void fetchGifsByTerm() {
        // Requests up to 50 GIF results, starting at offset 0.
        final SearchFilter searchFilter = new SearchFilter(searchTerm, 50, 0, QueryResultType.GIF);
        mediaService.searchGifs(searchFilter, new ResultCallback<List<MediaMetadata>>() {
            @Override
            public void onSuccess(List<MediaMetadata> mediaMetadata) {
                // An empty or null result keeps whatever the grid already shows.
                if (mediaMetadata == null || mediaMetadata.isEmpty()) {
                    LOG.debug("fetchGifsByTerm: no MediaMetadata given!");
                    return;
                }
                LOG.debug("fetchGifsByTerm: " + mediaMetadata.size());


                gifListAdapter.updateList(mediaMetadata);
            }

            @Override
            public void onError(Throwable throwable) {
                LOG.logError("fetchGifsByTerm: " + throwable.getMessage(), throwable);

                // Remote error logging is queued only while the fragment still has a context.
                if (getContext() != null)
                    LogEntriesService.enqueueError(getContext(), TAG, "fetchGifsByTerm: " + throwable.getMessage());


            }
        });
    }

    private void fetchGifsTrending() {
        // Uses the fixed term "trending" with the same count, offset and type as a term search.
        final SearchFilter searchFilter = new SearchFilter("trending", 50, 0, QueryResultType.GIF);
        mediaService.trendingGifs(searchFilter, new ResultCallback<List<MediaMetadata>>() {
            @Override
            public void onSuccess(List<MediaMetadata> mediaMetadata) {
                if (mediaMetadata == null || mediaMetadata.isEmpty()) {
                    LOG.debug("fetchGifsTrending: no MediaMetadata given!");
                    return;
                }
                LOG.debug("fetchGifsTrending: " + mediaMetadata.size());

                gifListAdapter.updateList(mediaMetadata);
            }

            @Override
            public void onError(Throwable throwable) {
                LOG.logError("fetchGifsTrending: " + throwable.getMessage(), throwable);

                if (getContext() != null)
                    LogEntriesService.enqueueError(getContext(), TAG, "fetchGifsTrending: " + throwable.getMessage());
            }
        });
    }

    /**
     * Forwards the chosen item and its grid position unchanged to the listener set in onAttach.
     */
    public void onGifChosen(MediaMetadata mediaMetadata, int position) {
        listener.onItemClicked(mediaMetadata, position);
    }
}
