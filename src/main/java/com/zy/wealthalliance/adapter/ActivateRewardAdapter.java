/*
 * Binds each FenrunBean record to one row of the activate_reward_item layout in a RecyclerView;
 * the BGA base adapter calls fillData for every row it shows. A row shows the activation money
 * with a leading plus sign, the activation time in two views, and the merchant name, phone and
 * machine serial.
 */
package com.zy.wealthalliance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.bean.FenrunBean;

public class ActivateRewardAdapter extends BGARecyclerViewAdapter<FenrunBean> {
    Context context;

    public ActivateRewardAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, R.layout.activate_reward_item);
        this.context = context;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, FenrunBean item) {
        // String concatenation turns a null activate_money into the text "+ null" rather than
        // throwing.
        helper.getTextView(R.id.activate_reward_item_money).setText("+ " + item.getActivate_money());
        // Both time views show act_at only when it is non-null and non-empty; otherwise they are
        // blanked, so a recycled row keeps no other record's time.
        if (item.getAct_at() != null && !item.getAct_at().equals("")) {
            helper.getTextView(R.id.activate_reward_item_jh_time).setText(item.getAct_at());
            helper.getTextView(R.id.activate_reward_item_time).setText(item.getAct_at());
        } else {
            helper.getTextView(R.id.activate_reward_item_jh_time).setText("");
            helper.getTextView(R.id.activate_reward_item_time).setText("");
        }
        // These three fields are set with no check; TextView.setText(null) shows an empty view.
        helper.getTextView(R.id.activate_reward_item_name).setText(item.getMerchant_name());
        helper.getTextView(R.id.activate_reward_item_tel).setText(item.getMerchant_phone());
        helper.getTextView(R.id.activate_reward_item_machineNum).setText(item.getMachine_sn());
    }
}
