/*
 * Binds the trade-record screen's ten views into a KyRecordFragment. Each view is found in the
 * source by id, cast to its field's type and stored on the target. Two of them, the retry button
 * and the date-choice view, also get a debounced click listener that forwards to onViewClicked, so
 * each of those views is both a field and a click source. unbind clears all ten fields and leaves
 * the listeners on the views.
 */
package com.zy.wealthalliance.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zy.wealthalliance.R;

public class KyRecordFragment$$ViewBinder<T extends KyRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing or the view is of the wrong type, findRequiredView or castView throws
    // an exception whose text names this field.
    view = finder.findRequiredView(source, R.id.jyjl_date, "field 'jyjlDate'");
    target.jyjlDate = finder.castView(view, R.id.jyjl_date, "field 'jyjlDate'");
    view = finder.findRequiredView(source, R.id.jyjl_dy_jysl, "field 'jyjlDyJysl'");
    target.jyjlDyJysl = finder.castView(view, R.id.jyjl_dy_jysl, "field 'jyjlDyJysl'");
    view = finder.findRequiredView(source, R.id.jyjl_zr_jysl, "field 'jyjlZrJysl'");
    target.jyjlZrJysl = finder.castView(view, R.id.jyjl_zr_jysl, "field 'jyjlZrJysl'");
    view = finder.findRequiredView(source, R.id.jyjl_recycler, "field 'jyjlRecycler'");
    target.jyjlRecycler = finder.castView(view, R.id.jyjl_recycler, "field 'jyjlRecycler'");
    view = finder.findRequiredView(source, R.id.load_no_message, "field 'loadNoMessage'");
    target.loadNoMessage = finder.castView(view, R.id.load_no_message, "field 'loadNoMessage'");
    view = finder.findRequiredView(source, R.id.load_fail_tv, "field 'loadFailTv'");
    target.loadFailTv = finder.castView(view, R.id.load_fail_tv, "field 'loadFailTv'");
    view = finder.findRequiredView(source, R.id.load_fail_ll, "field 'loadFailLl'");
    target.loadFailLl = finder.castView(view, R.id.load_fail_ll, "field 'loadFailLl'");
    view = finder.findRequiredView(source, R.id.jyjl_refresh, "field 'jyjlRefresh'");
    target.jyjlRefresh = finder.castView(view, R.id.jyjl_refresh, "field 'jyjlRefresh'");
    // The quoted text names both the field and the method because this one lookup serves both the
    // field and the click listener.
    view = finder.findRequiredView(source, R.id.load_fail_btn, "field 'load_fail_btn' and method 'onViewClicked'");
    target.load_fail_btn = finder.castView(view, R.id.load_fail_btn, "field 'load_fail_btn'");
    // After it handles a click, the debounced listener ignores further clicks until the main
    // message queue has run again, so a double tap retries only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jyjl_choose_date, "field 'jyjl_choose_date' and method 'onViewClicked'");
    target.jyjl_choose_date = finder.castView(view, R.id.jyjl_choose_date, "field 'jyjl_choose_date'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The fragment calls ButterKnife.unbind from onDestroy. Its callbacks then treat a null
    // loadFailLl as the sign that a late answer should be dropped.
    target.jyjlDate = null;
    target.jyjlDyJysl = null;
    target.jyjlZrJysl = null;
    target.jyjlRecycler = null;
    target.loadNoMessage = null;
    target.loadFailTv = null;
    target.loadFailLl = null;
    target.jyjlRefresh = null;
    target.load_fail_btn = null;
    target.jyjl_choose_date = null;
  }
}
