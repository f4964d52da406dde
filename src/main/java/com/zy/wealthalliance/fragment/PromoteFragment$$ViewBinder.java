/*
 * Connects PromoteFragment's annotated fields to views found by id in the given source, and routes
 * clicks on title_right to the fragment's onClick. bind looks up each required view and casts it
 * into its field. unbind sets the same five fields to null, so the fragment stops holding views
 * after its layout is gone.
 */
package com.zy.wealthalliance.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

public class PromoteFragment$$ViewBinder<T extends PromoteFragment> implements ButterKnife.ViewBinder<T> {
    public PromoteFragment$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.title_name = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'title_name'"), R.id.title_name, "field 'title_name'");
        View view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
        target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
        // The debouncing listener drops a click that comes right after another one, so a double
        // tap opens the share screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.title_back = finder.castView(finder.findRequiredView(source, R.id.title_back, "field 'title_back'"), R.id.title_back, "field 'title_back'");
        target.promote_img = finder.castView(finder.findRequiredView(source, R.id.promote_img, "field 'promote_img'"), R.id.promote_img, "field 'promote_img'");
        target.promote_recycle = finder.castView(finder.findRequiredView(source, R.id.promote_recycle, "field 'promote_recycle'"), R.id.promote_recycle, "field 'promote_recycle'");
    }

    /**
     * Sets to null only the fields that bind filled in, and removes no listener.
     */
    public void unbind(T target) {
        target.title_name = null;
        target.title_right = null;
        target.title_back = null;
        target.promote_img = null;
        target.promote_recycle = null;
    }
}
