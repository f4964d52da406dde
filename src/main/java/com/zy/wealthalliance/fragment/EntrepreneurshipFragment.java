/*
 * Shows the project list from one token-only request (action 10036). The request runs first when
 * the view is created, then again on pull-to-refresh or the retry button. Each successful reply
 * replaces the whole list and refreshes the adapter, while a network error shows the failure
 * panel; both paths end the refresh animation.
 */
package com.zy.wealthalliance.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.adapter.CyDetailAdapter;
import com.zy.wealthalliance.base.BaseFragment;
import com.zy.wealthalliance.bean.CyBean;
import com.zy.wealthalliance.callback.ApiRequests;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.callback.RequestDispatcher;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.view.RefreshViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 创业项目
 */
public class EntrepreneurshipFragment extends BaseFragment implements View.OnClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate, RequestListener {

    @Bind(R.id.title_back)
    LinearLayout title_back;
    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.cy_recycle)
    RecyclerView cy_recyclew;
    @Bind(R.id.load_fail_ll)
    LinearLayout load_fail_ll;

    @Bind(R.id.cy_refresh)
    BGARefreshLayout cy_refresh;
    private Context context;
    private RefreshViewHolder refreshViewHolder;
    private LinearLayoutManager layoutManager;
    private CyDetailAdapter adapter;
    private List<CyBean> cyList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_cy_recyclew, null);
        // Assigned before initViews, which hands it to the refresh header and the adapter.
        context = getActivity();
        ButterKnife.bind(this, view);
        initViews();
        loadCyList(1);
        return view;
    }

    private void initViews() {
        title_back.setVisibility(View.GONE);
        title_name.setText("创业平台");

        cy_refresh.setDelegate(this);
        refreshViewHolder = new RefreshViewHolder(context, false, true);
        cy_refresh.setRefreshViewHolder(refreshViewHolder);
        // The load-more footer is enabled, but onBGARefreshLayoutBeginLoadingMore returns false,
        // so the layout never enters loading-more.
        cy_refresh.setIsShowLoadingMoreView(true);

        adapter = new CyDetailAdapter(cy_recyclew, context, getActivity());
        // The adapter keeps the same cyList object that each reply refills.
        adapter.setData(cyList);
        layoutManager = new LinearLayoutManager(getActivity());
        cy_recyclew.setLayoutManager(layoutManager);
        cy_recyclew.setAdapter(adapter);
    }

    /**
     * page becomes the last dispatch argument. Every caller here passes 1, so only the first page
     * is ever requested.
     */
    private void loadCyList(int page) {
        Map<String, String> params = ApiRequests.tokenOnlyParams();
        RequestDispatcher.getInstance().dispatch(context, params, this, 10036, 2, page);
    }

    @Override
    public void urlRequestEnd(CallBackResult callbackResult) {
        load_fail_ll.setVisibility(View.GONE);
        if (callbackResult.requestAction == 10036) {
            dismissLoading();
            if (callbackResult.obj != null) {
                // Cleared before the refill, so each reply replaces the rows rather than adding to
                // them.
                cyList.clear();
                List<CyBean> list = (List<CyBean>) callbackResult.obj;
                cyList.addAll(list);
                adapter.setData(cyList);
                adapter.notifyDataSetChangedWrapper();
            } else {
                // A null result keeps the old rows and only shows the server's message.
                showToast(context, callbackResult.errInfo);
            }
            // Runs in both branches, so the pull header closes whatever the reply held.
            cy_refresh.endRefreshing();
        }
    }

    @Override
    public void urlRequestException(CallBackResult callbackResult) {
        // Closes the refresh header and progress dialog before showing the failure panel and a
        // toast.
        cy_refresh.endRefreshing();
        dismissLoading();
        load_fail_ll.setVisibility(View.VISIBLE);
        showToast(context, context.getResources().getString(R.string.load_fail));
    }

    @OnClick({R.id.load_fail_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.load_fail_btn://重新加载
                loadCyList(1);
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down refresh reloads page 1, and the reply replaces the list.
        loadCyList(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // False tells BGARefreshLayout there is nothing more to load, so no load-more request is
        // sent.
        return false;
    }
}
