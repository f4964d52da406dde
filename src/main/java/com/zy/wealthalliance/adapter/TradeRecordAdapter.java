/*
 * Binds each MachineBean.MyTrade to an item_jyjl_record row. The row shows the user name, machine
 * serial, trade time, and amount with a yuan suffix, plus the machine type coloured green or red
 * by an exact string match.
 */
package com.zy.wealthalliance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.bean.MachineBean;

public class TradeRecordAdapter extends BGARecyclerViewAdapter<MachineBean.MyTrade> {
    Context context;

    public TradeRecordAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, R.layout.item_jyjl_record);
        this.context = context;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, MachineBean.MyTrade item) {
        helper.getTextView(R.id.jyjl_name).setText(item.getUname());
        helper.getTextView(R.id.jyjl_machineNum_value).setText(item.getMachine_sn());
        helper.getTextView(R.id.jyjl_jytime_value).setText(item.getTrade_at());
        // For example, amount "200" renders as "200  /元", with two spaces.
        helper.getTextView(R.id.jyjl_jyNum_value).setText(item.getAmount() + "  /元");
        helper.getTextView(R.id.jyjl_machineNum_type).setText(item.getMachine_type());
        // Literal-first equals sends a null type to red; only an exact "立刷950" turns green.
        if ("立刷950".equals(item.getMachine_type())) {
            helper.getTextView(R.id.jyjl_machineNum_type).setTextColor(context.getResources().getColor(R.color.green));
        } else {
            helper.getTextView(R.id.jyjl_machineNum_type).setTextColor(context.getResources().getColor(R.color.red));
        }
    }

}
