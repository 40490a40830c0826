/*
 * Pages a ViewPager through a fixed list of fragments, returning the fragment at each position and
 * counting pages from the list size.
 */
package com.dd2007.app.zhihuiejia.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页物业功能区的分页，每页一个功能网格Fragment
 */
public class TopWyPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public TopWyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages; getItem has no such guard and relies on positions
        // staying below this count.
        return fragments == null ? 0 : fragments.size();
    }
}
