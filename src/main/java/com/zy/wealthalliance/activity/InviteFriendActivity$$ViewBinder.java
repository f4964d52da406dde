/*
 * Binds InviteFriendActivity's views through ButterKnife. bind stores invite_code in target and
 * wires four clickable views to target.onClick through debouncing listeners, and unbind clears the
 * one field. The views must be bound before onCreate sets the invite code text. findRequiredView
 * throws if any of these five ids is missing from the layout.
 */
package com.zy.wealthalliance.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

public class InviteFriendActivity$$ViewBinder<T extends InviteFriendActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.invite_code, "field 'invite_code'");
        target.invite_code = finder.castView(view, R.id.invite_code, "field 'invite_code'");
        // invite_back, invite_ewm, invite_mdm and invite_url get listeners only, with no field.
        // All four reach the one onClick, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.invite_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.invite_ewm, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.invite_mdm, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.invite_url, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // invite_code is the only field bind assigns, so it is the only one cleared here.
        target.invite_code = null;
    }
}
