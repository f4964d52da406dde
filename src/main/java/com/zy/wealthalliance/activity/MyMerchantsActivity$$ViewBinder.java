/*
 * Looks up each view the merchants screen uses in the given source, casts it and stores it on the
 * matching field of the target, and routes taps on the back and retry buttons to the target's
 * onClick. bind must run before the target touches any of these fields; unbind later sets the nine
 * view fields to null.
 */
package com.zy.wealthalliance.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

public class MyMerchantsActivity$$ViewBinder<T extends com.zy.wealthalliance.activity.MyMerchantsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent from the source, so a
    // layout lacking any of these ids stops bind instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.my_merchants_refresh, "field 'my_merchants_refresh'");
    target.my_merchants_refresh = finder.castView(view, R.id.my_merchants_refresh, "field 'my_merchants_refresh'");
    view = finder.findRequiredView(source, R.id.my_merchants_recycle, "field 'my_merchants_recycle'");
    target.my_merchants_recycle = finder.castView(view, R.id.my_merchants_recycle, "field 'my_merchants_recycle'");
    view = finder.findRequiredView(source, R.id.my_merchants_all, "field 'my_merchants_all'");
    target.my_merchants_all = finder.castView(view, R.id.my_merchants_all, "field 'my_merchants_all'");
    view = finder.findRequiredView(source, R.id.load_fail_ll, "field 'load_fail_ll'");
    target.load_fail_ll = finder.castView(view, R.id.load_fail_ll, "field 'load_fail_ll'");
    view = finder.findRequiredView(source, R.id.all_content, "field 'all_content'");
    target.all_content = finder.castView(view, R.id.all_content, "field 'all_content'");
    view = finder.findRequiredView(source, R.id.load_fail_tv, "field 'load_fail_tv'");
    target.load_fail_tv = finder.castView(view, R.id.load_fail_tv, "field 'load_fail_tv'");
    // One lookup serves both the field and the click listener, so the description names both uses
    // for the error message.
    view = finder.findRequiredView(source, R.id.load_fail_btn, "field 'load_fail_btn' and method 'onClick'");
    target.load_fail_btn = finder.castView(view, R.id.load_fail_btn, "field 'load_fail_btn'");
    // DebouncingOnClickListener ignores a tap that arrives while a previous one is still pending,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.load_no_message, "field 'load_no_message'");
    target.load_no_message = finder.castView(view, R.id.load_no_message, "field 'load_no_message'");
    // title_back has no field on the target; it is looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay attached to their views.
    target.title_name = null;
    target.my_merchants_refresh = null;
    target.my_merchants_recycle = null;
    target.my_merchants_all = null;
    target.load_fail_ll = null;
    target.all_content = null;
    target.load_fail_tv = null;
    target.load_fail_btn = null;
    target.load_no_message = null;
  }
}
