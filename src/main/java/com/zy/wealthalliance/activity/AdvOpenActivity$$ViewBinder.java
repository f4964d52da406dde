/*
 * Binds AdvOpenActivity's title text and web view fields from the layout. Clicks on the back view
 * go through a debouncing listener to the activity's onClick, and unbind clears the two fields.
 */
package com.zy.wealthalliance.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

public class AdvOpenActivity$$ViewBinder<T extends AdvOpenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.adv_webview, "field 'adv_webview'");
    target.adv_webview = finder.castView(view, R.id.adv_webview, "field 'adv_webview'");
    // The back view is required but not kept as a field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title_name = null;
    target.adv_webview = null;
  }
}
