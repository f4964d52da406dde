/*
 * Stores GuideActivity's start_tv view in bind, failing if the layout lacks it, and clears it in
 * unbind; no click listener is wired here.
 */
package com.zy.wealthalliance.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zy.wealthalliance.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.start_tv, "field 'start_tv'");
    target.start_tv = finder.castView(view, R.id.start_tv, "field 'start_tv'");
  }

  @Override public void unbind(T target) {
    target.start_tv = null;
  }
}
