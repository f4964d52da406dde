/*
 * Binds CollectionActivity's title, recommender avatar and recommender name views, and sends
 * clicks on the back button and the tjr_tel view to onViewClicked. Each lookup uses
 * findRequiredView, so a missing id fails bind with the given description; unbind nulls the three
 * fields again.
 */
package com.zy.wealthalliance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

public class CollectionActivity$$ViewBinder<T extends CollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tjr_img, "field 'tjrImg'");
    target.tjrImg = finder.castView(view, R.id.tjr_img, "field 'tjrImg'");
    view = finder.findRequiredView(source, R.id.tjr_name, "field 'tjrName'");
    target.tjrName = finder.castView(view, R.id.tjr_name, "field 'tjrName'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    // tjr_tel has no field of its own; it is looked up only to attach the listener it shares with
    // the back button.
    view = finder.findRequiredView(source, R.id.tjr_tel, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleName = null;
    target.tjrImg = null;
    target.tjrName = null;
  }
}
