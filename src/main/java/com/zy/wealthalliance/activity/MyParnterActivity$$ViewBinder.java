/*
 * Connects MyParnterActivity's views for ButterKnife. bind looks up each required view in source
 * by its resource id and casts it into the matching field of target. It also sends clicks on the
 * back button to target.onClick through a debouncing listener. unbind sets the same four fields
 * back to null so the activity no longer holds those views.
 */
package com.zy.wealthalliance.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

public class MyParnterActivity$$ViewBinder<T extends com.zy.wealthalliance.activity.MyParnterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails bind at once when the id is missing from source, so the fields below
    // are non-null after a successful bind.
    view = finder.findRequiredView(source, R.id.custom_indicator, "field 'custom_indicator'");
    target.custom_indicator = finder.castView(view, R.id.custom_indicator, "field 'custom_indicator'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tab_layout'");
    target.tab_layout = finder.castView(view, R.id.tab_layout, "field 'tab_layout'");
    view = finder.findRequiredView(source, R.id.my_partner_viewpager, "field 'my_partner_viewpager'");
    target.my_partner_viewpager = finder.castView(view, R.id.my_partner_viewpager, "field 'my_partner_viewpager'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    // The back button gets only a click listener and no field, which is why unbind has nothing to
    // clear for it.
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
    target.custom_indicator = null;
    target.tab_layout = null;
    target.my_partner_viewpager = null;
    target.title_name = null;
  }
}
