/*
 * Fills my_merchants_item rows from MyMerchantsBean.MerchantData. Each row shows a name, phone, a
 * number and an amount. It also shows an activation status label, coloured by whether an
 * activation time is present.
 */
package com.zy.wealthalliance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.bean.MyMerchantsBean;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

public class MyMerchantsAdapter extends BGARecyclerViewAdapter<MyMerchantsBean.MerchantData> {
	Context context;

	/***
	 * 构造方法
	 */
	public MyMerchantsAdapter(RecyclerView recyclerView, Context context) {
		super(recyclerView, R.layout.my_merchants_item);
		this.context = context;
	}

	@Override
	protected void fillData(BGAViewHolderHelper helper, int position, MyMerchantsBean.MerchantData model) {
		helper.getTextView(R.id.my_merchants_item_name).setText(model.getMerchant_name());
		helper.getTextView(R.id.my_merchants_item_tel).setText(model.getMerchant_phone());
		// Appending "" turns whatever type the getter returns into its string form before setText
		// sees it.
		helper.getTextView(R.id.my_merchants_item_num).setText(model.getMerchant_number() + "");
		helper.getTextView(R.id.my_merchants_item_money).setText(model.getMerchant_money() + "");
		// Only an exact empty string shows 未激活 in gray_136. Any other value, null included, shows
		// 已激活 in theme_color. Both branches set text and colour, so recycling leaves no stale
		// status.
		if ("".equals(model.getAct_at())) {
			helper.getTextView(R.id.my_merchants_item_statue).setText("未激活");
			helper.getTextView(R.id.my_merchants_item_statue).setTextColor(context.getResources().getColor(R.color.gray_136));
		} else {
			helper.getTextView(R.id.my_merchants_item_statue).setText("已激活");
			helper.getTextView(R.id.my_merchants_item_statue).setTextColor(context.getResources().getColor(R.color.theme_color));
		}
	}
}
