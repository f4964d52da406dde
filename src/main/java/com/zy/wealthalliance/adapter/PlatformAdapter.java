/*
 * Fills index_bottom_item2 rows from KTBean.KTPlatform items with a title, body and image. Tapping
 * a row opens its item's jump link. A PlatformClickListener made for the row sends an ACTION_VIEW
 * intent with that link, leaving the system to choose an app that can show it.
 */
package com.zy.wealthalliance.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.bean.KTBean;
import com.zy.wealthalliance.utils.ToastUtil;
import com.zy.wealthalliance.utils.image.GlideImageHelper;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

public class PlatformAdapter extends BGARecyclerViewAdapter<KTBean.KTPlatform> {
	Context context;
	Activity activity;

	/***
	 * 构造方法
	 */
	public PlatformAdapter(RecyclerView recyclerView, Context context, Activity activity) {
		super(recyclerView, R.layout.index_bottom_item2);
		this.context = context;
		this.activity = activity;
	}

	@Override
	protected void fillData(BGAViewHolderHelper helper, int position, KTBean.KTPlatform model) {
		helper.getTextView(R.id.index_bottom_item2_title).setText(model.getTitle());
		helper.getTextView(R.id.index_bottom_item2_content).setText(model.getBody());
		GlideImageHelper.display(context, null, model.getImage(), helper.getImageView(R.id.index_bottom_item2_img), R.mipmap.bg_default);
		// A new listener holding this row's model is set on every bind, so a recycled row opens
		// the link of the item it now shows.
		helper.getView(R.id.index_bottom_item2_ll).setOnClickListener(new PlatformClickListener(model));
	}

	/**
	 * Keeps the model of the row it was made for.
	 */
	class PlatformClickListener implements View.OnClickListener {
		private KTBean.KTPlatform platform;

		public PlatformClickListener(KTBean.KTPlatform platform) {
			this.platform = platform;
		}

		@Override
		public void onClick(View v) {
			// The view-id switch means the listener acts only on the row layout it is attached to;
			// any other view falls to the empty default.
			switch (v.getId()) {
				case R.id.index_bottom_item2_ll:
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					// Surrounding whitespace is trimmed before parsing. A link that no app handles
					// shows a toast instead of an ActivityNotFoundException.
					intent.setData(Uri.parse(platform.getJump().trim()));
					try {
						context.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						ToastUtil.show(context, "无法打开该链接");
					}
					break;
				default:
					break;
			}
		}
	}
}
