/*
 * Binds a tutorial hate-topic card. It loads the topic picture, sets two lines of instruction
 * text, and reads the model's card style to choose which swipe and tap directions the card
 * accepts, which tap dividers show, and where the gesture animation sits and whether it loops. The
 * animation is loaded asynchronously from an asset file, with this card as the listener that plays
 * it once loaded. The handle from that load is kept so onRecycle can cancel a pending load along
 * with the running animation.
 */
package com.solderia.hater.ui.cards;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.Cancellable;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.bumptech.glide.Priority;
import com.solderia.hater.R;
import com.solderia.hater.binding.TutorialHaterModeCardBinding;
import com.solderia.hater.ui.viewmodels.TutorialHateTopicViewModel;
import com.solderia.hater.utils.HaterRequestBuilder;
import com.solderia.hater.utils.ThumbnailLoader;
import com.solderia.swipecardview.CardViewHolder;

public class TutorialHateTopicSwipeCard extends CardViewHolder implements OnCompositionLoadedListener {

    private final TutorialHaterModeCardBinding binding;
    private final HaterRequestBuilder<Bitmap> imageRequest;
    /**
     * Set on each bind and cleared in onRecycle after cancelling.
     */
    private Cancellable compositionCancellable;

    public TutorialHateTopicSwipeCard(TutorialHaterModeCardBinding binding, Point itemSize) {
        super(binding.getRoot());
        this.binding = binding;
        this.imageRequest = ThumbnailLoader.loadHalfSizeBlurred(binding.getRoot().getContext(), itemSize);
        binding.imageView.setBackgroundResource(R.drawable.main_activity_bg);
    }

    /**
     * Only halfSize 0 gets IMMEDIATE priority for the picture; any other value gets HIGH.
     */
    public void onBind(TutorialHateTopicViewModel priorityViewModel, int halfSize) {
        this.bindImage(
                this.binding.imageView,
                priorityViewModel,
                halfSize == 0 ? Priority.IMMEDIATE : Priority.HIGH);

        this.binding.tutorialTextViewLineTwo.setText(priorityViewModel.overlayText);
        this.binding.tutorialTextViewLineOne.setText(priorityViewModel.topicLabel);

        // Direction flags: 0 = none, 1 = left, 2 = right, 3 = both
        if ("rightTap".equals(priorityViewModel.cardStyle)) {
            // rightTap turns swiping off and accepts only right taps. The left divider is shown,
            // the right one hidden, and the gesture loops (-1 is an unbounded repeat count).
            this.setSwipeDirectionFlags(0);
            this.setTapDirectionFlags(2);
            this.binding.tapDividerView.setVisibility(View.VISIBLE);
            this.binding.tapLeftSideDivider.setVisibility(View.VISIBLE);
            this.binding.tapRightSideDivider.setVisibility(View.INVISIBLE);
            this.binding.animationView.setRepeatCount(-1);
        } else if ("leftTap".equals(priorityViewModel.cardStyle)) {
            this.setSwipeDirectionFlags(0);
            this.setTapDirectionFlags(1);
            this.binding.tapDividerView.setVisibility(View.VISIBLE);
            this.binding.tapLeftSideDivider.setVisibility(View.INVISIBLE);
            this.binding.tapRightSideDivider.setVisibility(View.VISIBLE);

            // For leftTap the left margin places the gesture's centre at half the right divider's
            // width. For example, a 400 px divider and a 100 px animation give a margin of 200 −
            // 50 = 150, so the animation spans 150 to 250. The translation then adds half the
            // animation width minus half the tap divider width.
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams)
                    this.binding.animationView.getLayoutParams();
            float leftSide = this.binding.tapRightSideDivider.getWidth() / 2f;
            float gestureWidth = this.binding.animationView.getWidth() / 2f;
            relativeParams.setMargins((int) (leftSide - gestureWidth), relativeParams.topMargin, 0, 0);
            this.binding.animationView.setLayoutParams(relativeParams);
            this.binding.animationView.setTranslationX(-this.binding.tapDividerView.getWidth() / 2f +
                    this.binding.animationView.getWidth() / 2f);
            this.binding.animationView.setRepeatCount(-1);
        } else {
            // Any style that reaches here other than leftSwipe and rightSwipe, including top and
            // unknown styles, keeps whatever swipe flags the card already had. Taps are always
            // turned off and all dividers hidden.
            if ("leftSwipe".equals(priorityViewModel.cardStyle)) {
                this.setSwipeDirectionFlags(1);
            } else if ("rightSwipe".equals(priorityViewModel.cardStyle)) {
                this.setSwipeDirectionFlags(2);
            }
            this.setTapDirectionFlags(0);
            this.binding.animationView.setTranslationX(0);
            this.binding.animationView.setRepeatCount(-1);
            this.binding.tapDividerView.setVisibility(View.INVISIBLE);
            this.binding.tapLeftSideDivider.setVisibility(View.INVISIBLE);
            this.binding.tapRightSideDivider.setVisibility(View.INVISIBLE);
        }
        // top runs after the else branch above, so a top card first gets taps off and dividers
        // hidden. This block then sets both flags to 3, centres the two text lines, places the
        // animation above line one and plays it once (repeat count 0).
        if ("top".equals(priorityViewModel.cardStyle)) {
            this.setSwipeDirectionFlags(3);
            this.setTapDirectionFlags(3);
            this.binding.animationView.setTranslationX(0);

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
            // Moves the existing top margin to the bottom, where it spaces the animation from the
            // text below it.
            relativeParams.setMargins(0, 0, 0, relativeParams.topMargin);
            this.binding.animationView.setLayoutParams(relativeParams);

            this.binding.animationView.setRepeatCount(0);
        }

        // The asset path is built from the model's animation name, e.g. name "n" gives
        // "animations/n.json". The loaded result arrives in onCompositionLoaded.
        compositionCancellable = LottieComposition.Factory.fromAssetFileName(getItemView().getContext(),
                "animations/" + priorityViewModel.overlayAnimationName + ".json", this);
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        if (this.binding != null) {
            // cancelAnimation stops Lottie playback; clearAnimation clears any view animation.
            this.binding.animationView.cancelAnimation();
            this.binding.animationView.clearAnimation();
        }
        // The handle is dropped after cancel(), so a second recycle does not call it again.
        if (compositionCancellable != null) {
            compositionCancellable.cancel();
            compositionCancellable = null;
        }
    }

    @Override
    public int getItemViewType() {
        // Shares type 1 with the other tutorial card, separate from the type 0 regular cards.
        return 1;
    }

    private void bindImage(ImageView imageView, TutorialHateTopicViewModel tutorialHateTopicViewModel, Priority priority) {
        if (imageView == null || tutorialHateTopicViewModel == null) {
            return;
        }
        imageRequest.loadPath(tutorialHateTopicViewModel.topicPictureUrl)
                .priority(priority)
                .into(imageView);
    }

    @Override
    public void onCompositionLoaded(LottieComposition composition) {
        // A null composition is ignored. A loaded one replaces the current animation and plays
        // with the repeat count chosen in onBind.
        if (composition != null && this.binding.animationView != null) {
            this.binding.animationView.setComposition(composition);
            this.binding.animationView.playAnimation();
        }
    }
}
