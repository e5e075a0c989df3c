/*
 * Binds a user profile card. It shows the current picture, the name with compatibility, the age,
 * an optional location, a hate-topic or custom text line, and a page indicator sized to the
 * picture count. Left and right taps step through the pictures via the model, move the indicator,
 * reload the picture at top priority and send an analytics event with the picture count and tap
 * side. A card with one picture shakes on each tap. onRecycle clears the model, so taps after
 * recycling return early.
 */
package com.solderia.hater.ui.cards;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.solderia.hater.R;
import com.solderia.hater.binding.DaterModeCardBinding;
import com.solderia.hater.models.Picture;
import com.solderia.hater.models.analytics.DaterModeAnalyticsEvents;
import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.ui.interfaces.DaterModeCardListener;
import com.solderia.hater.ui.viewmodels.UserDetailViewModel;
import com.solderia.hater.ui.views.PageIndicatorView;
import com.solderia.hater.utils.HaterRequestBuilder;
import com.solderia.hater.utils.ThumbnailLoader;
import com.solderia.swipecardview.CardViewHolder;

public class UserDetailSwipeCard extends CardViewHolder {

    private final DaterModeCardBinding binding;
    private final DaterModeCardListener listener;
    /**
     * Both loaders are built once from the item size and context and reused for each bind.
     */
    private final HaterRequestBuilder<Bitmap> imageRequest;
    private final HaterRequestBuilder<Bitmap> preloadRequest;
    private final Point itemSize;
    private final AnalyticsTracker analyticsService;
    private UserDetailViewModel viewModel;

    public UserDetailSwipeCard(
            DaterModeCardBinding binding,
            AnalyticsTracker analyticsService,
            Point itemSize,
            DaterModeCardListener listener) {
        super(binding.getRoot());
        this.analyticsService = analyticsService;
        this.binding = binding;
        this.listener = listener;
        this.itemSize = itemSize;
        this.imageRequest = ThumbnailLoader.loadHalfSizeThumbnail(binding.getRoot().getContext(), itemSize);
        this.preloadRequest = ThumbnailLoader.loadBitmap(binding.getRoot().getContext());
        binding.imageView.setBackgroundResource(R.drawable.main_activity_bg);
    }

    public void onBind(UserDetailViewModel userDetailViewModel, int halfSize) {
        this.viewModel = userDetailViewModel;

        final Context context = this.binding.getRoot().getContext();

        // Only halfSize 0 gets IMMEDIATE priority; any other value gets HIGH.
        this.bindImage(this.binding.imageView, userDetailViewModel, halfSize == 0 ? Priority.IMMEDIATE : Priority.HIGH);

        // Builds a request for each picture in the list, not only the current one.
        resolveImages(userDetailViewModel);

        this.binding.setListener(this.listener);
        this.binding.nameCompatibilityTextView.setText(context.getString(
                R.string.info_name_compatibility,
                userDetailViewModel.personName,
                this.viewModel.personCompatibility));
        this.binding.ageTextView.setText(context.getString(R.string.info_age_distance, userDetailViewModel.personAge));

        if (userDetailViewModel.personLocation != null) {
            this.binding.locationTextView.setText(userDetailViewModel.personLocation);
            this.binding.locationTextView.setVisibility(View.VISIBLE);
        } else {
            this.binding.locationTextView.setVisibility(View.GONE);
        }

        // A top hate is wrapped in the info_top_hate string. Without one, custom text is shown as
        // it is, and with neither the text is empty.
        this.binding.hateTopicTextView.setText(userDetailViewModel.hasPersonTopHate ?
                context.getString(R.string.info_top_hate, userDetailViewModel.personTextToDisplay) :
                (userDetailViewModel.hasPersonCustomText ? userDetailViewModel.personTextToDisplay : ""));
        this.binding.hateTopicTextView.setVisibility(
                !userDetailViewModel.hasPersonTopHate && !userDetailViewModel.hasPersonCustomText ?
                        View.GONE : View.VISIBLE);
        this.binding.hateTopicTextView.setVisibility(userDetailViewModel.personTextToDisplay == null ? View.GONE : View.VISIBLE);

        resolveIndicator(this.binding.indicator, userDetailViewModel);
    }

    @Override
    public void onTapLeft() {
        super.onTapLeft();
        if (this.viewModel == null) return;
        // A single picture has nowhere to step to, so the card shakes; the model step, indicator
        // move, rebind and analytics still run.
        if (this.viewModel.personPictures.size() == 1) this.shakeCard(this.binding.getRoot());
        this.viewModel.previousPicture();
        this.binding.indicator.previous();
        bindImage(this.binding.imageView, this.viewModel, Priority.IMMEDIATE);
        // The second argument marks the side, 1 for left and 2 for right, the same numbering the
        // cards use for direction flags.
        this.analyticsService.track(DaterModeAnalyticsEvents.newUserPhotoTappedEvent(
                this.viewModel.personPictures.size(),
                1));
    }

    @Override
    public void onTapRight() {
        super.onTapRight();
        if (this.viewModel == null) return;
        if (this.viewModel.personPictures.size() == 1) this.shakeCard(this.binding.getRoot());
        this.viewModel.nextPicture();
        this.binding.indicator.next();
        bindImage(this.binding.imageView, this.viewModel, Priority.IMMEDIATE);
        this.analyticsService.track(DaterModeAnalyticsEvents.newUserPhotoTappedEvent(
                this.viewModel.personPictures.size(),
                2));
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        // Only the model is cleared; both tap handlers check it and return early once the card is
        // recycled.
        this.viewModel = null;
    }

    @Override
    public int getItemViewType() {
        // Shares view type 0 with the hate-topic card; tutorial cards use 1.
        return 0;
    }

    private void shakeCard(View view) {
        // Translates 0 to 8 px on X. CycleInterpolator(2) maps progress through two sine cycles,
        // so over 200 ms the view swings between -8 and +8 px twice and ends where it started.
        TranslateAnimation animation = new TranslateAnimation(0, 8, 0, 0);
        animation.setDuration(200);
        animation.setInterpolator(new CycleInterpolator(2));
        view.startAnimation(animation);
    }

    private void resolveImages(UserDetailViewModel userDetailViewModel) {
        if (userDetailViewModel == null) {
            return;
        }
        // For example, a 1080 x 1920 item gives requests of 270 x 480; integer division drops any
        // remainder.
        for (Picture picture : userDetailViewModel.personPictures) {
            preloadRequest.loadPath(picture.getUrl())
                    .override(this.itemSize.x / 4, this.itemSize.y / 4);
        }
    }

    private void bindImage(ImageView imageView, UserDetailViewModel userDetailViewModel, Priority priority) {
        // Returns without loading if the view, model or current picture is missing.
        if (imageView == null || userDetailViewModel == null || userDetailViewModel.personPicture.get() == null) {
            return;
        }
        imageRequest.loadPath(userDetailViewModel.personPicture.get().getUrl())
                .priority(priority)
                .into(imageView);
    }

    private void resolveIndicator(PageIndicatorView indicatorView, UserDetailViewModel userDetailViewModel) {
        indicatorView.setFillWidth(true);
        // One segment per picture. resetCurrent restarts at the first segment, so a rebound card's
        // indicator starts from the beginning.
        indicatorView.setSize(userDetailViewModel.personPictures.size());
        indicatorView.setIndicators(R.layout.indicator_line_active, R.layout.indicator_line_inactive);
        indicatorView.resetCurrent();
    }
}
