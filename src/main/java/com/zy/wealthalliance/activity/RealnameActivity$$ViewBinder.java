/*
 * Connects RealnameActivity's annotated view fields to the views of its inflated layout and sends
 * clicks on six views to the activity's single onClick method. bind looks up each view by id
 * through the ButterKnife Finder and casts it into the matching field. For clickable ids it
 * attaches a DebouncingOnClickListener that forwards the click. unbind clears the fields again.
 * bind has to run after the layout is set, because every lookup is required and the Finder raises
 * an error when an id is absent.
 */
package com.zy.wealthalliance.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

/**
 * The type parameter is bounded by RealnameActivity so that bind and unbind can write the
 * activity's package-private fields directly.
 */
public class RealnameActivity$$ViewBinder<T extends com.zy.wealthalliance.activity.RealnameActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings passed with each id are only used in the error the Finder raises when
   * a required view is missing or cannot be cast to the field's type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener has to be attached right after its
    // own lookup, before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.tv_positive_id, "field 'tv_positive_id'");
    target.tv_positive_id = finder.castView(view, R.id.tv_positive_id, "field 'tv_positive_id'");
    view = finder.findRequiredView(source, R.id.tv_negative_id, "field 'tv_negative_id'");
    target.tv_negative_id = finder.castView(view, R.id.tv_negative_id, "field 'tv_negative_id'");
    view = finder.findRequiredView(source, R.id.iv_positive_id, "field 'iv_positive_id'");
    target.iv_positive_id = finder.castView(view, R.id.iv_positive_id, "field 'iv_positive_id'");
    view = finder.findRequiredView(source, R.id.iv_negative_id, "field 'iv_negative_id'");
    target.iv_negative_id = finder.castView(view, R.id.iv_negative_id, "field 'iv_negative_id'");
    view = finder.findRequiredView(source, R.id.iv_sc_id, "field 'iv_sc_id'");
    target.iv_sc_id = finder.castView(view, R.id.iv_sc_id, "field 'iv_sc_id'");
    view = finder.findRequiredView(source, R.id.tv_sc_id, "field 'tv_sc_id'");
    target.tv_sc_id = finder.castView(view, R.id.tv_sc_id, "field 'tv_sc_id'");
    // The submit button is both stored in a field and given a click listener, which is why its
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.real_name_submit, "field 'real_name_submit' and method 'onClick'");
    target.real_name_submit = finder.castView(view, R.id.real_name_submit, "field 'real_name_submit'");
    // DebouncingOnClickListener drops a second click that arrives before the previous one has been
    // dispatched, so a quick double tap does not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The tapped view is passed through so the activity's onClick can switch on its id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.real_name_name, "field 'real_name_name'");
    target.real_name_name = finder.castView(view, R.id.real_name_name, "field 'real_name_name'");
    view = finder.findRequiredView(source, R.id.real_name_num, "field 'real_name_num'");
    target.real_name_num = finder.castView(view, R.id.real_name_num, "field 'real_name_num'");
    view = finder.findRequiredView(source, R.id.certification_status, "field 'certification_status'");
    target.certification_status = finder.castView(view, R.id.certification_status, "field 'certification_status'");
    view = finder.findRequiredView(source, R.id.auth_status_img, "field 'auth_status_img'");
    target.auth_status_img = finder.castView(view, R.id.auth_status_img, "field 'auth_status_img'");
    view = finder.findRequiredView(source, R.id.auth_status_tv, "field 'auth_status_tv'");
    target.auth_status_tv = finder.castView(view, R.id.auth_status_tv, "field 'auth_status_tv'");
    view = finder.findRequiredView(source, R.id.auth_name, "field 'auth_name'");
    target.auth_name = finder.castView(view, R.id.auth_name, "field 'auth_name'");
    view = finder.findRequiredView(source, R.id.auth_id, "field 'auth_id'");
    target.auth_id = finder.castView(view, R.id.auth_id, "field 'auth_id'");
    view = finder.findRequiredView(source, R.id.mentor_allowance_content, "field 'mentor_allowance_content'");
    target.mentor_allowance_content = finder.castView(view, R.id.mentor_allowance_content, "field 'mentor_allowance_content'");
    view = finder.findRequiredView(source, R.id.load_fail_ll, "field 'load_fail_ll'");
    target.load_fail_ll = finder.castView(view, R.id.load_fail_ll, "field 'load_fail_ll'");
    // title_back and the four ids after it are bound only for clicks and have no field, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_positive_id, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_negative_id, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_sc_id, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.load_fail_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the 17 view fields are nulled here; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.title_name = null;
    target.tv_positive_id = null;
    target.tv_negative_id = null;
    target.iv_positive_id = null;
    target.iv_negative_id = null;
    target.iv_sc_id = null;
    target.tv_sc_id = null;
    target.real_name_submit = null;
    target.real_name_name = null;
    target.real_name_num = null;
    target.certification_status = null;
    target.auth_status_img = null;
    target.auth_status_tv = null;
    target.auth_name = null;
    target.auth_id = null;
    target.mentor_allowance_content = null;
    target.load_fail_ll = null;
  }
}
