/*
 * Wires EarningsActivity's views from its layout. bind looks up each id and stores the result in
 * the matching field of the target. It also sends clicks on six views to the target's single
 * onClick(View), which switches on the view id. unbind clears the ten stored fields. The three
 * click-only views (sy_tx, title_right, load_fail_btn) are never stored, so unbind has nothing to
 * clear for them.
 */
package com.zy.wealthalliance.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

public class EarningsActivity$$ViewBinder<T extends EarningsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout, and the quoted text
    // names the field or method in the error. This one view is both stored in a field and given a
    // click listener.
    view = finder.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onClick'");
    target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
    // DebouncingOnClickListener drops a repeat click that arrives while the previous one is still
    // pending, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title_name = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'title_name'"), R.id.title_name, "field 'title_name'");
    target.tv_ljsr = finder.castView(finder.findRequiredView(source, R.id.tv_ljsr, "field 'tv_ljsr'"), R.id.tv_ljsr, "field 'tv_ljsr'");
    target.sy_zhye = finder.castView(finder.findRequiredView(source, R.id.sy_zhye, "field 'sy_zhye'"), R.id.sy_zhye, "field 'sy_zhye'");
    target.sy_zs = finder.castView(finder.findRequiredView(source, R.id.sy_zs, "field 'sy_zs'"), R.id.sy_zs, "field 'sy_zs'");
    target.sy_hhr = finder.castView(finder.findRequiredView(source, R.id.sy_hhr, "field 'sy_hhr'"), R.id.sy_hhr, "field 'sy_hhr'");
    target.sy_recyclew = finder.castView(finder.findRequiredView(source, R.id.sy_recyclew, "field 'sy_recyclew'"), R.id.sy_recyclew, "field 'sy_recyclew'");
    view = finder.findRequiredView(source, R.id.platform_tv, "field 'platform_tv' and method 'onClick'");
    target.platform_tv = finder.castView(view, R.id.platform_tv, "field 'platform_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.load_fail_ll = finder.castView(finder.findRequiredView(source, R.id.load_fail_ll, "field 'load_fail_ll'"), R.id.load_fail_ll, "field 'load_fail_ll'");
    view = finder.findRequiredView(source, R.id.earning_sel, "field 'earning_sel' and method 'onClick'");
    target.earning_sel = finder.castView(view, R.id.earning_sel, "field 'earning_sel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // sy_tx, title_right and load_fail_btn only get listeners; the activity keeps no field for
    // them.
    view = finder.findRequiredView(source, R.id.sy_tx, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.load_fail_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the view fields so the target stops referring to the views. The listeners set in bind
   * stay on the views.
   */
  @Override public void unbind(T target) {
    target.title_back = null;
    target.title_name = null;
    target.tv_ljsr = null;
    target.sy_zhye = null;
    target.sy_zs = null;
    target.sy_hhr = null;
    target.sy_recyclew = null;
    target.platform_tv = null;
    target.load_fail_ll = null;
    target.earning_sel = null;
  }
}
