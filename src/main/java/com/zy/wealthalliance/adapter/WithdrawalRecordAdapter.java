package com.zy.wealthalliance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.bean.WithdrawalRecordBean;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

/**
 * Row per withdrawal record.
 */
public class WithdrawalRecordAdapter extends BGARecyclerViewAdapter<WithdrawalRecordBean.Record> {
	Context context;

	/***
	 * 构造方法
	 */
	public WithdrawalRecordAdapter(RecyclerView recyclerView, Context context) {
		super(recyclerView, R.layout.withdrawal_record_item);
		this.context = context;
	}

	@Override
	protected void fillData(BGAViewHolderHelper helper, int position, WithdrawalRecordBean.Record model) {
		// The amount is shown with "-" and the fee with "¥ ".
		helper.getTextView(R.id.withdrawal_record_item_money).setText("-" + model.getMoney());
		helper.getTextView(R.id.withdrawal_record_item_taxMoney).setText("¥ " + model.getFee());
		// Times show only when non-empty and non-null; otherwise the view is blanked, so a recycled
		// row keeps no other record's time. The null test is needed because "".equals(null) is false.
		if (!"".equals(model.getCreated_at()) && model.getCreated_at() != null) {
			helper.getTextView(R.id.withdrawal_record_item_apply_time).setText(model.getCreated_at());
		} else {
			helper.getTextView(R.id.withdrawal_record_item_apply_time).setText("");
		}
		if (!"".equals(model.getAcceptance_at()) && model.getAcceptance_at() != null) {
			helper.getTextView(R.id.withdrawal_record_item_accept_time).setText(model.getAcceptance_at());
		} else {
			helper.getTextView(R.id.withdrawal_record_item_accept_time).setText("");
		}

	}
}
