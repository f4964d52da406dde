/*
 * Fills item_news_detail rows from NewsDetailBean records. BGARecyclerViewAdapter calls fillData
 * for each bound row, and that method sets six text views.
 */
package com.zy.wealthalliance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.bean.NewsDetailBean;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

public class NewsDetailAdapter extends BGARecyclerViewAdapter<NewsDetailBean> {
	Context context;

	/***
	 * 构造方法
	 */
	public NewsDetailAdapter(RecyclerView recyclerView, Context context) {
		super(recyclerView, R.layout.item_news_detail);
		this.context = context;
	}

	@Override
	protected void fillData(BGAViewHolderHelper helper, int position, NewsDetailBean model) {
		// The rebate gets a "+ " prefix and the VIP start time a "¥ " prefix. The machine serial
		// goes to news_item_jjl and the VIP end time to news_item_rate. All six views are set on
		// each bind, so recycled rows keep nothing stale.
		helper.getTextView(R.id.news_item_money).setText("+ " + model.getVip_rebate());
		helper.getTextView(R.id.news_item_value_one).setText("¥ " + model.getVipstartTime_at());
		helper.getTextView(R.id.news_item_jjl).setText(model.getMachine_sn());
		helper.getTextView(R.id.news_item_rate).setText(model.getVipendTime_at());
		helper.getTextView(R.id.fenrundetail_item_merchants_name).setText(model.getMerchant_name());
		helper.getTextView(R.id.fenrundetail_item_merchants_tel).setText(model.getMerchant_phone());
	}

}
