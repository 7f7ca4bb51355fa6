/*
 * Feeds a ViewPager a fixed list of page fragments: getItem returns the fragment at that index and
 * getCount returns the list size, so valid positions run from 0 to size minus one.
 */
package com.dorvino.sleep.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页 ViewPager 的 Fragment 适配器
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> mItems;

    public MainFragmentAdapter(FragmentManager fm, List<Fragment> items) {
        // Only the page on screen is moved to resumed; the other pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mItems = items;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }
}
