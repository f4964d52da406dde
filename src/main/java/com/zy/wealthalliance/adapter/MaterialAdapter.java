/*
 * Lists MaterialBean entries as a title with a link text. Each row's copy button puts that entry's
 * jump value on the system clipboard and shows a toast.
 */
package com.zy.wealthalliance.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.bean.MaterialBean;
import com.zy.wealthalliance.utils.ToastUtil;

public class MaterialAdapter extends BGARecyclerViewAdapter<MaterialBean> {
    Context context;

    public MaterialAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, R.layout.material);
        this.context = context;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, final MaterialBean item) {
        helper.getTextView(R.id.material_title).setText(item.getTitle());
        // The jump value appears here, and the copy button copies that same value.
        helper.getTextView(R.id.material_address).setText(item.getJump());
        helper.getTextView(R.id.material_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clipboard service is fetched on each click from the stored Context.
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Uses the android.content.ClipboardManager text setter, which replaces the
                // current clipboard contents.
                cmb.setText(item.getJump());
                ToastUtil.show("复制成功,去浏览器打开吧！");
            }
        });
    }
}
