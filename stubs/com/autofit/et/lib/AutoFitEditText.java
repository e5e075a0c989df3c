package com.autofit.et.lib;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AutoFitEditText library (not served): an EditText that shrinks its text, down to
 * a minimum size, until it fits the view's width, height and line limit.
 */
public class AutoFitEditText extends AppCompatEditText {
    private final float maxTextSize;
    private float minTextSize;
    private int maxLines = Integer.MAX_VALUE;
    private boolean sizeCacheEnabled = true;
    private final Map<String, Float> sizeCache = new HashMap<>();

    public AutoFitEditText(Context context) {
        this(context, null);
    }

    public AutoFitEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AutoFitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = getTextSize();
        minTextSize = Math.min(maxTextSize, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setEnableSizeCache(boolean enable) {
        sizeCacheEnabled = enable;
        sizeCache.clear();
        refit();
    }

    /** The smallest size in sp that the text shrinks to. */
    public void setMinTextSize(float minTextSizeSp) {
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minTextSizeSp,
                getResources().getDisplayMetrics());
        refit();
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        refit();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        refit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        sizeCache.clear();
        refit();
    }

    /** Sets the largest text size between the minimum and the size the view was created with that fits. */
    void refit() {
        if (maxTextSize == 0) return; // still in the constructor
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        if (width <= 0 || height <= 0) return;
        String text = getText() == null ? "" : getText().toString();
        Float size = sizeCacheEnabled ? sizeCache.get(text) : null;
        if (size == null) {
            size = fittingSize(text, width, height);
            if (sizeCacheEnabled) sizeCache.put(text, size);
        }
        if (size != getTextSize()) super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    private float fittingSize(String text, int width, int height) {
        float low = minTextSize;
        float high = maxTextSize;
        if (fits(text, high, width, height)) return high;
        while (high - low > 0.5f) {
            float mid = (low + high) / 2;
            if (fits(text, mid, width, height)) low = mid; else high = mid;
        }
        return low;
    }

    private boolean fits(String text, float size, int width, int height) {
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(size);
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), true);
        return layout.getLineCount() <= maxLines && layout.getHeight() <= height;
    }
}
