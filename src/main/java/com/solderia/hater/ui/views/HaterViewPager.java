package com.solderia.hater.ui.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The main screen's pager of the four tabs. It pages only through its tabs (setCurrentItem), not by
 * touch: a drag goes to the tab's horizontal card stack.
 */
public class HaterViewPager extends ViewPager {

    public HaterViewPager(Context context) {
        super(context);
    }

    public HaterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
