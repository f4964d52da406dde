/*
 * Binds the index screen's views into an IndexFragment. bind finds each required view in the
 * source by id, casts it to the field's declared type and stores it on the target. It then gives
 * three more views a debounced click listener, and each of those listeners forwards to the
 * target's onClick. unbind clears the twelve view fields so the target stops holding them, but the
 * click listeners stay on their views.
 */
package com.zy.wealthalliance.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.view.SlideShowView;

public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing from the source, findRequiredView throws an exception, and the quoted
    // text names the field in its message. castView fails the same way when the view is not of the
    // field's type.
    view = finder.findRequiredView(source, R.id.index_tip, "field 'index_tip'");
    target.index_tip = finder.castView(view, R.id.index_tip, "field 'index_tip'");
    view = finder.findRequiredView(source, R.id.index_recycleview, "field 'index_recycleview'");
    target.index_recycleview = finder.castView(view, R.id.index_recycleview, "field 'index_recycleview'");
    view = finder.findRequiredView(source, R.id.index_adv, "field 'index_adv'");
    target.index_adv = finder.castView(view, R.id.index_adv, "field 'index_adv'");
    view = finder.findRequiredView(source, R.id.load_fail_ll, "field 'load_fail_ll'");
    target.load_fail_ll = finder.castView(view, R.id.load_fail_ll, "field 'load_fail_ll'");
    view = finder.findRequiredView(source, R.id.index_name, "field 'index_name'");
    target.index_name = finder.castView(view, R.id.index_name, "field 'index_name'");
    view = finder.findRequiredView(source, R.id.index_tjr, "field 'index_tjr'");
    target.index_tjr = finder.castView(view, R.id.index_tjr, "field 'index_tjr'");
    view = finder.findRequiredView(source, R.id.index_jjl, "field 'index_jjl'");
    target.index_jjl = finder.castView(view, R.id.index_jjl, "field 'index_jjl'");
    view = finder.findRequiredView(source, R.id.index_zsy, "field 'index_zsy'");
    target.index_zsy = finder.castView(view, R.id.index_zsy, "field 'index_zsy'");
    view = finder.findRequiredView(source, R.id.index_zsh, "field 'index_zsh'");
    target.index_zsh = finder.castView(view, R.id.index_zsh, "field 'index_zsh'");
    view = finder.findRequiredView(source, R.id.index_hhr, "field 'index_hhr'");
    target.index_hhr = finder.castView(view, R.id.index_hhr, "field 'index_hhr'");
    view = finder.findRequiredView(source, R.id.me_face, "field 'me_face'");
    target.me_face = finder.castView(view, R.id.me_face, "field 'me_face'");
    view = finder.findRequiredView(source, R.id.index_middle_recycle, "field 'index_middle_recycle'");
    target.index_middle_recycle = finder.castView(view, R.id.index_middle_recycle, "field 'index_middle_recycle'");
    // The three click views are looked up only to receive listeners and are never stored, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.load_fail_btn, "method 'onClick'");
    // After it handles a click, DebouncingOnClickListener ignores further clicks until the main
    // message queue has run again. A rapid double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index_kf, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index_message, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here in the same order. A new bound field needs a
    // matching line in both methods.
    target.index_tip = null;
    target.index_recycleview = null;
    target.index_adv = null;
    target.load_fail_ll = null;
    target.index_name = null;
    target.index_tjr = null;
    target.index_jjl = null;
    target.index_zsy = null;
    target.index_zsh = null;
    target.index_hhr = null;
    target.me_face = null;
    target.index_middle_recycle = null;
  }
}
