/*
 * Unlike apptik's MultiSlider, this stub draws neither track nor thumbs, so on screen it shows
 * only the view's background.
 */
package io.apptik.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the range slider library (not served): a bar with two thumbs, first and last, between a min and a
 * max. Only the members the app calls, under the names its code uses: a(index) = thumb at index, Thumb.h() = value,
 * Thumb.c(value) = set the value. A touch moves the nearest thumb to the touched value and reports it.
 */
public class MultiSlider extends View {
    public interface OnThumbValueChangeListener {
        void onValueChanged(MultiSlider multiSlider, Thumb thumb, int thumbIndex, int value);
    }

    public interface OnTrackingChangeListener {
        void onStartTrackingTouch(MultiSlider multiSlider, Thumb thumb, int value);

        void onStopTrackingTouch(MultiSlider multiSlider, Thumb thumb, int value);
    }

    public class Thumb {
        private int value;

        /** The thumb's value. */
        public int h() {
            return value;
        }

        /** Sets the value, kept within min and max; listeners hear of a change. */
        public Thumb c(int newValue) {
            newValue = Math.max(min, Math.min(max, newValue));
            if (newValue != value) {
                value = newValue;
                if (valueListener != null) {
                    valueListener.onValueChanged(MultiSlider.this, this, thumbs.indexOf(this), value);
                }
                invalidate();
            }
            return this;
        }
    }

    private final List<Thumb> thumbs = new ArrayList<>();
    private int min = 0;
    private int max = 100;
    private OnThumbValueChangeListener valueListener;
    private OnTrackingChangeListener trackingListener;
    private Thumb dragged;

    public MultiSlider(Context context) {
        this(context, null);
    }

    public MultiSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        int count = attrs == null ? 2 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "thumbNumber", 2);
        for (int i = 0; i < count; i++) {
            thumbs.add(new Thumb());
        }
        thumbs.get(thumbs.size() - 1).value = max;
    }

    public Thumb a(int index) {
        return thumbs.get(index);
    }

    public void setMin(int min) {
        this.min = min;
        for (Thumb thumb : thumbs) thumb.c(thumb.value);
    }

    public void setMax(int max) {
        this.max = max;
        for (Thumb thumb : thumbs) thumb.c(thumb.value);
    }

    public void setOnThumbValueChangeListener(OnThumbValueChangeListener listener) {
        valueListener = listener;
    }

    public void setOnTrackingChangeListener(OnTrackingChangeListener listener) {
        trackingListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        int width = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        float ratio = Math.max(0f, Math.min(1f, (event.getX() - getPaddingLeft()) / width));
        int value = min + Math.round(ratio * (max - min));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragged = thumbs.get(0);
                for (Thumb thumb : thumbs) {
                    if (Math.abs(thumb.value - value) < Math.abs(dragged.value - value)) dragged = thumb;
                }
                if (trackingListener != null) trackingListener.onStartTrackingTouch(this, dragged, dragged.value);
                dragged.c(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) dragged.c(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged != null) {
                    dragged.c(value);
                    if (trackingListener != null) trackingListener.onStopTrackingTouch(this, dragged, dragged.value);
                    dragged = null;
                }
                return true;
        }
        return false;
    }
}
