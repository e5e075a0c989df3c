/*
 * Drives a tutorial user card through scripted steps chosen by the model's id. Id 2 teaches
 * tapping to see the next picture, id 1 teaches swiping left, and any other id shows a completion
 * message with both directions enabled. Each step sets the accepted swipe and tap directions, the
 * instruction text, divider visibility and a Lottie animation, loaded asynchronously with this
 * card as listener. In the tap step, a right tap on the first picture advances the picture and
 * indicator, hides the prompt and posts a one-second timer whose runnable switches the card to a
 * swipe-right prompt. onRecycle removes that timer, cancels any pending animation load and clears
 * the model, so late callbacks and taps find nothing to act on.
 */
package com.solderia.hater.ui.cards;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.Cancellable;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.bumptech.glide.Priority;
import com.solderia.hater.R;
import com.solderia.hater.binding.TutorialDaterModeCardBinding;
import com.solderia.hater.models.Picture;
import com.solderia.hater.ui.interfaces.DaterModeCardListener;
import com.solderia.hater.ui.viewmodels.TutorialUserDetailViewModel;
import com.solderia.hater.ui.views.PageIndicatorView;
import com.solderia.hater.utils.HaterRequestBuilder;
import com.solderia.hater.utils.ThumbnailLoader;
import com.solderia.swipecardview.CardViewHolder;

public class TutorialUserDetailSwipeCard extends CardViewHolder implements OnCompositionLoadedListener {

    private final TutorialDaterModeCardBinding binding;
    private final DaterModeCardListener listener;
    private final HaterRequestBuilder<Bitmap> imageRequest;
    private final HaterRequestBuilder<Bitmap> preloadRequest;
    private final Point itemSize;
    private TutorialUserDetailViewModel viewModel;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * card; timerDone runs there.
     */
    private final Handler handler = new Handler();
    /**
     * Replaced by each animation load; showNextStep cancels the old one before starting its own.
     */
    private Cancellable compositionCancellable;
    /**
     * The same Runnable instance is posted and removed, which lets removeCallbacks in onRecycle
     * find it.
     */
    private final Runnable timerDone = () -> {
        showNextStep();
    };

    public TutorialUserDetailSwipeCard(
            TutorialDaterModeCardBinding binding,
            Point itemSize,
            DaterModeCardListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.itemSize = itemSize;
        this.listener = listener;
        this.imageRequest = ThumbnailLoader.loadHalfSizeThumbnail(binding.getRoot().getContext(), itemSize);
        this.preloadRequest = ThumbnailLoader.loadBitmap(binding.getRoot().getContext());
        binding.imageView.setBackgroundResource(R.drawable.main_activity_bg);
    }

