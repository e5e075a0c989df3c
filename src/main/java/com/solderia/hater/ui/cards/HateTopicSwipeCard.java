/*
 * Binds a hate-topic card. The topic label goes into a text view, and the topic picture is loaded
 * through a request builder that is created once per card and reused on each bind. Swipe-progress
 * and visibility callbacks from the card stack hide the label or fade it back in. When the bound
 * item is flagged as MP4, the card shows a video view with the media URL once it becomes visible,
 * and pauses and hides that view otherwise. onRecycle clears the bound model, so a later
 * visibility change cannot start a video.
 */
package com.solderia.hater.ui.cards;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.solderia.hater.R;
import com.solderia.hater.binding.HaterModeCardBinding;
import com.solderia.hater.ui.viewmodels.HateTopicDetailViewModel;
import com.solderia.hater.utils.HaterRequestBuilder;
import com.solderia.hater.utils.ThumbnailLoader;
import com.solderia.swipecardview.CardViewHolder;
import com.solderia.videoview.VideoView;

public class HateTopicSwipeCard extends CardViewHolder {

    private final HaterModeCardBinding binding;
    /**
     * Built in the constructor from the item size and reused for every bind, so each card keeps
     * one configured loader.
     */
    private final HaterRequestBuilder<Bitmap> imageRequest;
    private HateTopicDetailViewModel viewModel;

    public HateTopicSwipeCard(
            HaterModeCardBinding binding,
            Point itemSize) {
        super(binding.getRoot());
        this.binding = binding;
        this.imageRequest = ThumbnailLoader.loadHalfSizeBlurred(binding.getRoot().getContext(), itemSize);
        binding.imageView.setBackgroundResource(R.drawable.main_activity_bg);
    }

    public void onBind(HateTopicDetailViewModel hateTopicDetailViewModel, int halfSize) {
        this.viewModel = hateTopicDetailViewModel;

        this.binding.hateTopicTextView.setText(viewModel.topicLabel);

        // Only halfSize 0 loads at IMMEDIATE priority; every other value uses HIGH.
        this.bindImage(
                this.binding.imageView,
                viewModel,
                halfSize == 0 ? Priority.IMMEDIATE : Priority.HIGH);
    }

    @Override
    public void onSwiping(int direction, float progress) {
        super.onSwiping(direction, progress);
        // Any positive progress hides the label. Zero or negative progress, such as a card dragged
        // back to rest, shows it again.
        if (progress > 0) {
            toggleHateTopicVisibility(false);
        } else {
            toggleHateTopicVisibility(true);
        }
    }

    @Override
    public void onVisibilityChanged(boolean enabled) {
        super.onVisibilityChanged(enabled);
        if (enabled) {
            toggleHateTopicVisibility(true);
            // The video view is shown only when a model is bound and flagged as MP4. Going
            // invisible always pauses and hides it, whether or not a model is bound.
            if (this.viewModel != null && this.viewModel.isMp4) {
                this.binding.videoView.setVisibility(View.VISIBLE);
                bindVideo(this.binding.videoView, this.viewModel.mediaUrl);
            }
        } else {
            toggleHateTopicVisibility(false);
            this.binding.videoView.pause();
            this.binding.videoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        this.viewModel = null;
        if (this.binding != null) {
            this.binding.videoView.recycle();
        }
    }

    @Override
    public int getItemViewType() {
        // Same view type as the user detail card; the two tutorial cards use 1.
        return 0;
    }

    private void bindImage(ImageView imageView, HateTopicDetailViewModel hateTopicDetailViewModel, Priority priority) {
        if (imageView == null || hateTopicDetailViewModel == null) {
            return;
        }
        imageRequest.loadPath(hateTopicDetailViewModel.topicPictureUrl)
                .priority(priority)
                .into(imageView);
    }

    private void bindVideo(VideoView videoView, String mediaUrl) {
        if (videoView == null || mediaUrl == null) {
            return;
        }
        videoView.setVideoUrl(mediaUrl);
    }

    private void toggleHateTopicVisibility(boolean enable) {
        // Checking the current visibility first keeps repeated calls cheap. During a swipe this
        // runs on every progress step, and the 200 ms fade-in starts only on the change from
        // hidden to visible instead of restarting each time.
        if (!enable && this.binding.hateTopicTextView.getVisibility() == View.VISIBLE) {
            this.binding.hateTopicTextView.setVisibility(View.INVISIBLE);
        } else if (enable && this.binding.hateTopicTextView.getVisibility() != View.VISIBLE) {
            this.binding.hateTopicTextView.setAlpha(0.0f);
            this.binding.hateTopicTextView.setVisibility(View.VISIBLE);
            this.binding.hateTopicTextView.animate().alpha(1f).setDuration(200);
        }
    }
}
