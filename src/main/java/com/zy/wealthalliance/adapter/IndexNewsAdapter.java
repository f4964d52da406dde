/*
 * Shows IndexBean.News images in a RecyclerView and routes a row tap by the type string given at
 * construction. Type "1" opens AdvOpenActivity with the item's jump value. Any other type opens
 * MessageDetailActivity with the news id and msgType "2". type must be non-null, because onClick
 * calls equals on it.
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
import com.zy.wealthalliance.activity.MessageDetailActivity;
import com.zy.wealthalliance.bean.IndexBean;
import com.zy.wealthalliance.utils.image.GlideImageHelper;

public class IndexNewsAdapter extends BGARecyclerViewAdapter<IndexBean.News> {
    Context context;
    Activity activity;
    /**
     * Fixed for the adapter's life; every row uses the same route.
     */
    String type;

    public IndexNewsAdapter(RecyclerView recyclerView, Context context, Activity activity,String type) {
        super(recyclerView, R.layout.index_item);
        this.context = context;
        this.activity = activity;
        this.type = type;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, IndexBean.News item) {
        GlideImageHelper.display(activity, null, item.getImg_url(),
                helper.getImageView(R.id.index_img), R.mipmap.bg_default);
        // A new listener per bind ties the click to the record the row now shows.
        helper.getView(R.id.index_item_ll).setOnClickListener(new NewsClickListener(item));
    }

    class NewsClickListener implements View.OnClickListener {
        private IndexBean.News news;

        public NewsClickListener(IndexBean.News news) {
            this.news = news;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.index_item_ll:
                    // The comparison is exact; for example, "01" or " 1" take the message-detail
                    // branch.
                    if (type.equals("1")) {
                        Intent intent = new Intent(context, AdvOpenActivity.class);
                        intent.putExtra("adv_url", news.getJump());
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent(context, MessageDetailActivity.class);
                        intent.putExtra("msgID", news.getNews_id());
                        // msgType is always the string "2" on this path.
                        intent.putExtra("msgType", "2");
                        context.startActivity(intent);
                    }
                    break;
            }
        }
    }
}
