/*
 * Fills my_partner_item rows with a partner's name, a real-name status label and an avatar loaded
 * through GlideImageHelper. When the adapter is built with type 1, each row gets a
 * PartnerClickListener that opens the phone dialer with that partner's number. Any other type
 * leaves rows without that listener.
 */
package com.zy.wealthalliance.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.bean.MyPartnerBean;
import com.zy.wealthalliance.utils.image.AvatarLoadListener;
import com.zy.wealthalliance.utils.image.GlideImageHelper;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

public class MyPartnerAdapter extends BGARecyclerViewAdapter<MyPartnerBean.Partenr> {
	Context context;
	Activity activity;
	int type;

	/***
	 * 构造方法
	 */
	public MyPartnerAdapter(RecyclerView recyclerView, Context context, Activity activity, int type) {
		super(recyclerView, R.layout.my_partner_item);
		this.context = context;
		this.activity = activity;
		this.type = type;
	}

	@Override
	protected void fillData(BGAViewHolderHelper helper, int position, MyPartnerBean.Partenr model) {
		helper.getTextView(R.id.my_partner_item_tel).setText(model.getName());
		// Only the exact string "F" shows 未实名 in gray_153. Any other value, null included, shows
		// 已实名 in theme_color.
		if ("F".equals(model.getIs_real())) {
			helper.getTextView(R.id.my_partner_item_status).setTextColor(context.getResources().getColor(R.color.gray_153));
			helper.getTextView(R.id.my_partner_item_status).setText("未实名");
		} else {
			helper.getTextView(R.id.my_partner_item_status).setTextColor(context.getResources().getColor(R.color.theme_color));
			helper.getTextView(R.id.my_partner_item_status).setText("已实名");
		}
		// The avatar load goes through an AvatarLoadListener built from the context, with
		// bg_default as the placeholder resource.
		GlideImageHelper.display(activity, new AvatarLoadListener(context), model.getAvatar(), helper.getImageView(R.id.my_partner_item_img), R.mipmap.bg_default);
		// type is fixed at construction, so every row of one adapter either gets the dial listener
		// or none. Recycling therefore cannot mix the two.
		if (type == 1) {
			helper.getView(R.id.my_partner_item_rl).setOnClickListener(new PartnerClickListener(model));
		}
	}

	/**
	 * Holds the partner of the row it was attached to, so each row dials its own number. A new
	 * listener is made on every bind.
	 */
	class PartnerClickListener implements View.OnClickListener {
		private MyPartnerBean.Partenr partner;

		public PartnerClickListener(MyPartnerBean.Partenr partner) {
			this.partner = partner;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.my_partner_item_rl:
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_DIAL);
					// ACTION_DIAL with a tel: URI opens the dialer with the number filled in but
					// does not place the call.
					intent.setData(Uri.parse("tel:" + partner.getPhone()));
					context.startActivity(intent);
					break;
				default:
					break;
			}
		}
	}
}
