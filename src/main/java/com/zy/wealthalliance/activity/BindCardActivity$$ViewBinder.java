/*
 * Connects BindCardActivity to its layout. The title, four bank-detail text fields, three photo
 * previews and the submit button are looked up by id and stored in the activity's fields. The
 * submit button, the back view and the three photo-slot containers each get a debouncing listener
 * that calls the activity's single onClick. unbind clears the nine fields but leaves the listeners
 * attached. All lookups are required, so the layout must contain every id listed.
 */
package com.zy.wealthalliance.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

public class BindCardActivity$$ViewBinder<T extends BindCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.bind_card_num, "field 'bind_card_num'");
    target.bind_card_num = finder.castView(view, R.id.bind_card_num, "field 'bind_card_num'");
    view = finder.findRequiredView(source, R.id.bind_card_bank, "field 'bind_card_bank'");
    target.bind_card_bank = finder.castView(view, R.id.bind_card_bank, "field 'bind_card_bank'");
    view = finder.findRequiredView(source, R.id.bind_card_branch, "field 'bind_card_branch'");
    target.bind_card_branch = finder.castView(view, R.id.bind_card_branch, "field 'bind_card_branch'");
    view = finder.findRequiredView(source, R.id.bind_card_area, "field 'bind_card_area'");
    target.bind_card_area = finder.castView(view, R.id.bind_card_area, "field 'bind_card_area'");
    // These three image views only display pictures. The taps that pick a photo are caught on the
    // enclosing rl_card_* containers bound further down.
    view = finder.findRequiredView(source, R.id.iv_card_front, "field 'iv_card_front'");
    target.iv_card_front = finder.castView(view, R.id.iv_card_front, "field 'iv_card_front'");
    view = finder.findRequiredView(source, R.id.iv_card_back, "field 'iv_card_back'");
    target.iv_card_back = finder.castView(view, R.id.iv_card_back, "field 'iv_card_back'");
    view = finder.findRequiredView(source, R.id.iv_card_held, "field 'iv_card_held'");
    target.iv_card_held = finder.castView(view, R.id.iv_card_held, "field 'iv_card_held'");
    // The submit button is both stored and clickable, so one lookup serves both. The activity
    // switches its clickability during uploads.
    view = finder.findRequiredView(source, R.id.bind_card_submit, "field 'bind_card_submit' and method 'onClick'");
    target.bind_card_submit = finder.castView(view, R.id.bind_card_submit, "field 'bind_card_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    // The three photo containers are click targets only and have no fields. The activity tells
    // them apart by view id inside onClick to choose which slot a picked photo fills.
    view = finder.findRequiredView(source, R.id.rl_card_front, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_card_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_card_held, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Fields are nulled so the activity no longer holds the views. The click listeners set in bind
   * are not removed here.
   */
  @Override public void unbind(T target) {
    target.title_name = null;
    target.bind_card_num = null;
    target.bind_card_bank = null;
    target.bind_card_branch = null;
    target.bind_card_area = null;
    target.iv_card_front = null;
    target.iv_card_back = null;
    target.iv_card_held = null;
    target.bind_card_submit = null;
  }
}
