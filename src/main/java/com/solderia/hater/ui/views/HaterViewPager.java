package com.solderia.hater.ui.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The main screen's pager of the four tabs.
 */
public class HaterViewPager extends ViewPager {

    public HaterViewPager(Context context) {
        super(context);
    }

    public HaterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
