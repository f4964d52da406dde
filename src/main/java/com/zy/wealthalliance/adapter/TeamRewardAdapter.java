/*
 * Fills team_reward_item rows from FenrunBean records. Each row shows profit with a "+ " prefix,
 * an act count followed by " 台", the activation time, machine serial, name and phone.
 */
package com.zy.wealthalliance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.bean.FenrunBean;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

public class TeamRewardAdapter extends BGARecyclerViewAdapter<FenrunBean> {
	Context context;
	String source;

	/***
	 * 构造方法
	 */
	public TeamRewardAdapter(RecyclerView recyclerView, Context context, String source) {
		super(recyclerView, R.layout.team_reward_item);
		this.context = context;
		this.source = source;
	}

	@Override
	protected void fillData(BGAViewHolderHelper helper, int position, FenrunBean model) {
		// All six views are set on every bind, so a recycled row shows only the current record's
		// values.
		helper.getTextView(R.id.team_reward_item_status).setText("+ " + model.getProfit());
		helper.getTextView(R.id.team_reward_item_num).setText(model.getAct() + " 台");
		helper.getTextView(R.id.team_reward_item_time).setText(model.getAct_at());
		helper.getTextView(R.id.team_reward_item_sn).setText(model.getMachine_sn());
		helper.getTextView(R.id.team_reward_item_name).setText(model.getName());
		helper.getTextView(R.id.team_reward_item_tel).setText(model.getPhone());
	}

}
