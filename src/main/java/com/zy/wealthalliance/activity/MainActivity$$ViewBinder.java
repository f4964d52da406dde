/*
 * Sets MainActivity's two tab layout fields from their view ids when bound, and nulls both on
 * unbind. findRequiredView fails when an id is missing, so binding needs the activity's layout
 * already set.
 */
package com.zy.wealthalliance.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zy.wealthalliance.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.re_main, "field 're_main'");
        target.re_main = finder.castView(view, R.id.re_main, "field 're_main'");
        view = finder.findRequiredView(source, R.id.re_me, "field 're_me'");
        target.re_me = finder.castView(view, R.id.re_me, "field 're_me'");
    }

    @Override
    public void unbind(T target) {
        target.re_main = null;
        target.re_me = null;
    }
}
