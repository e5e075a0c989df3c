package com.solderia.hater.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class DisplayUtils {

    /**
     * Gets the screen pixel size in a 2-member Point object
     *
     * @return A Point object where x is the width of the screen and y is the height of the screen
     */
    public static Point getScreenSize(Context context) {
        // Returns 0 x 0 rather than null when no window service exists. Callers that divide by the
        // size should check for zero.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            return getScreenSize(wm);
        } else {
            return new Point(0, 0);
        }
    }

    /**
     * Gets the screen pixel size in a 2-member Point object
     *
     * @return A Point object where x is the width of the screen and y is the height of the screen
     */
    public static Point getScreenSize(WindowManager wm) {
        // Any exception here also yields 0 x 0.
        try {
            Display display = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            return new Point(metrics.widthPixels, metrics.heightPixels);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new Point(0, 0);
    }

    /**
     * Converts an integer in dp to integer in pixels
     *
     * @param dp The size in dp to convert
     * @return Corresponding size in pixels
     */
    public static int dpToPx(int dp) {
        // Uses system-wide metrics, not those of a context, and truncates: 3 dp at density 2.625
        // is 7.875, returned as 7.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int measureTextHeight(TextView textView) {
        // The current width is the upper bound and the height is unlimited. Before layout getWidth
        // is 0, so the height is measured for zero width. This also replaces the view's measured
        // size until its next layout pass.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(textView.getWidth(), View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(widthSpec, heightSpec);
        return textView.getMeasuredHeight();
    }

}
