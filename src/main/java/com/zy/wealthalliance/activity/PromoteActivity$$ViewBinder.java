/*
 * Connects PromoteActivity's title bar, preview image and thumbnail list to its fields. bind finds
 * each id, casts it to the field type and assigns it. It also sends clicks on title_right and
 * title_back to the activity's onClick through debouncing listeners. unbind clears all five
 * fields.
 */
package com.zy.wealthalliance.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

public class PromoteActivity$$ViewBinder<T extends PromoteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    // Rapid repeat taps are dropped before the activity's onClick switch on the view id runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onClick'");
    target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.promote_img, "field 'promote_img'");
    target.promote_img = finder.castView(view, R.id.promote_img, "field 'promote_img'");
    view = finder.findRequiredView(source, R.id.promote_recycle, "field 'promote_recycle'");
    target.promote_recycle = finder.castView(view, R.id.promote_recycle, "field 'promote_recycle'");
  }

  /**
   * Only the field references are cleared; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.title_name = null;
    target.title_right = null;
    target.title_back = null;
    target.promote_img = null;
    target.promote_recycle = null;
  }
}
