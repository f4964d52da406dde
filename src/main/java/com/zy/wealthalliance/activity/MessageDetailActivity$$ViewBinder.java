/*
 * Binds four text views of a MessageDetailActivity and routes clicks on the back button to its
 * onClick; unbind clears only the four fields.
 */
package com.zy.wealthalliance.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous click listener below can capture it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.message_detail_title, "field 'message_detail_title'");
    target.message_detail_title = finder.castView(view, R.id.message_detail_title, "field 'message_detail_title'");
    view = finder.findRequiredView(source, R.id.message_detail_time, "field 'message_detail_time'");
    target.message_detail_time = finder.castView(view, R.id.message_detail_time, "field 'message_detail_time'");
    view = finder.findRequiredView(source, R.id.message_detail_content, "field 'message_detail_content'");
    target.message_detail_content = finder.castView(view, R.id.message_detail_content, "field 'message_detail_content'");
    // The back button is looked up only to attach a listener, so it gets no field; the quoted text
    // names the method in the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the view to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title_name = null;
    target.message_detail_title = null;
    target.message_detail_time = null;
    target.message_detail_content = null;
  }
}
