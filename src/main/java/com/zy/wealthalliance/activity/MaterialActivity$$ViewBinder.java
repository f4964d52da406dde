/*
 * Binds MaterialActivity's view fields to views looked up by id in the source, and sends clicks on
 * the retry button and the back view to the activity's onClick through debouncing listeners. bind
 * must run before the activity touches any of these fields, and unbind clears them again; each
 * lookup uses findRequiredView, so a missing id fails at bind time instead of leaving a null
 * field.
 */
package com.zy.wealthalliance.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

public class MaterialActivity$$ViewBinder<T extends com.zy.wealthalliance.activity.MaterialActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.title_name = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'title_name'"), R.id.title_name, "field 'title_name'");
        target.our_classroom_refresh = finder.castView(finder.findRequiredView(source, R.id.our_classroom_refresh, "field 'our_classroom_refresh'"), R.id.our_classroom_refresh, "field 'our_classroom_refresh'");
        target.our_classroom_recycle = finder.castView(finder.findRequiredView(source, R.id.our_classroom_recycle, "field 'our_classroom_recycle'"), R.id.our_classroom_recycle, "field 'our_classroom_recycle'");
        target.load_fail_ll = finder.castView(finder.findRequiredView(source, R.id.load_fail_ll, "field 'load_fail_ll'"), R.id.load_fail_ll, "field 'load_fail_ll'");
        target.load_fail_tv = finder.castView(finder.findRequiredView(source, R.id.load_fail_tv, "field 'load_fail_tv'"), R.id.load_fail_tv, "field 'load_fail_tv'");
        // The retry button is looked up once and that view serves both the field and the listener,
        // so clicks come from the same view the field holds.
        View view = finder.findRequiredView(source, R.id.load_fail_btn, "field 'load_fail_btn' and method 'onClick'");
        target.load_fail_btn = finder.castView(view, R.id.load_fail_btn, "field 'load_fail_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        ((View) finder.findRequiredView(source, R.id.title_back, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Only the six fields are set to null; the click listeners stay attached to their views.
     */
    public void unbind(T target) {
        target.title_name = null;
        target.our_classroom_refresh = null;
        target.our_classroom_recycle = null;
        target.load_fail_ll = null;
        target.load_fail_tv = null;
        target.load_fail_btn = null;
    }
}
