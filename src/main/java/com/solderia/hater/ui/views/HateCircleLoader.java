/*
 * A FrameLayout loading indicator that spins an image, scales its container in and fades an
 * overlay in, starting as soon as it is constructed. The single animatorSet field holds whichever
 * animation is running: start builds the entry set only while the field is null, stop cancels it
 * and hides the view at once, and stopWithAnimation replaces it with a half-second exit set that
 * finishes the turn, shrinks and fades out, then hides the view. Because start returns early while
 * any set is held, calling it during the exit animation does nothing.
 */
package com.solderia.hater.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.solderia.hater.R;
import com.solderia.hater.binding.LoaderImageBinding;

public class HateCircleLoader extends FrameLayout {

    /**
     * Durations are in milliseconds: 500 for the entry and exit effects, 1500 for one full turn.
     */
    private static final long DURATION_START_STOP = 500;
    private static final long ANIM_DURATION = 1500;

    private final LoaderImageBinding binding;

    private AnimatorSet animatorSet;

    public HateCircleLoader(Context context) {
        this(context, null);
    }

    public HateCircleLoader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HateCircleLoader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_hate_circle_loader, this, true);

        // Starting here means a loader placed in a layout is visible and spinning with no further
        // call.
        start();
    }

    public void start() {
        if (animatorSet != null) return;

        // Needed because stop and the exit animation leave the view GONE.
        setVisibility(VISIBLE);

        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(binding.imageView, View.ROTATION, 0f, 360f);
        rotationAnim.setDuration(ANIM_DURATION);
        rotationAnim.setRepeatMode(ValueAnimator.RESTART);
        // Repeating forever means the entry set never ends by itself; only cancel in stop or
        // stopWithAnimation ends it, while the alpha and scale parts finish after 500 ms.
        rotationAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnim.setInterpolator(new LinearInterpolator());

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(binding.overlayView, View.ALPHA, 0f, 1f);
        alphaAnim.setDuration(DURATION_START_STOP);

        // A tension of 3 makes the scale pass beyond 1 before settling back.
        OvershootInterpolator interpolator = new OvershootInterpolator(3f);

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(binding.loaderLayout, View.SCALE_X, 0f, 1f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(binding.loaderLayout, View.SCALE_Y, 0f, 1f);

        scaleXAnim.setInterpolator(interpolator);
        scaleYAnim.setInterpolator(interpolator);

        scaleXAnim.setDuration(DURATION_START_STOP);
        scaleYAnim.setDuration(DURATION_START_STOP);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(rotationAnim, alphaAnim, scaleXAnim, scaleYAnim);
        animatorSet.start();
    }

    public void stop() {
        if (animatorSet != null) {
            // Cancel keeps the views at their current rotation, scale and alpha rather than
            // resetting them.
            animatorSet.cancel();
            // Clearing the field lets a later start build a fresh set.
            animatorSet = null;
        }

        // Hides the view even when no animation was running.
        setVisibility(GONE);
    }

    public void stopWithAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }

        // Runs from the current angle to 360 in a fixed 500 ms, so the remaining turn sets the
        // speed: from 270 degrees it covers 90, from 10 degrees it covers 350.
        ObjectAnimator anim = ObjectAnimator.ofFloat(binding.imageView, View.ROTATION, binding.imageView.getRotation(), 360f);
        anim.setDuration(DURATION_START_STOP);
        anim.setInterpolator(new LinearInterpolator());

        // Alpha and scale start from fixed values of 1 rather than the current ones.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(binding.overlayView, View.ALPHA, 1f, 0f);
        alphaAnim.setDuration(DURATION_START_STOP);

        LinearInterpolator interpolator = new LinearInterpolator();

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(binding.loaderLayout, View.SCALE_X, 1f, 0f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(binding.loaderLayout, View.SCALE_Y, 1f, 0f);

        scaleXAnim.setInterpolator(interpolator);
        scaleYAnim.setInterpolator(interpolator);

        scaleXAnim.setDuration(DURATION_START_STOP);
        scaleYAnim.setDuration(DURATION_START_STOP);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(anim, alphaAnim, scaleXAnim, scaleYAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Clears the field only while it still refers to this set, so a newer set stored
                // meanwhile is kept.
                if (animatorSet == animation) {
                    animatorSet = null;
                }

                // isShown is true only when this view and all its ancestors are visible and it is
                // attached to a window.
                if (isShown()) {
                    setVisibility(View.GONE);
                }
            }
        });
        animatorSet.start();
    }

}
