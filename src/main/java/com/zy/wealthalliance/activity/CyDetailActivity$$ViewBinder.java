/*
 * Binds a CyDetailActivity's views by ID and sends its clicks to the activity's onClick, which
 * works out the action from the clicked view's ID. bind fills eight fields and attaches listeners
 * to five views. Two of those views, cy_item_tv and cy_pay, are both stored and clickable;
 * load_fail_btn, cy_address and title_back only get listeners. unbind clears the same eight fields
 * so the activity no longer holds its views. bind must run after the layout is set and before any
 * field is read.
 */
package com.zy.wealthalliance.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

public class CyDetailActivity$$ViewBinder<T extends CyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the ID is not in the source view tree,
    // so every ID here must exist in the layout. castView then casts to the field's declared type.
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.cy_item_tv, "field 'cy_item_tv' and method 'onClick'");
    target.cy_item_tv = finder.castView(view, R.id.cy_item_tv, "field 'cy_item_tv'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on a view like
    // cy_pay does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cy_recyclew, "field 'cy_recyclew'");
    target.cy_recyclew = finder.castView(view, R.id.cy_recyclew, "field 'cy_recyclew'");
    view = finder.findRequiredView(source, R.id.load_fail_ll, "field 'load_fail_ll'");
    target.load_fail_ll = finder.castView(view, R.id.load_fail_ll, "field 'load_fail_ll'");
    view = finder.findRequiredView(source, R.id.cy_price, "field 'cy_price'");
    target.cy_price = finder.castView(view, R.id.cy_price, "field 'cy_price'");
    view = finder.findRequiredView(source, R.id.cy_pay, "field 'cy_pay' and method 'onClick'");
    target.cy_pay = finder.castView(view, R.id.cy_pay, "field 'cy_pay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cy_detail_ll, "field 'cy_detail_ll'");
    target.cy_detail_ll = finder.castView(view, R.id.cy_detail_ll, "field 'cy_detail_ll'");
    view = finder.findRequiredView(source, R.id.cy_detail_tip, "field 'cy_detail_tip'");
    target.cy_detail_tip = finder.castView(view, R.id.cy_detail_tip, "field 'cy_detail_tip'");
    // These views are never stored in a field, so they are looked up only to attach a listener.
    view = finder.findRequiredView(source, R.id.load_fail_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cy_address, "method 'onClick'");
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
   * Only the eight stored fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.title_name = null;
    target.cy_item_tv = null;
    target.cy_recyclew = null;
    target.load_fail_ll = null;
    target.cy_price = null;
    target.cy_pay = null;
    target.cy_detail_ll = null;
    target.cy_detail_tip = null;
  }
}
