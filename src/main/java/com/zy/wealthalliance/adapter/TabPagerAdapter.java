/*
 * Serves a fixed list of fragments and titles to a ViewPager through FragmentPagerAdapter.
 * getCount follows the fragment list, so titles must be at least as long as it.
 */
package com.zy.wealthalliance.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles, String action) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        // An empty transaction is committed on the given manager during construction.
        fm.beginTransaction().commit();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        // The item id is the index, which FragmentPagerAdapter uses to tag and reuse fragments.
        // Reordering the list would return the fragment previously stored at that index.
        return position;
    }
}
