/*
 * Supplies a ViewPager with a fixed list of fragments by position and a parallel list of tab
 * titles, also read by position.
 */
package com.dd2007.app.zhihuiejia.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的Fragment分页，标题供TabLayout等选项卡显示
 */
public class ShopsPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public ShopsPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be null or shorter than the fragment list, and a missing title becomes an
        // empty string; for example, three fragments with two titles give the third tab "".
        return titles != null && position < titles.size() ? titles.get(position) : "";
    }
}
