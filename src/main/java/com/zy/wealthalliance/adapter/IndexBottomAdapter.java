/*
 * Shows IndexBean.News items as rows with a rounded-corner image, a title and a body. A tap on a
 * row opens AdvOpenActivity with the item's jump value.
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
import com.zy.wealthalliance.activity.AdvOpenActivity;
import com.zy.wealthalliance.bean.IndexBean;
import com.zy.wealthalliance.utils.image.GlideImageHelper;
import com.zy.wealthalliance.utils.image.RoundedCornersTransform;

public class IndexBottomAdapter extends BGARecyclerViewAdapter<IndexBean.News> {
    Context context;
    Activity activity;

    public IndexBottomAdapter(RecyclerView recyclerView, Context context, Activity activity) {
        super(recyclerView, R.layout.index_bottom_item1);
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, final IndexBean.News item) {
        // RoundedCornersTransform is built with 4, and bg_default is the placeholder while loading
        // or on failure.
        GlideImageHelper.display(activity, new RoundedCornersTransform(context, 4), item.getImage(),
                helper.getImageView(R.id.index_bottom_item1_img), R.mipmap.bg_default);
        helper.getTextView(R.id.index_bottom_item1_title).setText(item.getTitle());
        helper.getTextView(R.id.index_bottom_item1_content).setText(item.getBody());
        // The anonymous listener captures the final item, so each bind points the row at its
        // current record.
        helper.getView(R.id.index_bottom_item1_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AdvOpenActivity.class);
                // The jump value goes under the key "adv_url".
                intent.putExtra("adv_url", item.getJump());
                context.startActivity(intent);
            }
        });
    }

}
