package com.zy.wealthalliance.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.j;
import cn.bingoogolapple.androidcommon.adapter.l;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.bean.SyPlatformBean;

/**
 * Single-line dialog list: type 1 shows each channel name, and any other type shows the machine
 * serial.
 */
public class PlatformDialogAdapter extends j<SyPlatformBean> {
    int type;
    public PlatformDialogAdapter(RecyclerView recyclerView,int type) {
        super(recyclerView, R.layout.list_dialog_item);
        this.type = type;
    }

    @Override
    protected void a(l helper, int position, SyPlatformBean item) {
        if (type == 1) {
            helper.d(R.id.list_dialog_item_tv).setText(item.getChannel_name());
        } else {
            helper.d(R.id.list_dialog_item_tv).setText(item.getMachine_sn());
        }
    }
}
