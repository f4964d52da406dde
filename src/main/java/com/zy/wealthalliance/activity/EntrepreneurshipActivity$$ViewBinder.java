/*
 * Wires EntrepreneurshipActivity's list, refresh layout, failure layout and title from its layout.
 * Clicks on the retry and back buttons go to the target's onClick. unbind clears the four stored
 * fields.
 */
package com.zy.wealthalliance.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

public class EntrepreneurshipActivity$$ViewBinder<T extends EntrepreneurshipActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The field cy_recyclew is filled from the id cy_recycle; the names differ, and the id must
    // match the @Bind in the activity.
    target.cy_recyclew = finder.castView(finder.findRequiredView(source, R.id.cy_recycle, "field 'cy_recyclew'"), R.id.cy_recycle, "field 'cy_recyclew'");
    target.load_fail_ll = finder.castView(finder.findRequiredView(source, R.id.load_fail_ll, "field 'load_fail_ll'"), R.id.load_fail_ll, "field 'load_fail_ll'");
    target.cy_refresh = finder.castView(finder.findRequiredView(source, R.id.cy_refresh, "field 'cy_refresh'"), R.id.cy_refresh, "field 'cy_refresh'");
    target.title_name = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'title_name'"), R.id.title_name, "field 'title_name'");
    View view;
    // These two views only get debounced click listeners, and no field keeps them.
    view = finder.findRequiredView(source, R.id.load_fail_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears only the stored fields; the listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.cy_recyclew = null;
    target.load_fail_ll = null;
    target.cy_refresh = null;
    target.title_name = null;
  }
}
