/*
 * Fills DemandDetailFragment's tab strip and pager fields by looking each view up by id. A missing
 * id or wrong view type fails with the quoted field name, and unbind nulls both fields again.
 */
package com.zy.wealthalliance.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zy.wealthalliance.R;

public class DemandDetailFragment$$ViewBinder<T extends DemandDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.demand_detail_tb, "field 'demandDetailTb'");
    target.demandDetailTb = finder.castView(view, R.id.demand_detail_tb, "field 'demandDetailTb'");
    view = finder.findRequiredView(source, R.id.demand_detail_vp, "field 'demandDetailVp'");
    target.demandDetailVp = finder.castView(view, R.id.demand_detail_vp, "field 'demandDetailVp'");
  }

  @Override public void unbind(T target) {
    target.demandDetailTb = null;
    target.demandDetailVp = null;
  }
}
