/*
 * Connects a ForgetPwdActivity to its layout. bind finds the four input fields, the submit button
 * and the get-code view, and stores each one in the target's field. It sends clicks on submit,
 * get-code and the back view to the target's onClick through debouncing listeners. unbind nulls
 * the six stored fields.
 */
package com.zy.wealthalliance.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup uses findRequiredView, so a layout missing one of these ids stops binding with
    // an error naming the field. This happens before the activity attaches its text watchers.
    view = finder.findRequiredView(source, R.id.reg_username, "field 'reg_username'");
    target.reg_username = finder.castView(view, R.id.reg_username, "field 'reg_username'");
    view = finder.findRequiredView(source, R.id.reg_code, "field 'reg_code'");
    target.reg_code = finder.castView(view, R.id.reg_code, "field 'reg_code'");
    view = finder.findRequiredView(source, R.id.reg_pwd, "field 'reg_pwd'");
    target.reg_pwd = finder.castView(view, R.id.reg_pwd, "field 'reg_pwd'");
    view = finder.findRequiredView(source, R.id.reg_comfirmPwd, "field 'reg_comfirmPwd'");
    target.reg_comfirmPwd = finder.castView(view, R.id.reg_comfirmPwd, "field 'reg_comfirmPwd'");
    // reg_sub gets both a field and this listener. The activity's text watcher later toggles its
    // enabled state, and a disabled view does not deliver clicks to the listener.
    view = finder.findRequiredView(source, R.id.reg_sub, "field 'reg_sub' and method 'onClick'");
    target.reg_sub = finder.castView(view, R.id.reg_sub, "field 'reg_sub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_getCode, "field 'register_getCode' and method 'onClick'");
    target.register_getCode = finder.castView(view, R.id.register_getCode, "field 'register_getCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity has no field for title_back, so only its click is wired.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the six fields assigned in bind; the listeners are not removed.
   */
  @Override public void unbind(T target) {
    target.reg_username = null;
    target.reg_code = null;
    target.reg_pwd = null;
    target.reg_comfirmPwd = null;
    target.reg_sub = null;
    target.register_getCode = null;
  }
}
