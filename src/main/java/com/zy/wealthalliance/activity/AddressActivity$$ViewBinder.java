/*
 * Wires an AddressActivity to its layout: bind looks up each view by id, casts it into the
 * matching activity field and sends clicks on the save and back views to the activity's onClick.
 * unbind clears those fields. Every lookup is required, so bind can only succeed once the content
 * view holding all five ids is set.
 */
package com.zy.wealthalliance.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing from the layout, the Finder fails, and the quoted description names the
    // field in the error.
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.address_name, "field 'address_name'");
    target.address_name = finder.castView(view, R.id.address_name, "field 'address_name'");
    view = finder.findRequiredView(source, R.id.address_phone, "field 'address_phone'");
    target.address_phone = finder.castView(view, R.id.address_phone, "field 'address_phone'");
    view = finder.findRequiredView(source, R.id.address_detail, "field 'address_detail'");
    target.address_detail = finder.castView(view, R.id.address_detail, "field 'address_detail'");
    view = finder.findRequiredView(source, R.id.address_save, "field 'address_save' and method 'onClick'");
    target.address_save = finder.castView(view, R.id.address_save, "field 'address_save'");
    // A debouncing listener drops a click that comes before the previous click's re-enable has
    // run, so a rapid double tap reaches onClick once. The save button is both a field and a click
    // source, so one lookup serves both.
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
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.title_name = null;
    target.address_name = null;
    target.address_phone = null;
    target.address_detail = null;
    target.address_save = null;
  }
}
