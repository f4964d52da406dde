/*
 * Shows a paged list of merchants with pull-to-refresh and load-more. onCreate binds the views,
 * shows a loading animation and asks for page 1. A refresh resets page to 1 and a load-more
 * increments it; both send request action 10003 through RequestDispatcher with a flag of 0 or 1.
 * Results come back through the RequestListener callbacks, where urlRequestEnd and
 * urlRequestException read that flag to replace or append the shared merchants list, end the
 * matching refresh or load-more animation, and show the empty or failure panel. When a later page
 * comes back empty or fails, page is stepped back so the next load-more asks for it again.
 */
package com.zy.wealthalliance.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.adapter.MyMerchantsAdapter;
import com.zy.wealthalliance.base.BaseActivity;
import com.zy.wealthalliance.bean.MyMerchantsBean;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.callback.ApiRequests;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.callback.RequestDispatcher;
import com.zy.wealthalliance.utils.AppUtils;
import com.zy.wealthalliance.view.LoadingView;
import com.zy.wealthalliance.view.RefreshViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的商户
 */
public class MyMerchantsActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, RequestListener {

    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.my_merchants_refresh)
    BGARefreshLayout my_merchants_refresh;
    @Bind(R.id.my_merchants_recycle)
    RecyclerView my_merchants_recycle;
    @Bind(R.id.my_merchants_all)
    TextView my_merchants_all;
    @Bind(R.id.load_fail_ll)
    LinearLayout load_fail_ll;
    @Bind(R.id.all_content)
    LinearLayout all_content;
    @Bind(R.id.load_fail_tv)
    TextView load_fail_tv;
    @Bind(R.id.load_fail_btn)
    Button load_fail_btn;
    @Bind(R.id.load_no_message)
    ImageView load_no_message;
    private RefreshViewHolder refreshHolder;
    private LinearLayoutManager layoutManager;
    private Context context;
    private MyMerchantsAdapter adapter;
    /**
     * Number of the page most recently requested; starts at 1.
     */
    private int page = 1;
    /**
     * The same list instance is handed to the adapter, so changes made here appear once the
     * adapter is notified.
     */
    private List<MyMerchantsBean.MerchantData> merchants = new ArrayList<>();
    /**
     * Covers all_content until the first load succeeds or fails.
     */
    LoadingView loadingView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout extend under the status bar and asks for dark status-bar icons.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.my_merchants);
        // Must follow setContentView so the views exist; every bound field is null before this
        // call.
        ButterKnife.bind(this);
        // all_content hosts the loading animation and is hidden again when the first load ends.
        all_content.setVisibility(View.VISIBLE);
        loadingView = new LoadingView((ViewGroup) findViewById(R.id.all_content), this,
                new int[]{R.mipmap.gif_loading1, R.mipmap.gif_loading2,
                        R.mipmap.gif_loading3, R.mipmap.gif_loading4, R.mipmap.gif_loading5, R.mipmap.gif_loading6,
                        R.mipmap.gif_loading7, R.mipmap.gif_loading8, R.mipmap.gif_loading9, R.mipmap.gif_loading10,
                        R.mipmap.gif_loading11, R.mipmap.gif_loading12, R.mipmap.gif_loading13, R.mipmap.gif_loading14,
                        R.mipmap.gif_loading15, R.mipmap.gif_loading16, R.mipmap.gif_loading17, R.mipmap.gif_loading18,
                        R.mipmap.gif_loading19, R.mipmap.gif_loading20, R.mipmap.gif_loading21, R.mipmap.gif_loading22,
                        R.mipmap.gif_loading23, R.mipmap.gif_loading24, R.mipmap.gif_loading25, R.mipmap.gif_loading26,
                        R.mipmap.gif_loading27, R.mipmap.gif_loading28, R.mipmap.gif_loading29, R.mipmap.gif_loading30});
        loadingView.show();
        context = this;
        initViews();
        // Flag 0 makes the result replace the list and dismiss the loading animation.
        loadMerchants(0, page);
    }

    private void initViews() {
        title_name.setText("我的商户");
        my_merchants_refresh.setDelegate(this);
        refreshHolder = new RefreshViewHolder(context, true, true);
        my_merchants_refresh.setRefreshViewHolder(refreshHolder);
        // Showing the load-more view at the bottom of the list is what triggers
        // onBGARefreshLayoutBeginLoadingMore.
        my_merchants_refresh.setIsShowLoadingMoreView(true);
        adapter = new MyMerchantsAdapter(my_merchants_recycle, context);
        adapter.setData(merchants);
        layoutManager = new LinearLayoutManager(context);
        my_merchants_recycle.setLayoutManager(layoutManager);
        my_merchants_recycle.setAdapter(adapter);
    }

    /**
     * The flag comes back as callBackResult.reFresh: 0 replaces the list and 1 appends to it. The
     * page is sent as text, so page 3 is sent as "3", and 10003 is the action the callbacks check
     * for.
     */
    private void loadMerchants(int refresh, int page) {
        Map<String, String> params = ApiRequests.pageParams(page + "");
        RequestDispatcher.getInstance().dispatch(context, params, this, 10003, 2, refresh);
    }

    @OnClick({R.id.title_back, R.id.load_fail_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.load_fail_btn:
                // Retry asks for page 1 with flag 0, the same request as the first load.
                loadMerchants(0, 1);
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Reset first so the callbacks treat the result as page 1, showing the empty panel rather
        // than stepping the page back.
        page = 1;
        loadMerchants(0, page);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Incremented before the request is sent and undone if that page is empty or fails; for
        // example, at page 2 a load-more asks for page 3, and an empty reply returns page to 2.
        page++;
        loadMerchants(1, page);
        // Returning true tells BGARefreshLayout that loading has begun, so it keeps its loading
        // view until endLoadingMore.
        return true;
    }

    @Override
    public void urlRequestStart(Object cancelObject) {

    }

    @Override
    public void urlRequest(Object cancelObject) {

    }

    @Override
    public void urlRequestEnd(CallBackResult callBackResult) {
        // Cleared on every result; updateMerchants shows it again when page 1 is empty.
        load_fail_ll.setVisibility(View.GONE);
        if (callBackResult.requestAction == 10003) {
            if (callBackResult.obj != null) {
                if (callBackResult.reFresh == 0) {
                    MyMerchantsBean bean = (MyMerchantsBean) callBackResult.obj;
                    // The total shown comes from the bean's count, not from the size of the list.
                    my_merchants_all.setText("" + bean.getCount());
                    updateMerchants(bean.getList(), 0);
                    my_merchants_refresh.endRefreshing();
                    // Only the first load shows the animation; later refreshes find it dismissed
                    // and skip this.
                    if (loadingView.isShowing()){
                        loadingView.dismiss();
                        all_content.setVisibility(View.GONE);
                    }
                } else {
                    // Flags other than 0 and 1 are ignored.
                    if (callBackResult.reFresh == 1) {
                        MyMerchantsBean bean = (MyMerchantsBean) callBackResult.obj;
                        updateMerchants(bean.getList(), 1);
                        my_merchants_refresh.endLoadingMore();
                    }
                }

            } else {
                // A missing result object ends the load as a failed request does, then shows the
                // server message.
                urlRequestException(callBackResult);
                showToast(callBackResult.errInfo);
            }
        }
    }

    /**
     * With flag 0 the list is cleared and refilled; with flag 1 the old size becomes the scroll
     * target. Example: 20 merchants shown and 10 arrive, so positionStart is 20, the list grows to
     * 30 and the view scrolls to position 20, the first new item.
     */
    private void updateMerchants(List<MyMerchantsBean.MerchantData> list, int refresh) {
        if (list != null && list.size() > 0) {
            int positionStart = 0;
            if (refresh == 0) {
                merchants.clear();
            } else {
                positionStart = merchants.size();
            }
            merchants.addAll(list);
            adapter.setData(merchants);
            adapter.notifyDataSetChangedWrapper();
            // No scroll after a refresh, or when items are appended to an empty list, because
            // positionStart stays 0.
            if (positionStart != 0) {
                AppUtils.scrollToPosition(layoutManager, my_merchants_recycle, positionStart);
            }
        } else {
            // An empty first page shows the "no merchants" panel without a retry button; the
            // adapter receives the list as given, which may be null.
            if (page == 1) {
                adapter.setData(list);
                adapter.notifyDataSetChangedWrapper();
                load_fail_tv.setText("暂无商户");
                load_no_message.setImageResource(R.mipmap.no_sh);
                load_fail_btn.setVisibility(View.GONE);
                load_fail_ll.setVisibility(View.VISIBLE);
            }
            // An empty later page undoes the increment so the next load-more asks for the same
            // page again.
            if (page > 1) {
                page--;
                showToast("没有更多数据");
            }

        }

    }

    @Override
    public void urlRequestAbort(Object cancelObject) {

    }

    @Override
    public void urlRequestException(CallBackResult callBackResult) {
        if (callBackResult.requestAction == 10003) {
            // A failed first load shows the full failure panel with a retry button; a failed
            // load-more steps the page back and shows a toast.
            if (callBackResult.reFresh == 0) {
                my_merchants_refresh.endRefreshing();
                if (loadingView.isShowing()){
                    loadingView.dismiss();
                    all_content.setVisibility(View.GONE);
                }
                load_fail_tv.setText("加载失败");
                load_no_message.setImageResource(R.mipmap.fail_to_load);
                load_fail_btn.setVisibility(View.VISIBLE);
                load_fail_ll.setVisibility(View.VISIBLE);
            } else {
                my_merchants_refresh.endLoadingMore();
                // The guard keeps page from dropping below 1.
                if (page > 1) {
                    page--;
                }
                showToast(getResources().getString(R.string.load_fail));
            }
        }
    }
}
