/*
 * Pages through a fixed list of ready-made Views in a ViewPager. The pager asks instantiateItem to
 * attach a view to its container and destroyItem to detach it. It matches pages back to views by
 * identity in isViewFromObject, and getPageTitle reads a parallel list of titles.
 */
package com.zy.wealthalliance.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zy.wealthalliance.utils.LogUtils;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {
    private ArrayList<View> views;
    private ArrayList<String> titles = new ArrayList<>();

    public BannerPagerAdapter(ArrayList<View> views, ArrayList<String> titles) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        if (views == null) {
            this.views = new ArrayList<View>();
        } else {
            this.views = views;
        }

        // titles is stored as given; if it is null or shorter than views, getPageTitle(position) throws.
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The size check skips removal when the position lies past the end of the list.
        if (views.size() > position) {
            container.removeView(views.get(position));
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LogUtils.log("hsitory", "view.size = " + views.size() + " position = " + position);
        // The stored View itself is added and returned, so isViewFromObject's identity test
        // matches it.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
