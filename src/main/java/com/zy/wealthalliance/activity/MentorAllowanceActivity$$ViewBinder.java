/*
 * Copies views from the activity's layout into MentorAllowanceActivity's fields and routes two
 * buttons' clicks to its onClick. bind looks up each view by id in the given source, casts it to
 * the field's type and assigns it, and unbind clears the same fields. bind must run before the
 * activity touches any bound field, and every id used here must exist in the inflated layout.
 */
package com.zy.wealthalliance.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zy.wealthalliance.R;

public class MentorAllowanceActivity$$ViewBinder<T extends MentorAllowanceActivity> implements ButterKnife.ViewBinder<T>
{
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// findRequiredView fails with the quoted description when the id is absent, so a layout
		// missing any of these views stops binding at that point.
		view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
		target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
		view = finder.findRequiredView(source, R.id.mentor_allowance_refresh, "field 'mentor_allowance_refresh'");
		target.mentor_allowance_refresh = finder.castView(view, R.id.mentor_allowance_refresh, "field 'mentor_allowance_refresh'");
		view = finder.findRequiredView(source, R.id.mentor_allowance_recycle, "field 'mentor_allowance_recycle'");
		target.mentor_allowance_recycle = finder.castView(view, R.id.mentor_allowance_recycle, "field 'mentor_allowance_recycle'");
		view = finder.findRequiredView(source, R.id.load_fail_ll, "field 'load_fail_ll'");
		target.load_fail_ll = finder.castView(view, R.id.load_fail_ll, "field 'load_fail_ll'");
		view = finder.findRequiredView(source, R.id.mentor_allowance_content, "field 'mentor_allowance_content'");
		target.mentor_allowance_content = finder.castView(view, R.id.mentor_allowance_content, "field 'mentor_allowance_content'");
		view = finder.findRequiredView(source, R.id.load_fail_tv, "field 'load_fail_tv'");
		target.load_fail_tv = finder.castView(view, R.id.load_fail_tv, "field 'load_fail_tv'");
		view = finder.findRequiredView(source, R.id.load_fail_btn, "field 'load_fail_btn' and method 'onClick'");
		target.load_fail_btn = finder.castView(view, R.id.load_fail_btn, "field 'load_fail_btn'");
		// ButterKnife's DebouncingOnClickListener drops clicks that arrive in rapid succession and
		// forwards one to onClick.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View clickedView)
			{
				target.onClick(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.load_no_message, "field 'load_no_message'");
		target.load_no_message = finder.castView(view, R.id.load_no_message, "field 'load_no_message'");
		// The back button only gets a listener and has no field, so unbind has nothing to clear
		// for it.
		view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View clickedView)
			{
				target.onClick(clickedView);
			}
		});
	}

	@Override public void unbind(T target)
	{
		// Only the fields are cleared; the listeners set in bind stay on their views.
		target.title_name = null;
		target.mentor_allowance_refresh = null;
		target.mentor_allowance_recycle = null;
		target.load_fail_ll = null;
		target.mentor_allowance_content = null;
		target.load_fail_tv = null;
		target.load_fail_btn = null;
		target.load_no_message = null;
	}
}
