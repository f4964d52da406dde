/*
 * Binds EntrepreneurshipFragment's list, failure panel, refresh layout and title views by id.
 * Clicks on load_fail_btn go to onClick through a debouncing listener, and unbind nulls the five
 * fields.
 */
package com.zy.wealthalliance.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

public class EntrepreneurshipFragment$$ViewBinder<T extends EntrepreneurshipFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id cy_recycle fills the field named cy_recyclew. The quoted text names the field in the
    // error when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.cy_recycle, "field 'cy_recyclew'");
    target.cy_recyclew = finder.castView(view, R.id.cy_recycle, "field 'cy_recyclew'");
    view = finder.findRequiredView(source, R.id.load_fail_ll, "field 'load_fail_ll'");
    target.load_fail_ll = finder.castView(view, R.id.load_fail_ll, "field 'load_fail_ll'");
    view = finder.findRequiredView(source, R.id.cy_refresh, "field 'cy_refresh'");
    target.cy_refresh = finder.castView(view, R.id.cy_refresh, "field 'cy_refresh'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'title_back'");
    target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    // Click-only binding: the retry button gets a listener but no field.
    view = finder.findRequiredView(source, R.id.load_fail_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * The retry listener is left on its view; only the fields are cleared.
   */
  @Override
  public void unbind(T target) {
    target.cy_recyclew = null;
    target.load_fail_ll = null;
    target.cy_refresh = null;
    target.title_back = null;
    target.title_name = null;
  }
}
