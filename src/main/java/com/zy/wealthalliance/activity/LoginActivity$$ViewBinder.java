/*
 * Binds LoginActivity's input fields, submit button and password icon through ButterKnife. bind
 * casts four views into target fields and attaches debouncing listeners for four clickable views,
 * all forwarding to target.onClick. unbind nulls the four fields. findRequiredView throws when an
 * id is missing, so the login layout must contain all seven ids used here.
 */
package com.zy.wealthalliance.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.login_username, "field 'login_username'");
        target.login_username = finder.castView(view, R.id.login_username, "field 'login_username'");
        // The layout id is login_pwd but the field is login_psd, and the message names the field,
        // so a binding error reports login_psd.
        view = finder.findRequiredView(source, R.id.login_pwd, "field 'login_psd'");
        target.login_psd = finder.castView(view, R.id.login_pwd, "field 'login_psd'");
        // login_sub is both kept as a field and wired for clicks. The activity enables or disables
        // it while text changes.
        view = finder.findRequiredView(source, R.id.login_sub, "field 'login_sub' and method 'onClick'");
        target.login_sub = finder.castView(view, R.id.login_sub, "field 'login_sub'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.log_pwd_img, "field 'log_pwd_img'");
        target.log_pwd_img = finder.castView(view, R.id.log_pwd_img, "field 'log_pwd_img'");
        view = finder.findRequiredView(source, R.id.login_register, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.login_forget, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // log_pwd_rl has a listener and no field. Its tap toggles password visibility in onClick,
        // while the icon it shows is the separate field log_pwd_img.
        view = finder.findRequiredView(source, R.id.log_pwd_rl, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four fields are cleared. Listeners on login_register, login_forget and
        // log_pwd_rl are left in place.
        target.login_username = null;
        target.login_psd = null;
        target.login_sub = null;
        target.log_pwd_img = null;
    }
}
