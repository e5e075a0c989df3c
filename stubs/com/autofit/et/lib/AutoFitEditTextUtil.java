package com.autofit.et.lib;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the AutoFitEditText library's helper (not served): refits the text whenever the
 * screen's content changes size, e.g. when the soft keyboard opens or closes.
 */
public final class AutoFitEditTextUtil {
    private AutoFitEditTextUtil() {
    }

    public static void setNormalization(Activity activity, View rootView, AutoFitEditText editText) {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(editText::refit);
    }
}
