/*
 * Binds each EarningBean.SyType to an earning_item row. The row shows an icon loaded through
 * Glide, the item text, and the money framed by two Chinese characters.
 */
package com.zy.wealthalliance.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.bean.EarningBean;
import com.zy.wealthalliance.utils.image.GlideImageHelper;

public class EarningAdapter extends BGARecyclerViewAdapter<EarningBean.SyType> {
    Activity activity;
    Context context;

    public EarningAdapter(RecyclerView recyclerView, Activity activity, Context context) {
        super(recyclerView, R.layout.earning_item);
        this.activity = activity;
        this.context = context;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, EarningBean.SyType item) {
        // The Activity, not the Context, is passed to the image helper.
        GlideImageHelper.display(activity, null, item.getIcon(),
                helper.getImageView(R.id.earning_img), R.mipmap.bg_default);
        helper.getTextView(R.id.earning_name).setText(item.getText());
        // For example, money "5" renders as "赚5元".
        helper.getTextView(R.id.earning_money).setText("赚" + item.getMoney() + "元");
    }
}
