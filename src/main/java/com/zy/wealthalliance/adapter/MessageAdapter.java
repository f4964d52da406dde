/*
 * Fills message_item rows from MessageBean.MessageItemBean entries, showing each title and marking
 * unread messages. The read flag sets two things: the indicator image's visibility and the title
 * colour. Both colours are looked up through the stored context.
 */
package com.zy.wealthalliance.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.bean.MessageBean;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

public class MessageAdapter extends BGARecyclerViewAdapter<MessageBean.MessageItemBean> {
	Context context;
	Activity activity;

	/***
	 * 构造方法
	 */
	public MessageAdapter(RecyclerView recyclerView, Context context, Activity activity) {
		super(recyclerView, R.layout.message_item);
		this.context = context;
		this.activity = activity;
	}

	@Override
	protected void fillData(BGAViewHolderHelper helper, int position, MessageBean.MessageItemBean model) {
		helper.getTextView(R.id.message_item_title).setText(model.getTitle());
		// Only the exact string "T" counts as read. Any other value, null included, takes the
		// unread branch, which shows the image and uses black_50. Both branches set both
		// properties, so recycled rows drop the old state. INVISIBLE keeps the image's space, so
		// titles stay aligned.
		if ("T".equals(model.getIsRead())) {
			helper.getImageView(R.id.message_item_img).setVisibility(View.INVISIBLE);
			helper.getTextView(R.id.message_item_title).setTextColor(context.getResources().getColor(R.color.black_98));
		} else {
			helper.getImageView(R.id.message_item_img).setVisibility(View.VISIBLE);
			helper.getTextView(R.id.message_item_title).setTextColor(context.getResources().getColor(R.color.black_50));
		}

	}
}
