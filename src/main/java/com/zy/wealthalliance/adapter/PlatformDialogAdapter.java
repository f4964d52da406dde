/*
 * Fills a dialog list row with one label per SyPlatformBean. A type of 1 shows the channel name,
 * and any other value shows the machine serial.
 */
package com.zy.wealthalliance.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.bean.SyPlatformBean;

public class PlatformDialogAdapter extends BGARecyclerViewAdapter<SyPlatformBean> {
    int type;
    public PlatformDialogAdapter(RecyclerView recyclerView,int type) {
        super(recyclerView, R.layout.list_dialog_item);
        this.type = type;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SyPlatformBean item) {
        // type is set once in the constructor and applies to every row alike.
        if (type == 1) {
            helper.getTextView(R.id.list_dialog_item_tv).setText(item.getChannel_name());
        } else {
            helper.getTextView(R.id.list_dialog_item_tv).setText(item.getMachine_sn());
        }
    }
}
