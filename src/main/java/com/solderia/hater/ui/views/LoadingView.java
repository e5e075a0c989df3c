/*
 * Fills the view with indicator images that float from the bottom edge to just past the top, at
 * random horizontal positions, sizes and speeds. displaySize and indicatorResources must be set
 * before startLoading, since each spawned indicator reads both. startLoading makes the view
 * visible and adds twelve animated ImageViews; stopLoading clears their animations, removes them
 * and hides the view.
 */
package com.solderia.hater.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solderia.hater.utils.DisplayUtils;

import java.util.Random;

/**
 * This view creates random loading indicators on the screen.
 */
public class LoadingView extends FrameLayout {

    /**
     * Size jitter: each indicator is scaled by a random factor between 0.8 and 1.2.
     */
    private static final float SCALE_FACTOR = 0.2f;
    /**
     * Base size in dp; it is jittered first and converted to pixels after.
     */
    private int indicatorSize = 84;
    /**
     * Range for a random per-indicator factor that is multiplied by how many indicator heights fit
     * in the display height to give the duration in milliseconds.
     */
    private int speedLower = 300;
    private int speedUpper = 600;

    private Point displaySize;

    private int[] indicatorResources;
    /**
     * When true, each animation restarts from the bottom forever; otherwise it runs once.
     */
    private boolean infinite = true;

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Each call adds twelve more indicators without removing existing ones.
     */
    public void startLoading() {
        setVisibility(VISIBLE);
        for (int i = 0; i < 12; i++) {
            this.addView(spawnSingularLoadingIndicator());
        }
    }

    public void stopLoading() {
        // Animations are cleared before the children are removed.
        for (int i = 0; i < this.getChildCount(); i++) {
            this.getChildAt(i).clearAnimation();
        }
        this.removeAllViews();

        this.setVisibility(GONE);
    }

    private View spawnSingularLoadingIndicator() {
        Random rand = new Random();
        // Example: 84 × (0.5 × 0.4 − 0.2 + 1) = 84 × 1.0 = 84 dp; a random float of 1.0 would give
        // 84 × 1.2 ≈ 100 dp.
        int sizeModifier = (int) (getIndicatorSize() * ((rand.nextFloat() * 2 * SCALE_FACTOR) - SCALE_FACTOR + 1));
        sizeModifier = DisplayUtils.dpToPx(sizeModifier);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(sizeModifier, sizeModifier);

        // Any x across the display width, so an indicator may reach past the right edge.
        float startX = rand.nextFloat() * getDisplaySize().x;

        ImageView iv = new ImageView(getContext());
        iv.setLayoutParams(params);
        iv.setImageResource(getIndicatorResources()[rand.nextInt(getIndicatorResources().length)]);

        iv.setX(startX);
        // Starts at the bottom edge. The animation moves it up by the display height plus its own
        // size, so it ends fully above the top.
        iv.setY(getDisplaySize().y);

        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -getDisplaySize().y - sizeModifier);
        // Example: height 1920 px and size 84 px give 1920 / 84 = 22 (integer division); with a
        // factor of 450 the duration is 9900 ms.
        anim.setDuration((getDisplaySize().y / sizeModifier) * ((long) (rand.nextFloat() * (getSpeedUpper() - getSpeedLower()) + getSpeedLower())));
        anim.setInterpolator(new LinearInterpolator());
        if (isInfinite()) {
            anim.setRepeatCount(Animation.INFINITE);
            anim.setRepeatMode(Animation.RESTART);
        }
        iv.startAnimation(anim);

        return iv;
    }

    public int getIndicatorSize() {
        return indicatorSize;
    }

    public void setIndicatorSize(int indicatorSize) {
        this.indicatorSize = indicatorSize;
    }

    public int getSpeedLower() {
        return speedLower;
    }

    public void setSpeedLower(int speedLower) {
        this.speedLower = speedLower;
    }

    public int getSpeedUpper() {
        return speedUpper;
    }

    public void setSpeedUpper(int speedUpper) {
        this.speedUpper = speedUpper;
    }

    public Point getDisplaySize() {
        return displaySize;
    }

    public void setDisplaySize(Point displaySize) {
        this.displaySize = displaySize;
    }

    public int[] getIndicatorResources() {
        return indicatorResources;
    }

    public void setIndicatorResources(int[] indicatorResources) {
        this.indicatorResources = indicatorResources;
    }

    public boolean isInfinite() {
        return infinite;
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }
}
