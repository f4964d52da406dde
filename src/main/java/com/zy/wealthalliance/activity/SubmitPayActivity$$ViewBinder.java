/*
 * Binds the views of SubmitPayActivity for ButterKnife: bind finds each required view by id, casts
 * it to its field's type and stores it in the activity, and attaches debounced listeners that
 * forward clicks to the activity's onClick. unbind clears only those stored fields.
 */
package com.zy.wealthalliance.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

public class SubmitPayActivity$$ViewBinder<T extends SubmitPayActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The single local view is overwritten for every id, so each lookup must be used by the next
     * cast or listener call before the next lookup. findRequiredView fails with the given
     * description if an id is absent from the layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
        target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
        view = finder.findRequiredView(source, R.id.submit_pay_orderNo, "field 'submit_pay_orderNo'");
        target.submit_pay_orderNo = finder.castView(view, R.id.submit_pay_orderNo, "field 'submit_pay_orderNo'");
        view = finder.findRequiredView(source, R.id.submit_pay_money, "field 'submit_pay_money'");
        target.submit_pay_money = finder.castView(view, R.id.submit_pay_money, "field 'submit_pay_money'");
        view = finder.findRequiredView(source, R.id.pay_alipay, "field 'pay_alipay'");
        target.pay_alipay = finder.castView(view, R.id.pay_alipay, "field 'pay_alipay'");
        view = finder.findRequiredView(source, R.id.pay_wechat, "field 'pay_wechat'");
        target.pay_wechat = finder.castView(view, R.id.pay_wechat, "field 'pay_wechat'");
        view = finder.findRequiredView(source, R.id.submitPay_status, "field 'submitPay_status'");
        target.submitPay_status = finder.castView(view, R.id.submitPay_status, "field 'submitPay_status'");
        view = finder.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onClick'");
        target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
        // Rapid repeated taps on back or submit are collapsed by the debouncing listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.submitPay_status_rl, "field 'submitPay_status_rl'");
        target.submitPay_status_rl = finder.castView(view, R.id.submitPay_status_rl, "field 'submitPay_status_rl'");
        // The submit button has no field and is looked up only to get a listener. That listener
        // shares onClick with title_back, so onClick tells them apart by view id.
        view = finder.findRequiredView(source, R.id.submit_pay_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls the eight bound fields. The click listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.title_name = null;
        target.submit_pay_orderNo = null;
        target.submit_pay_money = null;
        target.pay_alipay = null;
        target.pay_wechat = null;
        target.submitPay_status = null;
        target.title_back = null;
        target.submitPay_status_rl = null;
    }
}
