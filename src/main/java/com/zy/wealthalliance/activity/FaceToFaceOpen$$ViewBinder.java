/*
 * Connects a FaceToFaceOpen screen to its layout. bind looks up each required view in source and
 * stores the typed view in the target's field. It then sends clicks on the code, submit and back
 * views to the target's single onClick. unbind clears the stored fields so the activity no longer
 * holds those views.
 */
package com.zy.wealthalliance.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

public class FaceToFaceOpen$$ViewBinder<T extends FaceToFaceOpen> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error that names the quoted field if the layout lacks
    // the id, so a renamed id shows up as soon as the screen is bound.
    view = finder.findRequiredView(source, R.id.face_code, "field 'face_code'");
    target.face_code = finder.castView(view, R.id.face_code, "field 'face_code'");
    view = finder.findRequiredView(source, R.id.face_phone, "field 'face_phone'");
    target.face_phone = finder.castView(view, R.id.face_phone, "field 'face_phone'");
    view = finder.findRequiredView(source, R.id.register_getCode, "field 'register_getCode' and method 'onClick'");
    target.register_getCode = finder.castView(view, R.id.register_getCode, "field 'register_getCode'");
    // ButterKnife's debouncing listener ignores a second click that arrives before the first is
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    // face_submit and title_back get only a listener and no field, since the activity declares no
    // field for them.
    view = finder.findRequiredView(source, R.id.face_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the fields set in bind; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.face_code = null;
    target.face_phone = null;
    target.register_getCode = null;
    target.title_name = null;
  }
}
