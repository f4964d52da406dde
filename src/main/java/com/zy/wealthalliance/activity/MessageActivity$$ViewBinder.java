/*
 * Copies views from the inflated layout into the matching fields of a MessageActivity, and clears
 * those fields again. bind looks up each id with findRequiredView and casts the view to the
 * field's type with castView; unbind sets the same seven fields back to null.
 */
package com.zy.wealthalliance.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zy.wealthalliance.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so every
    // one of these views must exist in the activity's layout; castView likewise fails if the
    // view's class does not match the field's type.
    view = finder.findRequiredView(source, R.id.custom_indicator, "field 'custom_indicator'");
    target.custom_indicator = finder.castView(view, R.id.custom_indicator, "field 'custom_indicator'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tab_layout'");
    target.tab_layout = finder.castView(view, R.id.tab_layout, "field 'tab_layout'");
    view = finder.findRequiredView(source, R.id.my_partner_viewpager, "field 'my_partner_viewpager'");
    target.my_partner_viewpager = finder.castView(view, R.id.my_partner_viewpager, "field 'my_partner_viewpager'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.xt_msgCount, "field 'xt_msgCount'");
    target.xt_msgCount = finder.castView(view, R.id.xt_msgCount, "field 'xt_msgCount'");
    view = finder.findRequiredView(source, R.id.gr_msgCount, "field 'gr_msgCount'");
    target.gr_msgCount = finder.castView(view, R.id.gr_msgCount, "field 'gr_msgCount'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'title_back'");
    target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
  }

  @Override public void unbind(T target) {
    target.custom_indicator = null;
    target.tab_layout = null;
    target.my_partner_viewpager = null;
    target.title_name = null;
    target.xt_msgCount = null;
    target.gr_msgCount = null;
    target.title_back = null;
  }
}
