package com.solderia.hater.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solderia.hater.ui.fragments.IntroFragment;

/**
 * Pages of the login screen's intro: one IntroFragment per page, matching the four indicator
 * dots and backgrounds of LoginActivity.
 */
public class IntroAdapter extends FragmentPagerAdapter {

    private static final int PAGE_COUNT = 4;

    public IntroAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return IntroFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
