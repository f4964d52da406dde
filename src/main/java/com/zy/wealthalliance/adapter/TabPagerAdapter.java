package com.zy.wealthalliance.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.h;
import android.support.v4.app.k;

import java.util.List;

/**
 * Pager over a fixed fragment list with one title per page; titles must be at least as long as
 * fragments.
 */
public class TabPagerAdapter extends k {
    private String[] titles;
    private List<Fragment> fragments;

    public TabPagerAdapter(h fm, List<Fragment> fragments, String[] titles, String action) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        fm.a().d();
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int b() {
        return fragments.size();
    }

    @Override
    public CharSequence c(int position) {
        // A titles array shorter than the fragment list throws ArrayIndexOutOfBoundsException
        // here.
        return titles[position];
    }

    @Override
    public long b(int position) {
        return position;
    }
}
