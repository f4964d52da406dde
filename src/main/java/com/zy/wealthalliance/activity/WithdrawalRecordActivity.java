/*
 * Shows a paged list of withdrawal records with a total amount, loaded through RequestDispatcher
 * under request code 10016 and answered through the RequestListener callbacks. onCreate binds the
 * views, shows a loading animation and asks for page 1. Pull-to-refresh resets pageIndex to 1 and
 * load-more increments it. Each passes a loadType (0 or 1) that comes back as result.reFresh and
 * decides whether updateRecords replaces or appends to the shared records list, which the adapter
 * also holds. pageIndex is rolled back when a later page comes back empty or fails. An empty first
 * page or a failed refresh shows the load_fail_ll panel, with the retry button hidden or shown.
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
import com.zy.wealthalliance.adapter.WithdrawalRecordAdapter;
import com.zy.wealthalliance.base.BaseActivity;
import com.zy.wealthalliance.bean.WithdrawalRecordBean;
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
 * 提现记录
 */
public class WithdrawalRecordActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, RequestListener {
    /**
     * These fields are package-private so the binder can assign them; they stay null until
     * ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.withdrawal_record_refresh)
    BGARefreshLayout withdrawal_record_refresh;
    @Bind(R.id.withdrawal_record_recycle)
    RecyclerView withdrawal_record_recycle;
    @Bind(R.id.withdrawal_record_month)
    TextView withdrawal_record_month;
    @Bind(R.id.withdrawal_record_money)
    TextView withdrawal_record_money;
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
    //loading
    LoadingView loadingView;

    // 上下文对象
    private Context context;
    // RefreshViewHolder
    private RefreshViewHolder refreshHolder;
    //当前页
    private int pageIndex = 1;
    // 数据集合
    private List<WithdrawalRecordBean.Record> records = new ArrayList<>();
    // 适配器
    private WithdrawalRecordAdapter recordAdapter;
    // recyclerView布局管理器
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays the content out under the status bar and asks for dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.withdrawal_record);
        // Has to follow setContentView, because binding looks the IDs up in the layout just set.
        ButterKnife.bind(this);
        // all_content hosts the loading animation; it is hidden again once the first result or
        // failure dismisses that animation.
        all_content.setVisibility(View.VISIBLE);
        // The loading view draws into the all_content container and cycles through the thirty
        // frame drawables in the order listed.
        loadingView = new LoadingView((ViewGroup) findViewById(R.id.all_content), this, new int[]{
                R.mipmap.gif_loading1, R.mipmap.gif_loading2, R.mipmap.gif_loading3, R.mipmap.gif_loading4,
                R.mipmap.gif_loading5, R.mipmap.gif_loading6, R.mipmap.gif_loading7, R.mipmap.gif_loading8,
                R.mipmap.gif_loading9, R.mipmap.gif_loading10, R.mipmap.gif_loading11, R.mipmap.gif_loading12,
                R.mipmap.gif_loading13, R.mipmap.gif_loading14, R.mipmap.gif_loading15, R.mipmap.gif_loading16,
                R.mipmap.gif_loading17, R.mipmap.gif_loading18, R.mipmap.gif_loading19, R.mipmap.gif_loading20,
                R.mipmap.gif_loading21, R.mipmap.gif_loading22, R.mipmap.gif_loading23, R.mipmap.gif_loading24,
                R.mipmap.gif_loading25, R.mipmap.gif_loading26, R.mipmap.gif_loading27, R.mipmap.gif_loading28,
                R.mipmap.gif_loading29, R.mipmap.gif_loading30});
        loadingView.show();
        context = this;
        initViews();
        // The first load is a refresh (loadType 0), so its result also fills in the total amount
        // and replaces the list.
        requestRecords(0, pageIndex);
    }

    /**
     * Makes this activity the refresh layout's delegate so pull and load-more reach the two BGA
     * callbacks. It also gives the adapter the same records list that updateRecords later changes.
     */
    private void initViews() {
        title_name.setText("提现记录");
        withdrawal_record_month.setText("总提现金额：");
        withdrawal_record_refresh.setDelegate(this);
        refreshHolder = new RefreshViewHolder(context, true, true);
        withdrawal_record_refresh.setRefreshViewHolder(refreshHolder);
        withdrawal_record_refresh.setIsShowLoadingMoreView(true);
        recordAdapter = new WithdrawalRecordAdapter(withdrawal_record_recycle, context);
        recordAdapter.setData(records);
        layoutManager = new LinearLayoutManager(context);
        withdrawal_record_recycle.setLayoutManager(layoutManager);
        withdrawal_record_recycle.setAdapter(recordAdapter);
    }

    // loadType：0 为刷新，1 为加载更多；10016 为提现记录的请求码
    private void requestRecords(int loadType, int pageIndex) {
        // The page number is sent as a string.
        Map<String, String> params = ApiRequests.pageParams(pageIndex + "");
        // 10016 is the code the callbacks check for. loadType travels with the request and returns
        // as result.reFresh.
        RequestDispatcher.getInstance().dispatch(context, params, this, 10016, 2, loadType);
    }

