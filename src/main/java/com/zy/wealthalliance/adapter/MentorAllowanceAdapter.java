/*
 * Binds a list of FenrunBean records into rows of the mentor_allowance_item layout for a
 * RecyclerView. The BGARecyclerViewAdapter base class calls fillData once for each row it binds.
 */
package com.zy.wealthalliance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.bean.FenrunBean;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

public class MentorAllowanceAdapter extends BGARecyclerViewAdapter<FenrunBean> {
	Context context;

	/***
	 * 构造方法
	 */
	public MentorAllowanceAdapter(RecyclerView recyclerView, Context context) {
		super(recyclerView, R.layout.mentor_allowance_item);
		this.context = context;
	}

	@Override
	protected void fillData(BGAViewHolderHelper helper, int position, FenrunBean model) {
		// All six text views are set on every bind, so a recycled row never keeps another record's
		// values. Profit gets a "+ " prefix and amount a "¥ " prefix through plain string
		// concatenation.
		helper.getTextView(R.id.mentor_allowance_item_money).setText("+ " + model.getProfit());
		helper.getTextView(R.id.mentor_allowance_item_jyl).setText("¥ " + model.getAmount());
		helper.getTextView(R.id.mentor_allowance_item_time).setText(model.getTrade_at());
		helper.getTextView(R.id.mentor_allowance_item_sn).setText(model.getMachine_sn());
		helper.getTextView(R.id.mentor_allowance_item_name).setText(model.getMerchant_name());
		helper.getTextView(R.id.mentor_allowance_item_tel).setText(model.getMerchant_phone());
	}

}
