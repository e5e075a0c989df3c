/*
 * A list of topic rows. updateList copies the topics; each TopicHolder has a fixed height of
 * itemSize.y, and bind sets the text, loads the picture and installs a click handler. The click
 * handler reads the adapter's listener and items at tap time. As a Glide PreloadModelProvider, the
 * adapter gives a ListPreloader the topic at a position and a request sized to itemSize. The
 * fields are package-visible, so TopicHolder and the subclasses use them directly.
 */
package com.solderia.hater.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.solderia.hater.models.HateTopic;
import com.solderia.hater.ui.interfaces.ItemClickListener;
import com.solderia.hater.utils.ThumbnailLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Rows of hate topics (picture behind the text) for one answer page; Glide preloads the pictures
 * of the rows ahead.
 */
public class HateTopicListAdapter extends RecyclerView.Adapter<HateTopicListAdapter.TopicHolder>
        implements ListPreloader.PreloadModelProvider<HateTopic> {
    /**
     * Package-visible, so TopicHolder and the subclasses read these fields. The listener is read
     * at tap time, so setting it after binding still works.
     */
    final Context context;
    final Point itemSize;
    final List<HateTopic> items = new ArrayList<>();
    ItemClickListener<HateTopic> listener;

    public HateTopicListAdapter(Context context, Point itemSize) {
        this.context = context;
        this.itemSize = itemSize;
    }

    public void setItemClickListener(ItemClickListener<HateTopic> listener) {
        this.listener = listener;
    }

    public void updateList(List<HateTopic> hateTopics) {
        items.clear();
        items.addAll(hateTopics);
        notifyDataSetChanged();
    }

    @Override
    public TopicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row has the fixed height itemSize.y and the full width of the list.
        return new TopicHolder(parent.getContext(), itemSize.y);
    }

    @Override
    public void onBindViewHolder(TopicHolder holder, int position) {
        holder.bind(this, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public List<HateTopic> getPreloadItems(int position) {
        // A position past the end gives an empty list instead of throwing.
        return position < items.size() ? Collections.singletonList(items.get(position)) : Collections.emptyList();
    }

    @Override
    public RequestBuilder<?> getPreloadRequestBuilder(HateTopic item) {
        // new Point(itemSize) passes a copy, so the loader gets its own Point and not the
        // adapter's.
        return ThumbnailLoader.loadHalfSizeDefault(context, new Point(itemSize)).loadPath(item.getUrl());
    }

    /** One row: the topic's picture filling the row and its text on top. */
    static class TopicHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView text;

        TopicHolder(Context context, int height) {
            super(new FrameLayout(context));
            // A fixed height is needed because the children only match their parent and would add
            // no height of their own.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setTextColor(Color.WHITE);
            // ARGB: black with alpha 0x66, a translucent shade over the picture so the white text
            // stays readable.
            text.setBackgroundColor(0x66000000);
            ((FrameLayout) itemView).addView(image, new FrameLayout.LayoutParams(-1, -1));
            ((FrameLayout) itemView).addView(text, new FrameLayout.LayoutParams(-1, -1));
        }

        void bind(HateTopicListAdapter adapter, HateTopic topic) {
            text.setText(topic.getText());
            // The size comes from the screen width and this row's own height, not from the
            // adapter's itemSize, so binding works even when the adapter has no itemSize.
            Point size = new Point(itemView.getResources().getDisplayMetrics().widthPixels,
                    itemView.getLayoutParams().height);
            ThumbnailLoader.loadHalfSizeDefault(itemView.getContext(), size)
                    .loadPath(topic.getUrl()).into(image);
            itemView.setOnClickListener(v -> {
                // The position is taken when tapped, and the topic is looked up in the adapter's
                // current list at that time.
                int position = getAdapterPosition();
                if (adapter.listener != null && position != RecyclerView.NO_POSITION) {
                    adapter.listener.onItemClicked(adapter.items.get(position), position);
                }
            });
        }
    }
}
