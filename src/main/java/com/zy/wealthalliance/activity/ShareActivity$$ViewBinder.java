/*
 * Binds ShareActivity's title, poster image and invite-code text views by id. It attaches
 * debouncing click listeners to the back and share views, and both call the activity's onClick;
 * unbind clears only the three fields.
 */
package com.zy.wealthalliance.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.share_img, "field 'share_img'");
    target.share_img = finder.castView(view, R.id.share_img, "field 'share_img'");
    view = finder.findRequiredView(source, R.id.share_code, "field 'share_code'");
    target.share_code = finder.castView(view, R.id.share_code, "field 'share_code'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    // The share button is needed only as a click source, so it has no field, but a missing id
    // still makes the lookup fail.
    view = finder.findRequiredView(source, R.id.share_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * The listeners stay attached after the fields are cleared.
   */
  @Override public void unbind(T target) {
    target.title_name = null;
    target.share_img = null;
    target.share_code = null;
  }
}
