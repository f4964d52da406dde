/*
 * Binds CustomerServiceActivity's two text views and title, and hooks the back button and the zxkf
 * view to the activity's onClick. findRequiredView fails bind with the description string when an
 * id is missing, and castView assigns the view to the field.
 */
package com.zy.wealthalliance.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

public class CustomerServiceActivity$$ViewBinder<T extends CustomerServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.kf_tv1, "field 'kf_tv1'");
    target.kf_tv1 = finder.castView(view, R.id.kf_tv1, "field 'kf_tv1'");
    view = finder.findRequiredView(source, R.id.kf_wxNum, "field 'kf_wxNum'");
    target.kf_wxNum = finder.castView(view, R.id.kf_wxNum, "field 'kf_wxNum'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    // zxkf is looked up only for its click listener, so unbind has no field to clear for it.
    view = finder.findRequiredView(source, R.id.zxkf, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.kf_tv1 = null;
    target.kf_wxNum = null;
    target.title_name = null;
  }
}
