/*
 * Connects EarningsFragment to its layout. Each required view is looked up by id, cast to the
 * field's declared type and stored, and the quoted description goes into the error if the lookup
 * or cast fails. All click handlers forward to the same onClick, which tells the views apart by
 * id.
 */
package com.zy.wealthalliance.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

/**
 * Binds ten view fields and routes clicks on title_right, title_left, sy_tx and load_fail_btn to
 * onClick. sy_tx and load_fail_btn are bound for clicks only, and every id must exist in the bound
 * layout.
 */
public class EarningsFragment$$ViewBinder<T extends EarningsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in this order, so the first missing id in the sequence is the one reported.
    view = finder.findRequiredView(source, R.id.title_back, "field 'title_back'");
    target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    // ButterKnife's debouncing listener drops a click that arrives while another debounced click
    // is still being handled in the same main-loop pass, across all such views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ljsr, "field 'tv_ljsr'");
    target.tv_ljsr = finder.castView(view, R.id.tv_ljsr, "field 'tv_ljsr'");
    view = finder.findRequiredView(source, R.id.sy_zhye, "field 'sy_zhye'");
    target.sy_zhye = finder.castView(view, R.id.sy_zhye, "field 'sy_zhye'");
    view = finder.findRequiredView(source, R.id.sy_zs, "field 'sy_zs'");
    target.sy_zs = finder.castView(view, R.id.sy_zs, "field 'sy_zs'");
    view = finder.findRequiredView(source, R.id.sy_hhr, "field 'sy_hhr'");
    target.sy_hhr = finder.castView(view, R.id.sy_hhr, "field 'sy_hhr'");
    view = finder.findRequiredView(source, R.id.sy_recyclew, "field 'sy_recyclew'");
    target.sy_recyclew = finder.castView(view, R.id.sy_recyclew, "field 'sy_recyclew'");
    view = finder.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onClick'");
    target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.load_fail_ll, "field 'load_fail_ll'");
    target.load_fail_ll = finder.castView(view, R.id.load_fail_ll, "field 'load_fail_ll'");
    // There is no field for sy_tx, so the view is only needed long enough to attach the listener.
    view = finder.findRequiredView(source, R.id.sy_tx, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Same handler as above; onClick maps load_fail_btn to a fresh platform request.
    view = finder.findRequiredView(source, R.id.load_fail_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only clears the fields. The click listeners stay attached to the views and still hold the
   * target.
   */
  @Override
  public void unbind(T target) {
    target.title_back = null;
    target.title_name = null;
    target.title_right = null;
    target.tv_ljsr = null;
    target.sy_zhye = null;
    target.sy_zs = null;
    target.sy_hhr = null;
    target.sy_recyclew = null;
    target.title_left = null;
    target.load_fail_ll = null;
  }
}
