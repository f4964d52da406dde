/*
 * Binds the register screen's views and clicks to a RegisterActivity. bind looks up each view by
 * id in the source, casts it into the matching activity field, and attaches a click listener to
 * four of them. Every listener forwards to the activity's single onClick, which tells the clicks
 * apart by view id. unbind clears the fields again, so bind must come first.
 */
package com.zy.wealthalliance.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each findRequiredView fails with the quoted description in its message when the layout
        // has no such id. castView then casts the view to the field's declared type, which for the
        // first four fields is EditText.
        target.reg_username = finder.castView(finder.findRequiredView(source, R.id.reg_username, "field 'reg_username'"), R.id.reg_username, "field 'reg_username'");
        target.reg_code = finder.castView(finder.findRequiredView(source, R.id.reg_code, "field 'reg_code'"), R.id.reg_code, "field 'reg_code'");
        target.reg_pwd = finder.castView(finder.findRequiredView(source, R.id.reg_pwd, "field 'reg_pwd'"), R.id.reg_pwd, "field 'reg_pwd'");
        target.reg_comfirmPwd = finder.castView(finder.findRequiredView(source, R.id.reg_comfirmPwd, "field 'reg_comfirmPwd'"), R.id.reg_comfirmPwd, "field 'reg_comfirmPwd'");
        // One lookup serves both the field and the click listener. The description names both, so
        // a missing view reports which binding needed it.
        View view = finder.findRequiredView(source, R.id.reg_sub, "field 'reg_sub' and method 'onClick'");
        target.reg_sub = finder.castView(view, R.id.reg_sub, "field 'reg_sub'");
        // The debouncing listener filters rapid repeat clicks before doClick forwards to
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.register_getCode, "field 'register_getCode' and method 'onClick'");
        target.register_getCode = finder.castView(view, R.id.register_getCode, "field 'register_getCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.title_name = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'title_name'"), R.id.title_name, "field 'title_name'");
        target.reg_check = finder.castView(finder.findRequiredView(source, R.id.reg_check, "field 'reg_check'"), R.id.reg_check, "field 'reg_check'");
        // title_back and tv_agreement have no field on the activity. They are looked up only to
        // attach click forwarding.
        view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.reg_username = null;
        target.reg_code = null;
        target.reg_pwd = null;
        target.reg_comfirmPwd = null;
        target.reg_sub = null;
        target.register_getCode = null;
        target.title_name = null;
        target.reg_check = null;
    }
}
