/*
 * Binds each FenrunBean to a fenrundetail_item row. The row shows the profit with a plus sign, the
 * trade amount with a yuan sign, the trade time, the machine serial, and the merchant name and
 * phone. Values are shown as returned, and a null number field renders as the text "null".
 */
package com.zy.wealthalliance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.bean.FenrunBean;

public class FenrunDetailAdapter extends BGARecyclerViewAdapter<FenrunBean> {
    Context context;

    public FenrunDetailAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, R.layout.fenrundetail_item);
        this.context = context;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, FenrunBean item) {
        helper.getTextView(R.id.fenrundetail_item_money).setText("+ " + item.getProfit());
        helper.getTextView(R.id.fenrundetail_item_jjl).setText("¥ " + item.getAmount());
        helper.getTextView(R.id.fenrundetail_item_time).setText(item.getTrade_at());
        // The view with id fenrundetail_item_rate receives the machine serial.
        helper.getTextView(R.id.fenrundetail_item_rate).setText(item.getMachine_sn());
        helper.getTextView(R.id.fenrundetail_item_merchants_name).setText(item.getMerchant_name());
        helper.getTextView(R.id.fenrundetail_item_merchants_tel).setText(item.getMerchant_phone());
    }
}
