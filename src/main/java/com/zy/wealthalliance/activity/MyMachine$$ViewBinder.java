/*
 * Binds MyMachine's annotated views once its layout is set. bind looks up each required view in
 * source, casts it into the matching target field, and attaches click listeners that forward to
 * target.onClick. unbind clears the same fields again, so the activity stops holding those views.
 */
package com.zy.wealthalliance.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.view.TabCursorView;

public class MyMachine$$ViewBinder<T extends MyMachine> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every view
    // listed here must exist in the layout that source holds.
    view = finder.findRequiredView(source, R.id.custom_indicator, "field 'custom_indicator'");
    target.custom_indicator = finder.castView(view, R.id.custom_indicator, "field 'custom_indicator'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tab_layout'");
    target.tab_layout = finder.castView(view, R.id.tab_layout, "field 'tab_layout'");
    view = finder.findRequiredView(source, R.id.my_partner_viewpager, "field 'my_partner_viewpager'");
    target.my_partner_viewpager = finder.castView(view, R.id.my_partner_viewpager, "field 'my_partner_viewpager'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    // title_search both fills a field and gets a click listener, so its description names both
    // uses.
    view = finder.findRequiredView(source, R.id.title_search, "field 'title_search' and method 'onClick'");
    target.title_search = finder.castView(view, R.id.title_search, "field 'title_search'");
    // DebouncingOnClickListener is the ButterKnife listener that drops a second click arriving
    // right after the first, so quick double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // title_back has no field; it is looked up only so its clicks reach onClick.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the fields are nulled here; the listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.custom_indicator = null;
    target.tab_layout = null;
    target.my_partner_viewpager = null;
    target.title_name = null;
    target.title_search = null;
  }
}
