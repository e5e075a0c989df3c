/*
 * Animates a view's height from a start value to a target value by writing the interpolated height
 * into its layout params on each frame and requesting a layout.
 */
package com.solderia.hater.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeAnimation extends Animation {

    private View view;
    private final int targetHeight;

    private int startHeight;

    public ResizeAnimation(View v, int targetHeight, int startHeight) {
        super();
        this.view = v;
        this.targetHeight = targetHeight;
        this.startHeight = startHeight;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear blend between start and target: for a start of 200, a target of 50 and
        // interpolatedTime 0.5, the height is 200 - 150 * 0.5 = 125. The cast truncates toward
        // zero.
        int newHeight = (int) (startHeight - (startHeight - targetHeight) * interpolatedTime);
        view.getLayoutParams().height = newHeight;
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        // Tells the animation framework that the view's bounds change during the run, since the
        // height is rewritten on every frame.
        return true;
    }
}
