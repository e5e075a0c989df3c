/*
 * Four-page main pager holding, in order, the profile, hater mode, dater mode and chat pages. Each
 * page is built fresh from the app user id and the push notification given to the constructor.
 * FragmentStatePagerAdapter decides when getItem runs. instantiateItem only checks that whatever
 * page it returns is a BaseNavigationFragment.
 */
package com.solderia.hater.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.solderia.hater.models.PushNotification;
import com.solderia.hater.ui.fragments.BaseNavigationFragment;
import com.solderia.hater.ui.fragments.ChatFragment;
import com.solderia.hater.ui.fragments.DaterModeFragment;
import com.solderia.hater.ui.fragments.HaterModeFragment;
import com.solderia.hater.ui.fragments.ProfileFragment;

/**
 * Adapter used to render the main {@link android.support.v4.view.ViewPager}
 */
public class HaterMainPager extends FragmentStatePagerAdapter {

    private static final int PAGE_COUNT = 4;
    private final PushNotification pushNotification;
    /**
     * Set once in the constructor and passed to the profile and chat pages.
     */
    private int appUserId;

    public HaterMainPager(FragmentManager fm, int appUserId, PushNotification pushNotification) {
        super(fm);
        this.appUserId = appUserId;
        this.pushNotification = pushNotification;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return ProfileFragment.newInstance(appUserId, appUserId);
            case 1:
                // The same pushNotification object goes to pages 1, 2 and 3; page 0 does not
                // receive it.
                return HaterModeFragment.newInstance(pushNotification);
            case 2:
                return DaterModeFragment.newInstance(pushNotification);
            case 3:
                return ChatFragment.newInstance(appUserId, pushNotification);
            default:
                // Only reachable for a position outside 0 to 3, which getCount never reports.
                throw new IllegalArgumentException("Unknown position:" + position);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            // Every page fragment must extend BaseNavigationFragment, or this rethrows with a
            // message naming the required type.
            return (BaseNavigationFragment) super.instantiateItem(container, position);
        } catch (ClassCastException e) {
            throw new ClassCastException("Only BaseNavigationFragment is supported in HaterMainPager");
        }
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of cases in getItem, positions 0 to 3.
        return PAGE_COUNT;
    }
}
