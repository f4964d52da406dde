/*
 * Binds the withdrawal-record screen's views into the activity's fields and routes two button
 * clicks to its onClick. bind looks up each view ID in source, casts it to the field's type and
 * assigns it. A missing view fails with the quoted description. load_fail_btn gets both a field
 * and a listener, while title_back only gets a listener. unbind clears the fields that bind set,
 * so the activity stops holding view references.
 */
package com.zy.wealthalliance.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

public class WithdrawalRecordActivity$$ViewBinder<T extends com.zy.wealthalliance.activity.WithdrawalRecordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after the layout holding these IDs is in place; otherwise the first required lookup
   * fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.withdrawal_record_refresh, "field 'withdrawal_record_refresh'");
    target.withdrawal_record_refresh = finder.castView(view, R.id.withdrawal_record_refresh, "field 'withdrawal_record_refresh'");
    view = finder.findRequiredView(source, R.id.withdrawal_record_recycle, "field 'withdrawal_record_recycle'");
    target.withdrawal_record_recycle = finder.castView(view, R.id.withdrawal_record_recycle, "field 'withdrawal_record_recycle'");
    view = finder.findRequiredView(source, R.id.withdrawal_record_month, "field 'withdrawal_record_month'");
    target.withdrawal_record_month = finder.castView(view, R.id.withdrawal_record_month, "field 'withdrawal_record_month'");
    view = finder.findRequiredView(source, R.id.withdrawal_record_money, "field 'withdrawal_record_money'");
    target.withdrawal_record_money = finder.castView(view, R.id.withdrawal_record_money, "field 'withdrawal_record_money'");
    view = finder.findRequiredView(source, R.id.load_fail_ll, "field 'load_fail_ll'");
    target.load_fail_ll = finder.castView(view, R.id.load_fail_ll, "field 'load_fail_ll'");
    view = finder.findRequiredView(source, R.id.all_content, "field 'all_content'");
    target.all_content = finder.castView(view, R.id.all_content, "field 'all_content'");
    view = finder.findRequiredView(source, R.id.load_fail_tv, "field 'load_fail_tv'");
    target.load_fail_tv = finder.castView(view, R.id.load_fail_tv, "field 'load_fail_tv'");
    // The description mentions both the field and the method because this view is assigned and
    // also given a click listener.
    view = finder.findRequiredView(source, R.id.load_fail_btn, "field 'load_fail_btn' and method 'onClick'");
    target.load_fail_btn = finder.castView(view, R.id.load_fail_btn, "field 'load_fail_btn'");
    // The debouncing listener drops rapid repeat taps, so one tap on retry does not fire several
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.load_no_message, "field 'load_no_message'");
    target.load_no_message = finder.castView(view, R.id.load_no_message, "field 'load_no_message'");
    // title_back has no field, so unbind has nothing to clear for it, and its listener stays on
    // the view.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the fields are reset; listeners set in bind remain attached to their views.
   */
  @Override public void unbind(T target) {
    target.title_name = null;
    target.withdrawal_record_refresh = null;
    target.withdrawal_record_recycle = null;
    target.withdrawal_record_month = null;
    target.withdrawal_record_money = null;
    target.load_fail_ll = null;
    target.all_content = null;
    target.load_fail_tv = null;
    target.load_fail_btn = null;
    target.load_no_message = null;
  }
}
