/*
 * Shows the user's profile pictures as a fixed row of slots, filling unused slots with blanks. The
 * list keeps pictures in order with null entries for empty slots. getItemViewType maps a picture
 * to an image holder and a null to a blank holder. Images load through Glide as blurred thumbnails
 * sized to one cell, with a fallback URL as the thumbnail request. Tapping an image reports
 * onRemoveClick and tapping a blank reports onAddClick. Callers then change the list with addItem,
 * removeItem, moveItem or updateList.
 */
package com.solderia.hater.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Priority;
import com.solderia.hater.R;
import com.solderia.hater.models.Picture;
import com.solderia.hater.ui.interfaces.ProfileImageClickListener;
import com.solderia.hater.utils.GlideHelper;
import com.solderia.hater.utils.GlideRequests;
import com.solderia.hater.utils.HaterRequestBuilder;
import com.solderia.hater.utils.ThumbnailLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter to display profile images. Empty slots are shown as blank entries
 */
public class ProfileImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Minimum slot count, and also the divisor that sets the cell width.
     */
    private static final int NUM_OF_IMAGES = 5;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_BLANK = 2;
    private final Point itemSize;
    /**
     * Starts empty, so the row shows nothing until updateList is called.
     */
    private List<Picture> data = Collections.emptyList();
    private final HaterRequestBuilder<Bitmap> imageRequest;
    private final HaterRequestBuilder<Bitmap> fallbackRequest;
    private final GlideRequests glideRequests;
    private ProfileImageClickListener listener;

    public ProfileImagesAdapter(Context context, Point containerSize) {
        // Cell width is one fifth of the container width, and height keeps the container's aspect
        // ratio with integer division. For a 1000x300 container this gives width 200 and height
        // 200*300/1000 = 60. A container width of 0 throws ArithmeticException.
        itemSize = new Point(containerSize.x / NUM_OF_IMAGES, (containerSize.x / NUM_OF_IMAGES) * containerSize.y / containerSize.x);
        imageRequest = ThumbnailLoader.loadBlurredThumbnail(context, itemSize).priority(Priority.HIGH);
        fallbackRequest = imageRequest.copy();
        glideRequests = GlideHelper.getGlideRequests(context);
    }

    public void updateList(List<Picture> pictures) {
        // A null list is ignored and the current slots stay as they are.
        if (pictures == null) {
            return;
        }
        data = new ArrayList<>(pictures);
        // Pads with blanks up to five slots; two pictures give [p1, p2, null, null, null], while
        // six pictures stay six with no blank.
        while (data.size() < NUM_OF_IMAGES) {
            data.add(null);
        }
        notifyDataSetChanged();
    }

    public List<Picture> getList() {
        List<Picture> pictures = new ArrayList<>();
        for (Picture p : data) {
            if (p != null) {
                pictures.add(p);
            }
        }
        // Returns only real pictures in slot order as a new read-only list, so callers cannot
        // change the adapter's data through it.
        return Collections.unmodifiableList(pictures);
    }

    public void addItem(Picture picture) {
        // Fills the first blank slot; with no blank left the picture is dropped silently.
        int index = data.indexOf(null);
        if (index == -1) return;
        data.set(index, picture);
        notifyItemChanged(index);
    }

    public void moveItem(int from, int to) {
        // Swaps the two slots without notifying, so the views change only when the caller notifies
        // the adapter.
        Collections.swap(data, from, to);
    }

    public void removeItem(int position) {
        data.remove(position);
        data.add(null);
        // Shifts later pictures left and appends a blank to keep the slot count. Removing position
        // 1 from [a, b, c, null, null] gives [a, c, null, null, null] and refreshes positions 1 to
        // 4.
        notifyItemRangeChanged(position, data.size() - position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_IMAGE) {
            return new ProfileImageViewHolder(inflater.inflate(R.layout.listitem_profile_image, parent, false), itemSize, (view, position) -> {
                // NO_POSITION taps during layout changes are dropped, as are taps made before a
                // listener is set.
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onRemoveClick(position);
                }
            });
        } else {
            return new BlankViewHolder(inflater.inflate(R.layout.listitem_profile_image_blank, parent, false), itemSize, (view, position) -> {
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onAddClick(position);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_IMAGE) {
            ProfileImageViewHolder item = (ProfileImageViewHolder) holder;
            // Only reached for non-null slots, since TYPE_IMAGE means the entry is not null.
            String url = data.get(position).getUrl();
            String fallbackUrl = data.get(position).getFallbackUrl(item.mImage.getContext());
            // The fallback request serves as the thumbnail, so it can show while the main URL is
            // still loading.
            imageRequest.loadPath(url).thumbnail(fallbackRequest.loadPath(fallbackUrl)).into(item.mImage);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof ProfileImageViewHolder) {
            // Cancels any pending load so a late image cannot land in a view reused for another
            // slot.
            glideRequests.clear(((ProfileImageViewHolder) holder).mImage);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks an empty slot.
        return data.get(position) != null ? TYPE_IMAGE : TYPE_BLANK;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(ProfileImageClickListener listener) {
        this.listener = listener;
    }
}