    /**
     * Back closes the screen; retry asks again for page 1 as a refresh.
     */
    @OnClick({R.id.title_back, R.id.load_fail_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.load_fail_btn:
                requestRecords(0, 1);
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Reset before requesting, so an empty answer is treated as "no records at all" rather
        // than "no more pages".
        pageIndex = 1;
        requestRecords(0, pageIndex);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The page is advanced before the request and stepped back if the answer is empty or
        // fails. Returning true keeps the load-more view up until endLoadingMore is called.
        pageIndex++;
        requestRecords(1, pageIndex);
        return true;
    }

    @Override
    public void urlRequestEnd(CallBackResult result) {
        // Hidden at the start of every result so a success clears an earlier error; an empty first
        // page shows it again in updateRecords.
        load_fail_ll.setVisibility(View.GONE);
        if (result.requestAction == 10016) {
            if (result.obj != null) {
                if (result.reFresh == 0) {
                    WithdrawalRecordBean withdrawalRecordBean = (WithdrawalRecordBean) result.obj;
                    // The total is only updated on a refresh; load-more keeps the amount already
                    // shown.
                    withdrawal_record_money.setText("¥ " + withdrawalRecordBean.getMonthCount());
                    updateRecords(withdrawalRecordBean.getList(), 0);
                    withdrawal_record_refresh.endRefreshing();
                    // The loading animation is only up for the first load, so later refreshes skip
                    // this step.
                    if (loadingView.isShowing()) {
                        loadingView.dismiss();
                        all_content.setVisibility(View.GONE);
                    }
                } else if (result.reFresh == 1) {
                    updateRecords(((WithdrawalRecordBean) result.obj).getList(), 1);
                    withdrawal_record_refresh.endLoadingMore();
                }
            } else {
                // A null result object means no data: the load ends as a failed request does, and
                // the error text carried in the result is shown.
                urlRequestException(result);
                // The server's error text is shown on top of the failure panel or toast.
                showToast(result.errInfo);
            }
        }
    }

    // 刷新或加载更多后更新列表数据
    private void updateRecords(List<WithdrawalRecordBean.Record> records, int loadType) {
        // oldCount stays 0 for a refresh, so no scroll happens. Example: 20 rows shown and
        // load-more returns 20 more, so oldCount is 20 and the list scrolls to position 20, the
        // first new row.
        int oldCount = 0;
        if (records != null && records.size() > 0) {
            if (loadType == 0) {
                // Clearing before addAll makes a refresh replace the rows instead of stacking
                // duplicates.
                this.records.clear();
            } else {
                oldCount = this.records.size();
            }
            this.records.addAll(records);
            recordAdapter.setData(this.records);
            // The adapter keeps the same list instance, so the notify call is what makes the new
            // rows appear.
            recordAdapter.notifyDataSetChangedWrapper();
            if (oldCount != 0) {
                AppUtils.scrollToPosition(layoutManager, withdrawal_record_recycle, oldCount);
            }
        } else {
            // An empty first page shows the "no records" panel without a retry button, since
            // nothing failed.
            if (pageIndex == 1) {
                recordAdapter.setData(records);
                recordAdapter.notifyDataSetChangedWrapper();
                load_fail_tv.setText("暂无提现记录");
                load_no_message.setImageResource(R.mipmap.no_tx);
                load_fail_btn.setVisibility(View.GONE);
                load_fail_ll.setVisibility(View.VISIBLE);
            }
            // Example: page 3 comes back empty, so pageIndex drops to 2 and the next load-more
            // asks for page 3 again.
            if (pageIndex > 1) {
                pageIndex--;
                showToast("没有更多数据");
            }
        }
    }

    /**
     * The start, progress and abort callbacks do nothing on this screen.
     */
    @Override
    public void urlRequest(Object reason) {

    }

    @Override
    public void urlRequestStart(Object reason) {

    }

    @Override
    public void urlRequestException(CallBackResult result) {
        // A failed refresh ends the spinner, dismisses the first-load animation and shows the
        // failure panel with retry. A failed load-more only ends the footer, steps the page back
        // and shows a toast.
        if (result.requestAction == 10016) {
            if (result.reFresh == 0) {
                withdrawal_record_refresh.endRefreshing();
                if (loadingView.isShowing()) {
                    loadingView.dismiss();
                    all_content.setVisibility(View.GONE);
                }
                load_fail_tv.setText("加载失败");
                load_no_message.setImageResource(R.mipmap.fail_to_load);
                load_fail_btn.setVisibility(View.VISIBLE);
                load_fail_ll.setVisibility(View.VISIBLE);
            } else {
                withdrawal_record_refresh.endLoadingMore();
                // 加载更多失败时回退页码
                if (pageIndex > 1) {
                    pageIndex--;
                }
                // The message comes from the load_fail string resource.
                showToast(getResources().getString(R.string.load_fail));
            }
        }
    }

    @Override
    public void urlRequestAbort(Object reason) {

    }
}
