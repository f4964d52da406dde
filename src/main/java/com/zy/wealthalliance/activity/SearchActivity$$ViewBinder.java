/*
 * Binds the search screen's views and clicks to a SearchActivity. bind looks up the input, result
 * list, empty-result notice and refresh layout and casts them into the activity's fields. It then
 * attaches a click listener to three more views that forwards to the activity's onClick. unbind
 * clears the four fields that bind set.
 */
package com.zy.wealthalliance.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each findRequiredView fails with the quoted description in its message when the layout
        // lacks the id. castView then casts to the type of the receiving field.
        target.search_msg = finder.castView(finder.findRequiredView(source, R.id.search_msg, "field 'search_msg'"), R.id.search_msg, "field 'search_msg'");
        target.search_recyclerview_list = finder.castView(finder.findRequiredView(source, R.id.search_recyclerview_list, "field 'search_recyclerview_list'"), R.id.search_recyclerview_list, "field 'search_recyclerview_list'");
        target.search_recyclerview_notice = finder.castView(finder.findRequiredView(source, R.id.search_recyclerview_notice, "field 'search_recyclerview_notice'"), R.id.search_recyclerview_notice, "field 'search_recyclerview_notice'");
        target.search_refresh = finder.castView(finder.findRequiredView(source, R.id.search_refresh, "field 'search_refresh'"), R.id.search_refresh, "field 'search_refresh'");
        // search_back, search_fengexian and search_btn_go have no field on the activity. They are
        // looked up only to attach click forwarding.
        View view = finder.findRequiredView(source, R.id.search_back, "method 'onClick'");
        // The debouncing listener filters rapid repeat clicks before forwarding to target.onClick,
        // which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.search_fengexian, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.search_btn_go, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.search_msg = null;
        target.search_recyclerview_list = null;
        target.search_recyclerview_notice = null;
        target.search_refresh = null;
    }
}
