/*
 * Binds each MachineBean.MachineList to a machine_item row. The row shows the serial, the
 * activation money with a yuan sign, the machine type coloured green or red, and three dates. A
 * non-empty act_at marks the machine as activated, which sets the status text and its colour;
 * otherwise the row shows the not-activated label in two places.
 */
package com.zy.wealthalliance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.bean.MachineBean;

public class MachineAdapter extends BGARecyclerViewAdapter<MachineBean.MachineList> {
    Context context;

    public MachineAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, R.layout.machine_item);
        this.context = context;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, MachineBean.MachineList item) {
        helper.getTextView(R.id.machine_item_jjh).setText(item.getMachine_sn());
        helper.getTextView(R.id.machine_item_money).setText("¥ " + item.getActivate_money());
        helper.getTextView(R.id.machine_item_jh_type).setText(item.getMachine_type());
        // The null test leads to the same result as the literal-first equals. Red is used for
        // every type except an exact "立刷950".
        if (item.getMachine_type() == null || !"立刷950".equals(item.getMachine_type())) {
            helper.getTextView(R.id.machine_item_jh_type).setTextColor(context.getResources().getColor(R.color.red));
        } else {
            helper.getTextView(R.id.machine_item_jh_type).setTextColor(context.getResources().getColor(R.color.green));
        }
        // Null or empty dates show as blank, so a recycled row keeps no other machine's date.
        if (item.getCw_at() != null && !"".equals(item.getCw_at())) {
            helper.getTextView(R.id.machine_item_fx_time).setText(item.getCw_at());
        } else {
            helper.getTextView(R.id.machine_item_fx_time).setText("");
        }

        // The due date follows the same rule: null or empty shows blank.
        if (item.getDue_at() != null && !"".equals(item.getDue_at())) {
            helper.getTextView(R.id.machine_item_jz_time).setText(item.getDue_at());
        } else {
            helper.getTextView(R.id.machine_item_jz_time).setText("");
        }
        // act_at alone decides activation; for example, an empty string counts as not activated.
        if (item.getAct_at() != null && !"".equals(item.getAct_at())) {
            helper.getTextView(R.id.machine_item_jh_time).setText(item.getAct_at());
            helper.getTextView(R.id.machine_item_jh_status).setText("已激活");
            helper.getTextView(R.id.machine_item_jh_status).setTextColor(context.getResources().getColor(R.color.theme_color));
        } else {
            // The time view shows the not-activated label instead of a time, so both views read
            // the same.
            helper.getTextView(R.id.machine_item_jh_time).setText("未激活");
            helper.getTextView(R.id.machine_item_jh_status).setText("未激活");
            helper.getTextView(R.id.machine_item_jh_status).setTextColor(context.getResources().getColor(R.color.gray_136));
        }
    }
}
