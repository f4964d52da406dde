/*
 * Shows the home page's middle buttons with a name and an icon, and routes a tap by the button's
 * data. A non-empty jump value opens AdvOpenActivity with that value. Otherwise tags 13, 14, 19
 * and 16 open the entrepreneurship, classroom, card-strategy and invite-friend screens. Any other
 * tag shows a toast. getJump must be non-null, because equals is called on it.
 */
package com.zy.wealthalliance.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.activity.AdvOpenActivity;
import com.zy.wealthalliance.activity.EntrepreneurshipActivity;
import com.zy.wealthalliance.activity.HandleCardStrategyActivity;
import com.zy.wealthalliance.activity.InviteFriendActivity;
import com.zy.wealthalliance.activity.OurClassroomActivity;
import com.zy.wealthalliance.bean.IndexBean;
import com.zy.wealthalliance.utils.image.GlideImageHelper;

public class MiddleBtnAdapter extends BGARecyclerViewAdapter<IndexBean.MiddleBtn> {
    Context context;
    Activity activity;

    public MiddleBtnAdapter(RecyclerView recyclerView, Context context, Activity activity) {
        super(recyclerView, R.layout.index_middle_item);
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, IndexBean.MiddleBtn item) {
        helper.getTextView(R.id.index_middle_item_tv).setText(item.getName());
        GlideImageHelper.display(activity, null, item.getImg_url(),
                helper.getImageView(R.id.index_middle_item_img), R.mipmap.bg_default);
        // Each bind attaches a listener holding this row's item.
        helper.getView(R.id.index_middle_item).setOnClickListener(new MiddleBtnClickListener(item));
    }

    class MiddleBtnClickListener implements View.OnClickListener {
        private IndexBean.MiddleBtn btn;

        public MiddleBtnClickListener(IndexBean.MiddleBtn btn) {
            this.btn = btn;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.index_middle_item:
                    // Jump is checked first, so a button with both a jump and a known tag opens
                    // the jump page.
                    if (!btn.getJump().equals("")) {
                        Intent intent = new Intent(context, AdvOpenActivity.class);
                        intent.putExtra("adv_url", btn.getJump());
                        context.startActivity(intent);
                        break;
                    } else if (btn.getTag() == 13) {
                        context.startActivity(new Intent(context, EntrepreneurshipActivity.class));
                        break;
                    } else if (btn.getTag() == 14) {
                        Intent intent = new Intent(context, OurClassroomActivity.class);
                        context.startActivity(intent);
                        break;
                    } else if (btn.getTag() == 19) {
                        Intent intent = new Intent(context, HandleCardStrategyActivity.class);
                        context.startActivity(intent);
                        break;
                    } else if (btn.getTag() == 16) {
                        Intent intent = new Intent(context, InviteFriendActivity.class);
                        context.startActivity(intent);
                        break;
                    }
                    else {
                        Toast.makeText(context, "待开发", Toast.LENGTH_SHORT).show();
                    }
            }
        }
    }
}
