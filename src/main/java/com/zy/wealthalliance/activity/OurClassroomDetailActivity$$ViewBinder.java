/*
 * Connects the views of OurClassroomDetailActivity's layout to its fields and routes two clicks to
 * its onClick. bind finds each id with findRequiredView, casts it to the field's type with
 * castView and assigns it. The text passed with each lookup names the field or method that id
 * serves. unbind clears the same six fields afterwards.
 */
package com.zy.wealthalliance.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

public class OurClassroomDetailActivity$$ViewBinder<T extends OurClassroomDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.load_fail_btn, "field 'load_fail_btn' and method 'onClick'");
    target.load_fail_btn = finder.castView(view, R.id.load_fail_btn, "field 'load_fail_btn'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeat taps, then sends the click to the
    // activity's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // title_back has no field in the activity, so it is looked up only to attach the listener, and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears exactly the fields bind assigned; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.title_name = null;
    target.our_classroom_refresh = null;
    target.our_classroom_recycle = null;
    target.load_fail_ll = null;
    target.load_fail_tv = null;
    target.load_fail_btn = null;
  }
}
