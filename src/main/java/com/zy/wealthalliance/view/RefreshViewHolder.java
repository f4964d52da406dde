/*
 * A BGANormalRefreshViewHolder that also remembers whether pull-down refresh is allowed and
 * applies that to the BGARefreshLayout it is attached to.
 */
package com.zy.wealthalliance.view;

import android.content.Context;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * The app's pull-to-refresh header and load-more footer, with pull-down refresh switchable for
 * lists that have nothing to refresh.
 */
public class RefreshViewHolder extends BGANormalRefreshViewHolder {
    private final boolean isPullDownRefreshEnabled;

    public RefreshViewHolder(Context context, boolean isLoadingMoreEnabled, boolean isPullDownRefreshEnabled) {
        super(context, isLoadingMoreEnabled);
        this.isPullDownRefreshEnabled = isPullDownRefreshEnabled;
    }

    @Override
    public void setRefreshLayout(BGARefreshLayout refreshLayout) {
        super.setRefreshLayout(refreshLayout);
        // Applied after super, so the layout receives the flag when it attaches this holder.
        refreshLayout.setPullDownRefreshEnable(isPullDownRefreshEnabled);
    }
}
