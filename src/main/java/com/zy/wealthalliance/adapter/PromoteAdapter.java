/*
 * Shows PromoteBean items in promote_item rows with a name and image, and marks one row through
 * the view's selected state. The selected row is the index in selectedPosition.
 * setSelectedPosition moves it and asks only the old and new rows to rebind.
 */
package com.zy.wealthalliance.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.bean.PromoteBean;
import com.zy.wealthalliance.utils.image.GlideImageHelper;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

public class PromoteAdapter extends BGARecyclerViewAdapter<PromoteBean> {

	Context context;
	Activity activity;

	/**
	 * Index of the selected row. A value outside the list marks no row, since no position matches
	 * it.
	 */
	int selectedPosition = 0;

	/***
	 * 构造方法
	 */
	public PromoteAdapter(RecyclerView recyclerView, Context context, Activity activity, int defaultPosition) {
		super(recyclerView, R.layout.promote_item);
		this.context = context;
		this.activity = activity;
		this.selectedPosition = defaultPosition;
		// The Glide cache is cleared when the adapter is built, and again whenever clearImageCache
		// is called.
		GlideImageHelper.clearCache(context);
	}

	public void clearImageCache() {
		GlideImageHelper.clearCache(context);
	}

	/**
	 * Example: moving from 0 to 3 rebinds rows 3 and 0; setting the current index rebinds that row
	 * twice.
	 */
	public void setSelectedPosition(int position) {
		int oldPosition = selectedPosition;
		selectedPosition = position;
		notifyItemChanged(selectedPosition);
		notifyItemChanged(oldPosition);
	}

	@Override
	protected void fillData(BGAViewHolderHelper helper, int position, PromoteBean model) {
		helper.getTextView(R.id.promote_item_name).setText(model.getStyle());
		GlideImageHelper.display(context, null, model.getUrl(), helper.getImageView(R.id.promote_item_img), R.mipmap.bg_default);
		// Both branches set the flag, so a recycled row loses an old selection.
		if (position == selectedPosition) {
			helper.getView(R.id.promote_item_ll).setSelected(true);
		} else {
			helper.getView(R.id.promote_item_ll).setSelected(false);
		}
	}
}
