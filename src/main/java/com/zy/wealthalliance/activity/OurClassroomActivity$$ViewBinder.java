/*
 * Connects OurClassroomActivity's views for ButterKnife. bind looks up seven required views in
 * source by resource id and casts each into the matching field of target. It also gives three
 * views a debouncing click listener that forwards the click to target.onClick: load_fail_btn,
 * Bk_img and title_back. unbind sets the seven fields back to null and leaves the listeners in
 * place.
 */
package com.zy.wealthalliance.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

public class OurClassroomActivity$$ViewBinder<T extends com.zy.wealthalliance.activity.OurClassroomActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.bk_refresh, "field 'bk_refresh'");
    target.bk_refresh = finder.castView(view, R.id.bk_refresh, "field 'bk_refresh'");
    view = finder.findRequiredView(source, R.id.bk_recycle, "field 'bk_recycle'");
    target.bk_recycle = finder.castView(view, R.id.bk_recycle, "field 'bk_recycle'");
    view = finder.findRequiredView(source, R.id.load_fail_ll, "field 'load_fail_ll'");
    target.load_fail_ll = finder.castView(view, R.id.load_fail_ll, "field 'load_fail_ll'");
    view = finder.findRequiredView(source, R.id.load_fail_tv, "field 'load_fail_tv'");
    target.load_fail_tv = finder.castView(view, R.id.load_fail_tv, "field 'load_fail_tv'");
    // This view is both stored in a field and given a listener, so the same lookup serves both;
    // Bk_img below is handled the same way.
    view = finder.findRequiredView(source, R.id.load_fail_btn, "field 'load_fail_btn' and method 'onClick'");
    target.load_fail_btn = finder.castView(view, R.id.load_fail_btn, "field 'load_fail_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.Bk_img, "field 'Bk_img' and method 'onClick'");
    target.Bk_img = finder.castView(view, R.id.Bk_img, "field 'Bk_img'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The back button is looked up only for its listener, so it has no field and unbind does not
    // touch it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.title_name = null;
    target.bk_refresh = null;
    target.bk_recycle = null;
    target.load_fail_ll = null;
    target.load_fail_tv = null;
    target.load_fail_btn = null;
    target.Bk_img = null;
  }
}