    public void onBind(TutorialUserDetailViewModel tutorialUserDetailViewModel, int halfSize) {
        this.viewModel = tutorialUserDetailViewModel;
        Context context = this.binding.getRoot().getContext();
        this.bindImage(
                this.binding.imageView,
                viewModel,
                halfSize == 0 ? Priority.IMMEDIATE : Priority.HIGH);

        // Builds a request for every picture in the list, not only the one shown.
        resolveImages(context, viewModel);

        this.binding.setListener(this.listener);
        this.binding.nameCompatibilityTextView.setText(context.getString(
                R.string.info_name_compatibility,
                viewModel.personName,
                this.viewModel.personCompatibility));
        this.binding.ageTextView.setText(context.getString(R.string.info_age_distance, viewModel.personAge));
        if (this.viewModel.personLocation != null) {
            this.binding.locationTextView.setText(this.viewModel.personLocation);
            this.binding.locationTextView.setVisibility(View.VISIBLE);
        } else {
            this.binding.locationTextView.setVisibility(View.GONE);
        }

        this.binding.hateTopicTextView.setText(context.getString(
                R.string.info_top_hate, (viewModel.personTextToDisplay == null ? "" : viewModel.personTextToDisplay)));
        this.binding.hateTopicTextView.setVisibility(
                viewModel.personTextToDisplay == null ? View.GONE : View.VISIBLE);

        // Direction flags: 0 = none, 1 = left, 2 = right, 3 = both
        if (viewModel.getId() == 2) {
            // Tap step: swiping is off and only right taps count, so onTapRight is the only way
            // forward. The dividers start hidden and are shown again only on the first picture.
            this.setSwipeDirectionFlags(0);
            this.setTapDirectionFlags(2);
            this.binding.tapDividerView.setVisibility(View.GONE);
            this.binding.tapRightSideDivider.setVisibility(View.GONE);
            // indexOf returns -1 when the current picture is not in the list, and then neither
            // block below runs. Index 0 shows the tap prompt. Index 1, as when the card is rebound
            // after the tap, goes straight to the timed step two.
            int index = viewModel.personPictures.indexOf(viewModel.personPicture.get());
            if (index == 0) {
                this.binding.animationView.setRepeatCount(-1);
                // Repeat count -1 loops the tap gesture until the step changes.
                compositionCancellable = LottieComposition.Factory.fromAssetFileName(context, "animations/tapGesture.json", this);
                this.binding.tapDividerView.setVisibility(View.VISIBLE);
                this.binding.tapRightSideDivider.setVisibility(View.VISIBLE);

                this.binding.tutorialTextViewLineOne.setText("Tap");
                this.binding.tutorialTextViewLineTwo.setText("to See the Next Picture");
            }

            int index2 = viewModel.personPictures.indexOf(viewModel.personPicture.get());
            if (index2 == 1) {
                stepTwoSetup(this.binding.tutBlackDrop);
            }
        } else if (viewModel.getId() == 1) {
            // Swipe-left step: only left swipes and no taps. The looping animation is loaded only
            // while the first picture is shown.
            this.setSwipeDirectionFlags(1);
            this.setTapDirectionFlags(0);
            this.binding.tapDividerView.setVisibility(View.GONE);
            this.binding.tapRightSideDivider.setVisibility(View.GONE);
            this.binding.tutorialTextViewLineOne.setText("Swipe Left");
            this.binding.tutorialTextViewLineTwo.setText("to Hate Someone " + getEmojiByUnicode(0x1F621));

            int index = viewModel.personPictures.indexOf(viewModel.personPicture.get());
            if (index == 0) {
                this.binding.animationView.setRepeatCount(-1);
                compositionCancellable = LottieComposition.Factory.fromAssetFileName(context, "animations/rightToLeftSwipe.json", this);
            }
        } else {
            // Completion step: swipes and taps are accepted in both directions, both lines are
            // centred, and the animation is placed above line one and played once (repeat count
            // 0).
            this.setSwipeDirectionFlags(3);
            this.setTapDirectionFlags(3);
            this.binding.tapDividerView.setVisibility(View.GONE);
            this.binding.tapRightSideDivider.setVisibility(View.GONE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.binding.tutorialTextViewLineOne.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ABOVE);
            // -1 is RelativeLayout.TRUE.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            this.binding.tutorialTextViewLineOne.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams lineTwoParams = (RelativeLayout.LayoutParams) this.binding.tutorialTextViewLineTwo.getLayoutParams();
            lineTwoParams.removeRule(RelativeLayout.ABOVE);
            lineTwoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            lineTwoParams.addRule(RelativeLayout.BELOW, R.id.tutorialTextViewLineOne);
            this.binding.tutorialTextViewLineTwo.setLayoutParams(lineTwoParams);

            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams)
                    this.binding.animationView.getLayoutParams();
            relativeParams.addRule(RelativeLayout.ABOVE, R.id.tutorialTextViewLineOne);
            relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Moves the existing top margin to the bottom to space the animation from the text
            // below it.
            relativeParams.setMargins(0, 0, 0, relativeParams.topMargin);
            this.binding.animationView.setLayoutParams(relativeParams);

            this.binding.animationView.setRepeatCount(0);

            compositionCancellable = LottieComposition.Factory.fromAssetFileName(context, "animations/successCheckmark.json", this);
            this.binding.tutorialTextViewLineOne.setText("You Got It!");
            this.binding.tutorialTextViewLineTwo.setText("Now swipe on some Haters...\nif you swipe right on each other, you will match!");
        }

