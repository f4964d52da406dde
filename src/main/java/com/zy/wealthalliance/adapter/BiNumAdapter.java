/*
 * Binds each NewsDetailBean record to one item_binum row. The row shows the rebate with a plus
 * sign, the trade amount with a yuan sign, the trade time, the machine serial, the merchant
 * details and the machine type. The type text is coloured green or red by an exact string match.
 */
package com.zy.wealthalliance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.bean.NewsDetailBean;

public class BiNumAdapter extends BGARecyclerViewAdapter<NewsDetailBean> {
    Context context;

    public BiNumAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, R.layout.item_binum);
        this.context = context;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, NewsDetailBean item) {
        helper.getTextView(R.id.bishu_item_money).setText("+ " + item.getNum_rebate());
        helper.getTextView(R.id.bishu_item_jjl).setText("¥ " + item.getAmount());
        helper.getTextView(R.id.bishu_item_time).setText(item.getTrade_at());
        // The view with id bishu_item_rate receives the machine serial.
        helper.getTextView(R.id.bishu_item_rate).setText(item.getMachine_sn());
        helper.getTextView(R.id.bishu_item_merchants_name).setText(item.getMerchant_name());
        helper.getTextView(R.id.bishu_item_merchants_tel).setText(item.getMerchant_phone());
        helper.getTextView(R.id.bishu_item_merchants_type).setText(item.getMachine_type());
        // With the literal first, a null machine type takes the red branch instead of throwing;
        // only an exact match turns green.
        if ("立刷950".equals(item.getMachine_type())) {
            helper.getTextView(R.id.bishu_item_merchants_type).setTextColor(context.getResources().getColor(R.color.green));
        } else {
            helper.getTextView(R.id.bishu_item_merchants_type).setTextColor(context.getResources().getColor(R.color.red));
        }
    }
}
