/*
 * Shows one image per CyBean in a RecyclerView. Tapping a row opens CyDetailActivity with that
 * row's channel id. fillData loads the image and attaches a fresh click listener that holds the
 * bound item.
 */
package com.zy.wealthalliance.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.activity.CyDetailActivity;
import com.zy.wealthalliance.bean.CyBean;
import com.zy.wealthalliance.utils.image.GlideImageHelper;

public class CyDetailAdapter extends BGARecyclerViewAdapter<CyBean> {
    Context context;
    Activity activity;

    public CyDetailAdapter(RecyclerView recyclerView, Context context, Activity activity) {
        super(recyclerView, R.layout.cy_detail_item);
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CyBean item) {
        // No transform is applied, and bg_default serves as the placeholder image.
        GlideImageHelper.display(context, null, item.getImg(), helper.getImageView(R.id.cy_img), R.mipmap.bg_default);
        // A new listener on each bind carries the current item, so a recycled row opens the record
        // it now shows.
        helper.getView(R.id.cy_detail_item).setOnClickListener(new CyItemClickListener(item));
    }

    class CyItemClickListener implements View.OnClickListener {
        private CyBean bean;

        public CyItemClickListener(CyBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View view) {
            // Only the cy_detail_item id is handled; clicks from any other view do nothing.
            switch (view.getId()) {
                case R.id.cy_detail_item:
                    Intent intent = new Intent(context, CyDetailActivity.class);
                    // The channel id goes under the key "channelId".
                    intent.putExtra("channelId", bean.getChannel_id());
                    context.startActivity(intent);
                    break;
            }
        }
    }
}
