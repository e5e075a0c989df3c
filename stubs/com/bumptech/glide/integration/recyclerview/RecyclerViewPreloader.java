package com.bumptech.glide.integration.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestManager;

/**
 * Stand-in for Glide's recyclerview-integration (not served for Glide 4.7.1): a scroll listener that
 * hands the visible range of a linear list to Glide's own ListPreloader.
 */
public final class RecyclerViewPreloader<T> extends RecyclerView.OnScrollListener {
    private final ListPreloader<T> preloader;

    public RecyclerViewPreloader(RequestManager requestManager,
            ListPreloader.PreloadModelProvider<T> modelProvider,
            ListPreloader.PreloadSizeProvider<T> sizeProvider, int maxPreload) {
        preloader = new ListPreloader<>(requestManager, modelProvider, sizeProvider, maxPreload);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int visible = Math.abs(first - layoutManager.findLastVisibleItemPosition());
        preloader.onScroll(null, first, visible, recyclerView.getAdapter().getItemCount());
    }
}
