/*
 * Connects a WithdrawalActivity to its layout. Fifteen views, from title_name through
 * withdrawal_account_card, are looked up by id and cast into the activity's fields. Clicks on the
 * submit and back views go through debouncing listeners to the activity's onClick. unbind nulls
 * the same fifteen fields, and the layout must contain every id listed or bind fails.
 */
package com.zy.wealthalliance.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

public class WithdrawalActivity$$ViewBinder<T extends WithdrawalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is filled in two steps. First comes a required lookup, which fails with the
    // quoted description if the id is absent. Then comes a cast to the field's declared type,
    // which fails with the same description if the view is of another kind.
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.withdrawal_all, "field 'withdrawal_all'");
    target.withdrawal_all = finder.castView(view, R.id.withdrawal_all, "field 'withdrawal_all'");
    view = finder.findRequiredView(source, R.id.withdrawal_act, "field 'withdrawal_act'");
    target.withdrawal_act = finder.castView(view, R.id.withdrawal_act, "field 'withdrawal_act'");
    view = finder.findRequiredView(source, R.id.withdrawal_profit, "field 'withdrawal_profit'");
    target.withdrawal_profit = finder.castView(view, R.id.withdrawal_profit, "field 'withdrawal_profit'");
    view = finder.findRequiredView(source, R.id.withdrawal_card, "field 'withdrawal_card'");
    target.withdrawal_card = finder.castView(view, R.id.withdrawal_card, "field 'withdrawal_card'");
    view = finder.findRequiredView(source, R.id.withdrawal_name, "field 'withdrawal_name'");
    target.withdrawal_name = finder.castView(view, R.id.withdrawal_name, "field 'withdrawal_name'");
    view = finder.findRequiredView(source, R.id.withdrawal_branch, "field 'withdrawal_branch'");
    target.withdrawal_branch = finder.castView(view, R.id.withdrawal_branch, "field 'withdrawal_branch'");
    view = finder.findRequiredView(source, R.id.withdrawal_tax, "field 'withdrawal_tax'");
    target.withdrawal_tax = finder.castView(view, R.id.withdrawal_tax, "field 'withdrawal_tax'");
    view = finder.findRequiredView(source, R.id.withdrawal_money, "field 'withdrawal_money'");
    target.withdrawal_money = finder.castView(view, R.id.withdrawal_money, "field 'withdrawal_money'");
    // withdrawal_submit is the only view here that is both a field and a click source, so one
    // lookup serves both and its description names both.
    view = finder.findRequiredView(source, R.id.withdrawal_submit, "field 'withdrawal_submit' and method 'onClick'");
    target.withdrawal_submit = finder.castView(view, R.id.withdrawal_submit, "field 'withdrawal_submit'");
    // The debouncing listener drops a tap that comes before the previous tap's re-enable has run,
    // so a quick double press reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    // The remaining fields are bound after the submit listener is attached. Each lookup reads its
    // own id, so their order does not change what gets bound.
    view = finder.findRequiredView(source, R.id.withdrawal_result, "field 'withdrawal_result'");
    target.withdrawal_result = finder.castView(view, R.id.withdrawal_result, "field 'withdrawal_result'");
    view = finder.findRequiredView(source, R.id.withdrawal_tx_money, "field 'withdrawal_tx_money'");
    target.withdrawal_tx_money = finder.castView(view, R.id.withdrawal_tx_money, "field 'withdrawal_tx_money'");
    view = finder.findRequiredView(source, R.id.withdrawal_tax_money, "field 'withdrawal_tax_money'");
    target.withdrawal_tax_money = finder.castView(view, R.id.withdrawal_tax_money, "field 'withdrawal_tax_money'");
    view = finder.findRequiredView(source, R.id.withdrawal_account_money, "field 'withdrawal_account_money'");
    target.withdrawal_account_money = finder.castView(view, R.id.withdrawal_account_money, "field 'withdrawal_account_money'");
    view = finder.findRequiredView(source, R.id.withdrawal_account_card, "field 'withdrawal_account_card'");
    target.withdrawal_account_card = finder.castView(view, R.id.withdrawal_account_card, "field 'withdrawal_account_card'");
    // The back view is required for its click only. It is never stored, so unbind does not touch
    // it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls all fifteen fields, the same set bind filled, so the activity no longer holds the views;
   * the listeners on submit and back stay attached.
   */
  @Override public void unbind(T target) {
    target.title_name = null;
    target.withdrawal_all = null;
    target.withdrawal_act = null;
    target.withdrawal_profit = null;
    target.withdrawal_card = null;
    target.withdrawal_name = null;
    target.withdrawal_branch = null;
    target.withdrawal_tax = null;
    target.withdrawal_money = null;
    target.withdrawal_submit = null;
    target.withdrawal_result = null;
    target.withdrawal_tx_money = null;
    target.withdrawal_tax_money = null;
    target.withdrawal_account_money = null;
    target.withdrawal_account_card = null;
  }
}
