/*
 * Binds HandleCardStrategyActivity's views and click handling through ButterKnife. bind looks up
 * each required view in source by id and casts it into the matching field of target. It also
 * attaches debouncing click listeners that forward to target.onClick, and unbind nulls the same
 * six fields again. bind has to run before the activity reads any of these fields.
 * findRequiredView throws when an id is missing from the layout, so every id named here must exist
 * there.
 */
package com.zy.wealthalliance.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

public class HandleCardStrategyActivity$$ViewBinder<T extends HandleCardStrategyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup, so each listener is attached to the view from the
        // lookup just before it.
        View view;
        view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
        target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
        view = finder.findRequiredView(source, R.id.our_classroom_refresh, "field 'our_classroom_refresh'");
        target.our_classroom_refresh = finder.castView(view, R.id.our_classroom_refresh, "field 'our_classroom_refresh'");
        view = finder.findRequiredView(source, R.id.our_classroom_recycle, "field 'our_classroom_recycle'");
        target.our_classroom_recycle = finder.castView(view, R.id.our_classroom_recycle, "field 'our_classroom_recycle'");
        view = finder.findRequiredView(source, R.id.load_fail_ll, "field 'load_fail_ll'");
        target.load_fail_ll = finder.castView(view, R.id.load_fail_ll, "field 'load_fail_ll'");
        view = finder.findRequiredView(source, R.id.load_fail_tv, "field 'load_fail_tv'");
        target.load_fail_tv = finder.castView(view, R.id.load_fail_tv, "field 'load_fail_tv'");
        // load_fail_btn is both stored in a field and given a click listener, so one lookup serves
        // the cast and the listener.
        view = finder.findRequiredView(source, R.id.load_fail_btn, "field 'load_fail_btn' and method 'onClick'");
        target.load_fail_btn = finder.castView(view, R.id.load_fail_btn, "field 'load_fail_btn'");
        // DebouncingOnClickListener drops a tap that comes straight after another accepted tap, so
        // a quick double tap on retry sends one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // title_back gets a listener but no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared. The listeners stay on the views and still point at target.
        target.title_name = null;
        target.our_classroom_refresh = null;
        target.our_classroom_recycle = null;
        target.load_fail_ll = null;
        target.load_fail_tv = null;
        target.load_fail_btn = null;
    }
}
