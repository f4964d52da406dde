/*
 * Connects MyOrderActivity's annotated fields and its click handler to the inflated layout. bind
 * looks up each view by id through the finder, casts it to the field's type and stores it on the
 * target, then routes taps on the back button to the target's onClick. unbind clears the four
 * stored fields again.
 */
package com.zy.wealthalliance.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.custom_indicator, "field 'custom_indicator'");
    target.custom_indicator = finder.castView(view, R.id.custom_indicator, "field 'custom_indicator'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tab_layout'");
    target.tab_layout = finder.castView(view, R.id.tab_layout, "field 'tab_layout'");
    view = finder.findRequiredView(source, R.id.my_partner_viewpager, "field 'my_partner_viewpager'");
    target.my_partner_viewpager = finder.castView(view, R.id.my_partner_viewpager, "field 'my_partner_viewpager'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    // No field keeps this view, so unbind has nothing to clear for it. The debouncing wrapper
    // drops a tap that follows another too closely, so onClick runs once per quick double tap.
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
    target.custom_indicator = null;
    target.tab_layout = null;
    target.my_partner_viewpager = null;
    target.title_name = null;
  }
}
