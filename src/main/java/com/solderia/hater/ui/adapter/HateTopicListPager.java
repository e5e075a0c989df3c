/*
 * Two-page pager for the topic lists. Page 0 holds hated topics and page 1 holds loved ones, each
 * a new HateTopicListFragment built for its AnswerValue. Page titles come from a string array
 * resource, read once in the constructor and indexed by position.
 */
package com.solderia.hater.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.solderia.hater.R;
import com.solderia.hater.models.enums.AnswerValue;
import com.solderia.hater.ui.fragments.HateTopicListFragment;

/**
 * Adapter used to render the {@link android.support.v4.view.ViewPager} for {@link HateTopicListFragment}
 */
public class HateTopicListPager extends FragmentStatePagerAdapter {
    private static final int PAGE_COUNT = 2;
    private final String[] pageTitles;

    public HateTopicListPager(Context context, FragmentManager fm) {
        super(fm);
        // The array needs at least PAGE_COUNT entries, or getPageTitle throws for the later pages.
        pageTitles = context.getResources().getStringArray(R.array.top_hates_page_titles);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return HateTopicListFragment.newInstance(AnswerValue.HATE);
            case 1:
                return HateTopicListFragment.newInstance(AnswerValue.LOVE);
            default:
                // Only reachable for positions outside 0 and 1, which getCount never reports.
                throw new IllegalArgumentException("Unknown position:" + position);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            // The cast makes sure every page, whether created or restored, is a
            // HateTopicListFragment; any other type raises a ClassCastException with this clearer
            // message.
            return (HateTopicListFragment) super.instantiateItem(container, position);
        } catch (ClassCastException e) {
            throw new ClassCastException("Only HateTopicListFragment is supported in HateTopicListPager");
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
