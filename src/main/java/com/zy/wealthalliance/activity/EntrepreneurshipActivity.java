/*
 * Shows a pull-to-refresh list of entrepreneurship items fetched with request code 10036. onCreate
 * binds the views, sets up the adapter over the items list and asks for page 1. A pull gesture and
 * the failure layout's retry button repeat that request. urlRequestEnd replaces items on success,
 * while urlRequestException reveals the failure layout, and both stop the refresh animation.
 * Loading more is refused, so only page 1 is ever requested.
 */
package com.zy.wealthalliance.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.adapter.CyDetailAdapter;
import com.zy.wealthalliance.base.BaseActivity;
import com.zy.wealthalliance.bean.CyBean;
import com.zy.wealthalliance.callback.ApiRequests;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.callback.RequestDispatcher;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.view.RefreshViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EntrepreneurshipActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, RequestListener {
    private Context context;
    private RefreshViewHolder refreshViewHolder;
    private LinearLayoutManager layoutManager;
    private CyDetailAdapter adapter;
    private List<CyBean> items = new ArrayList<>();

    @Bind(R.id.cy_refresh)
    BGARefreshLayout cy_refresh;
    @Bind(R.id.cy_recycle)
    RecyclerView cy_recyclew;
    @Bind(R.id.load_fail_ll)
    LinearLayout load_fail_ll;
    @Bind(R.id.title_name)
    TextView title_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw behind the status bar and asks for dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.main_cy_recyclew);
        ButterKnife.bind(this);
        context = this;
        initViews();
        loadList(1);
    }

    private void initViews() {
        title_name.setText("创业平台");
        refreshViewHolder = new RefreshViewHolder(context, false, true);
        cy_refresh.setRefreshViewHolder(refreshViewHolder);
        cy_refresh.setIsShowLoadingMoreView(true);
        cy_refresh.setDelegate(this);
        // The adapter shows items, and later responses refill this same list object before
        // notifying it.
        adapter = new CyDetailAdapter(cy_recyclew, context, this);
        adapter.setData(items);
        layoutManager = new LinearLayoutManager(context);
        cy_recyclew.setLayoutManager(layoutManager);
        cy_recyclew.setAdapter(adapter);
    }

    /**
     * page goes to the dispatcher as its last argument; every caller here passes 1.
     */
    private void loadList(int page) {
        Map<String, String> params = ApiRequests.tokenOnlyParams();
        RequestDispatcher.getInstance().dispatch(context, params, this, 10036, 2, page);
    }

    @Override
    public void urlRequest(Object request) {

    }

    @Override
    public void urlRequestStart(Object request) {

    }

    @Override
    public void urlRequestEnd(CallBackResult result) {
        // Any response, even an error, hides the failure layout because the server answered.
        load_fail_ll.setVisibility(View.GONE);
        if (result.requestAction == 10036) {
            dismissProgressDialog();
            if (result.obj != null) {
                // Clearing before addAll makes a refresh replace the rows instead of appending to
                // them. A null obj leaves the old rows in place.
                items.clear();
                items.addAll((List<CyBean>) result.obj);
                adapter.setData(items);
                adapter.notifyDataSetChangedWrapper();
            } else {
                showToast(result.errInfo);
            }
            // endRefreshing() runs after every 10036 response, success or error, just as in
            // urlRequestException.
            cy_refresh.endRefreshing();
        }
    }

    @Override
    public void urlRequestAbort(Object request) {

    }

    @Override
    public void urlRequestException(CallBackResult result) {
        // The refresh animation, the progress dialog and the failure layout are handled together
        // so a failed pull does not leave the spinner running.
        cy_refresh.endRefreshing();
        dismissProgressDialog();
        load_fail_ll.setVisibility(View.VISIBLE);
        showToast(context.getResources().getString(R.string.load_fail));
    }

    @OnClick({R.id.title_back, R.id.load_fail_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.load_fail_btn:
                loadList(1);
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        loadList(1);
    }

    /**
     * Returning false declines the load-more, so scrolling to the end never requests page 2.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        return false;
    }
}
