/*
 * Binds the three views of a DemandDetailActivity by ID and calls its onViewClicked when
 * title_back is clicked. bind must run after the layout is set, because findRequiredView fails
 * when an ID is missing. unbind clears the three fields again.
 */
package com.zy.wealthalliance.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

public class DemandDetailActivity$$ViewBinder<T extends DemandDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.demand_detail_tb, "field 'demandDetailTb'");
    target.demandDetailTb = finder.castView(view, R.id.demand_detail_tb, "field 'demandDetailTb'");
    view = finder.findRequiredView(source, R.id.demand_detail_vp, "field 'demandDetailVp'");
    target.demandDetailVp = finder.castView(view, R.id.demand_detail_vp, "field 'demandDetailVp'");
    // title_back is not stored in a field; it only gets a listener that drops rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * The title_back listener is left attached; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.titleName = null;
    target.demandDetailTb = null;
    target.demandDetailVp = null;
  }
}
