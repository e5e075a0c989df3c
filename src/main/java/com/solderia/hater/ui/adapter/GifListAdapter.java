/*
 * A grid of animated GIF thumbnails fed by updateList. Each bind works out the cell's height from
 * the GIF's width and height, resizes the ImageView to that, and loads the animated thumbnail
 * through ThumbnailLoader at exactly that size. A click looks up the item by the holder's position
 * at the moment of the click.
 */
package com.solderia.hater.ui.adapter;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solderia.hater.models.MediaMetadata;
import com.solderia.hater.ui.interfaces.ItemClickListener;
import com.solderia.hater.ui.viewmodels.MediaViewModel;
import com.solderia.hater.utils.ThumbnailLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of GIF results. Each cell is cellSize.x wide and as high as the GIF's aspect ratio asks.
 */
public class GifListAdapter extends RecyclerView.Adapter<GifListAdapter.GifViewHolder> {

    private final Context context;
    private final Point cellSize;
    /**
     * updateList copies into this list, so the caller's list is not kept.
     */
    private final List<MediaMetadata> items = new ArrayList<>();
    private ItemClickListener<MediaMetadata> listener;

    public GifListAdapter(Context context, Point cellSize) {
        this.context = context;
        this.cellSize = cellSize;
    }

    public void setOnItemClickListener(ItemClickListener<MediaMetadata> listener) {
        this.listener = listener;
    }

    /** Replaces the shown results. */
    public void updateList(List<MediaMetadata> mediaMetadata) {
        items.clear();
        items.addAll(mediaMetadata);
        notifyDataSetChanged();
    }

    public MediaMetadata getItem(int position) {
        return items.get(position);
    }

    @Override
    public GifViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new GifViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(GifViewHolder holder, int position) {
        MediaViewModel viewModel = new MediaViewModel(items.get(position));
        // Example: cellSize.x 300 and media 400 x 200 gives 300 * 200 / 400 = 150. Multiplying
        // before dividing keeps the integer result from truncating to 0, as 200 / 400 would. A
        // width of 0 gives a square cell.
        int height = viewModel.mediaWidth > 0 ? cellSize.x * viewModel.mediaHeight / viewModel.mediaWidth : cellSize.x;
        // New layout params on every bind, because a recycled view may carry another GIF's height.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(cellSize.x, height));
        holder.itemView.setOnClickListener(v -> {
            // Read at click time rather than bind time, so the position stays right after list
            // changes; NO_POSITION means the row has been removed.
            int adapterPosition = holder.getAdapterPosition();
            if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                listener.onItemClicked(items.get(adapterPosition), adapterPosition);
            }
        });
        // The requested size matches the cell, so the thumbnail is loaded at the size it is shown.
        ThumbnailLoader.loadAnimatedThumbnail(context, new Point(cellSize.x, height))
                .loadPath(viewModel.gifUrl)
                .into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class GifViewHolder extends RecyclerView.ViewHolder {
        GifViewHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
