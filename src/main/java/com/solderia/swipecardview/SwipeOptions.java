/*
 * Holds the settings that every SwipeableCard in one SwipeCardView shares; defaults match the
 * fallbacks SwipeCardView uses when XML attributes are absent.
 */
package com.solderia.swipecardview;

import android.view.Gravity;

class SwipeOptions {

    /**
     * No setters exist, so both thresholds stay at 5.
     */
    private float swipeThreshold = 5f, tapThreshold = 5f;

    private int cardGravity = Gravity.TOP;
    private float rotationAngle = 6f;
    /**
     * messageOffset stays 0 until the constructor sets it from XML or the dimension resource.
     */
    private int messageOffset, animDuration = 200;

    float getSwipeThreshold() {
        return swipeThreshold;
    }

    float getTapThreshold() {
        return tapThreshold;
    }

    float getRotationAngle() {
        return rotationAngle;
    }

    void setRotationAngle(int angle) {
        rotationAngle = angle;
    }

    int getAnimDuration() {
        return animDuration;
    }

    void setAnimDuration(int duration) {
        animDuration = duration;
    }

    int getMessageOffset() {
        return messageOffset;
    }

    void setMessageOffset(int offset) {
        messageOffset = offset;
    }

    int getCardGravity() {
        return cardGravity;
    }

    void setCardGravity(int gravity) {
        cardGravity = gravity;
    }
}
