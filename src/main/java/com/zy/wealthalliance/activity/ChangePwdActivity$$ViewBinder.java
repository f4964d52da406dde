/*
 * Wires ChangePwdActivity's three password fields and title view to the layout, and routes clicks
 * on the back button and submit button to the activity's onClick. bind looks up each view by id
 * with findRequiredView, which fails with the given description if the id is absent. castView then
 * assigns the view to the field, and unbind clears the same four fields.
 */
package com.zy.wealthalliance.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.change_pwd_oldPwd, "field 'change_pwd_oldPwd'");
    target.change_pwd_oldPwd = finder.castView(view, R.id.change_pwd_oldPwd, "field 'change_pwd_oldPwd'");
    view = finder.findRequiredView(source, R.id.change_pwd_newPwd, "field 'change_pwd_newPwd'");
    target.change_pwd_newPwd = finder.castView(view, R.id.change_pwd_newPwd, "field 'change_pwd_newPwd'");
    view = finder.findRequiredView(source, R.id.change_pwd_renewPwd, "field 'change_pwd_renewPwd'");
    target.change_pwd_renewPwd = finder.castView(view, R.id.change_pwd_renewPwd, "field 'change_pwd_renewPwd'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    // Back and submit both call the same onClick, which tells them apart by view id.
    // DebouncingOnClickListener drops taps that follow too closely on one it has just accepted.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.change_pwd_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the four field references are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.change_pwd_oldPwd = null;
    target.change_pwd_newPwd = null;
    target.change_pwd_renewPwd = null;
    target.title_name = null;
  }
}