        // Runs for every step, so the indicator always restarts at its first position with one
        // segment per picture.
        resolveIndicator(this.binding.indicator, viewModel);
    }

    @Override
    public void onTapRight() {
        super.onTapRight();
        if (viewModel == null) return;
        // Only the tap step on its first picture reacts. Later taps, other steps, and taps after
        // recycling (null model) are ignored.
        if (viewModel.getId() == 2
                && viewModel.personPictures.indexOf(viewModel.personPicture.get()) == 0) {
            viewModel.nextPicture();
            // Advanced together with nextPicture so the indicator stays in step with the shown
            // picture.
            binding.indicator.next();
            this.binding.tutorialTextViewLineOne.setVisibility(View.INVISIBLE);
            this.binding.tutorialTextViewLineTwo.setVisibility(View.INVISIBLE);
            this.binding.animationView.setVisibility(View.INVISIBLE);
            this.binding.tapDividerView.setVisibility(View.GONE);
            this.binding.tapRightSideDivider.setVisibility(View.GONE);
            stepTwoSetup(this.binding.tutBlackDrop);
            // Rebinds at IMMEDIATE priority because the picture changed while the card is on
            // screen.
            bindImage(this.binding.imageView, viewModel, Priority.IMMEDIATE);
        }
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        // Stops a pending step-two timer so showNextStep does not run on a recycled card.
        handler.removeCallbacks(timerDone);
        this.viewModel = null;
        if (this.binding != null) {
            this.binding.animationView.cancelAnimation();
            this.binding.animationView.clearAnimation();
        }
        if (compositionCancellable != null) {
            compositionCancellable.cancel();
            compositionCancellable = null;
        }
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    private void bindImage(ImageView imageView, TutorialUserDetailViewModel userDetailViewModel, Priority priority) {
        // Returns without loading when no model or current picture is set.
        if (userDetailViewModel == null || userDetailViewModel.personPicture.get() == null) {
            return;
        }
        imageRequest.loadPath(userDetailViewModel.personPicture.get().getUrl())
                .priority(priority)
                .into(imageView);
    }

    private void resolveImages(Context context, TutorialUserDetailViewModel userDetailViewModel) {
        if (context == null || userDetailViewModel == null) {
            return;
        }
        for (Picture picture : userDetailViewModel.personPictures) {
            // Each request is sized to a quarter of the item in each axis using integer division,
            // e.g. a 1080 x 1920 item gives 270 x 480.
            preloadRequest.loadPath(picture.getUrl())
                    .override(this.itemSize.x / 4, this.itemSize.y / 4);
        }
    }

    private void resolveIndicator(PageIndicatorView indicatorView, TutorialUserDetailViewModel userDetailViewModel) {
        indicatorView.setFillWidth(true);
        indicatorView.setSize(userDetailViewModel.personPictures.size());
        indicatorView.setIndicators(R.layout.indicator_line_active, R.layout.indicator_line_inactive);
        indicatorView.resetCurrent();
    }

    private void stepTwoSetup(View blackDrop) {
        // Hides the black backdrop for the one-second pause; showNextStep makes it visible again.
        blackDrop.setVisibility(View.GONE);
        // 1000 ms delay before timerDone calls showNextStep.
        handler.postDelayed(timerDone, 1000);
    }

    private void showNextStep() {
        if (this.binding == null) return;
        // Swipe-right step: only right swipes are accepted, taps are off, and the prompts that
        // onTapRight hid are shown again.
        this.setSwipeDirectionFlags(2);
        this.setTapDirectionFlags(0);
        this.binding.tutorialTextViewLineOne.setVisibility(View.VISIBLE);
        this.binding.tutorialTextViewLineTwo.setVisibility(View.VISIBLE);
        this.binding.animationView.setVisibility(View.VISIBLE);
        this.binding.tutBlackDrop.setVisibility(View.VISIBLE);
        this.binding.tutorialTextViewLineOne.setText("Swipe Right");
        this.binding.tutorialTextViewLineTwo.setText("to Love Someone " + getEmojiByUnicode(0x1F60D));

        // Cancelling first stops the earlier load from delivering after the swipe-right animation
        // has been requested.
        if (compositionCancellable != null) {
            compositionCancellable.cancel();
        }
        this.binding.animationView.setRepeatCount(-1);

        compositionCancellable = LottieComposition.Factory.fromAssetFileName(this.binding.getRoot().getContext(),
                "animations/leftToRightSwipe.json", this);
    }

    private String getEmojiByUnicode(int unicode) {
        // Character.toChars turns a code point above 0xFFFF into a surrogate pair. For example,
        // 0x1F621 becomes two chars, which a single char could not hold.
        return new String(Character.toChars(unicode));
    }

    @Override
    public void onCompositionLoaded(LottieComposition composition) {
        // A null composition is ignored. A loaded one replaces the current animation and starts
        // with the repeat count set by the current step.
        if (composition != null && this.binding.animationView != null) {
            this.binding.animationView.setComposition(composition);
            this.binding.animationView.playAnimation();
        }
    }
}
