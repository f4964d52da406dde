/*
 * Shows a two-column, paged grid of KTBean.KTPlatform items with pull-to-refresh and load-more.
 * The list type comes from the "froms" extra: 1 selects request action 10038 and the title 代理讲堂,
 * and any other value selects 10040 and 用卡攻略. Every load goes through loadData, which sends
 * typeNum, the current page and a reFresh flag to RequestDispatcher; 0 replaces the rows and 1
 * appends them. Results come back through the RequestListener methods, and urlRequestEnd passes a
 * list to showData or sends a null result to urlRequestException. page, platforms and the adapter
 * are shared across these callbacks, and load_fail_ll serves as both the empty-state panel and the
 * error panel.
 */
package com.zy.wealthalliance.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.adapter.PlatformAdapter;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.base.BaseActivity;
import com.zy.wealthalliance.bean.KTBean;
import com.zy.wealthalliance.callback.ApiRequests;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.callback.RequestDispatcher;
import com.zy.wealthalliance.utils.AppUtils;
import com.zy.wealthalliance.view.RefreshViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description: 用卡攻略/代理讲堂详情
 */
public class OurClassroomDetailActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, RequestListener {
    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.our_classroom_refresh)
    BGARefreshLayout our_classroom_refresh;
    @Bind(R.id.our_classroom_recycle)
    RecyclerView our_classroom_recycle;
    @Bind(R.id.load_fail_tv)
    TextView load_fail_tv;
    @Bind(R.id.load_fail_btn)
    Button load_fail_btn;
    @Bind(R.id.load_fail_ll)
    LinearLayout load_fail_ll;

    /**
     * Next page to request, starting at 1. onBGARefreshLayoutBeginLoadingMore() advances it before loading and showData steps it
     * back when that page comes back empty, so the counter never runs past the last page that had
     * rows.
     */
    private int page = 1;

    private PlatformAdapter adapter;
    private List<KTBean.KTPlatform> platforms = new ArrayList<>();
    private GridLayoutManager layoutManager;
    private Context context;
    private RefreshViewHolder refreshViewHolder;

    /**
     * Sent as the channel parameter on every page request; it is null if the caller left out the
     * extra.
     */
    String typeNum;// 接收前个界面的 typeNum
    /**
     * Set from the "froms" extra; 1 picks the 10038 list, and the default of 0 picks 10040.
     */
    int from = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        // Draws the layout under the status bar and asks for dark status-bar icons.
        int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
        setContentView(R.layout.our_classroom);
        // Must follow setContentView, because the views are looked up in the inflated layout and
        // setupViews uses them right after.
        ButterKnife.bind(this);
        typeNum = getIntent().getStringExtra("typeNum");
        from = getIntent().getIntExtra("froms" , 0);
        // Closed by urlRequestEnd or urlRequestException, but only for actions 10038 and 10040.
        showProgressDialog(this);
        context = this;
        setupViews();
        // The first load uses reFresh 0, so its result replaces the list and ends the refresh
        // state.
        loadData(0);
    }

    private void setupViews() {
        if(from == 1) {
            title_name.setText("代理讲堂");
        }else {
            title_name.setText("用卡攻略");
        }
        our_classroom_refresh.setDelegate(this);
        refreshViewHolder = new RefreshViewHolder(context, true, true);
        our_classroom_refresh.setRefreshViewHolder(refreshViewHolder);
        our_classroom_refresh.setIsShowLoadingMoreView(true);
        adapter = new PlatformAdapter(our_classroom_recycle, context, this);
        // The adapter receives the same platforms instance that showData later clears and fills.
        adapter.setData(platforms);
        layoutManager = new GridLayoutManager(context, 2);
        our_classroom_recycle.setLayoutManager(layoutManager);
        our_classroom_recycle.setAdapter(adapter);
    }

    private void loadData(int reFresh) {
        if(from == 1){
            Map<String, String> params = ApiRequests.channelPageParams(typeNum, page + "");
            // The action id and the reFresh value come back as cr.requestAction and cr.reFresh,
            // which the result handlers match on.
            RequestDispatcher.getInstance().dispatch(context, params, this, 10038, 2,reFresh);
        }else {
            Map<String, String> params = ApiRequests.channelPageParams(typeNum, page + "");
            RequestDispatcher.getInstance().dispatch(context, params, this, 10040, 2,reFresh);
        }
    }

    @Override
    @OnClick({R.id.title_back, R.id.load_fail_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.load_fail_btn:
                // Retries as a replace load. After a failed refresh, page has already been reset
                // to 1.
                loadData(0);
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Resets the counter so the replacing load asks for the first page again.
        page = 1;
        loadData(0);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        page++;
        loadData(1);
        // Returning true tells BGARefreshLayout that a load-more is under way; endLoadingMore in
        // the result handlers closes it.
        return true;
    }

    @Override
    public void urlRequestStart(Object requestTag) {

    }

    @Override
    public void urlRequestEnd(CallBackResult cr) {
        // Hides the panel on every result, before the action is checked, so an earlier error or
        // empty notice goes away.
        load_fail_ll.setVisibility(View.GONE);
        if (cr.requestAction == 10038 || cr.requestAction == 10040) {
            if (cr.obj != null) {
                if (cr.reFresh == 0) {//下拉刷新
                    showData((List<KTBean.KTPlatform>) cr.obj, 0);
                    our_classroom_refresh.endRefreshing();
                } else if (cr.reFresh == 1) {//加载更多
                    showData((List<KTBean.KTPlatform>) cr.obj, 1);
                    our_classroom_refresh.endLoadingMore();
                }
            } else {
                // A null result is handled as a failure, using cr.reFresh to choose the branch,
                // and then errInfo is also shown as a toast.
                urlRequestException(cr);
                showToast(cr.errInfo);
            }
            dismissProgressDialog();
        }
    }

    private void showData(List<KTBean.KTPlatform> pList, int reFresh) {
        int oPosition = 0;
        // A null or empty list falls through to the empty-data branch below.
        if (pList != null && pList.size() > 0) {
            if (reFresh == 0) {//下拉刷新
                platforms.clear();
            } else {//加载更多
                // Example: with 10 rows shown and 10 more returned, oPosition is 10, the list
                // grows to 20, and the grid scrolls to index 10, the first new row. A refresh
                // keeps oPosition at 0, so it never scrolls.
                oPosition = platforms.size();//记住刷新前的列表数据位置
            }
            platforms.addAll(pList);
            adapter.setData(platforms);
            adapter.notifyDataSetChangedWrapper();
            if (oPosition != 0) {
                AppUtils.scrollToPosition(layoutManager, our_classroom_recycle, oPosition);
            }
        } else {
            // On the first page the adapter gets the empty result, while platforms keeps its old
            // rows. The panel shows 暂无数据 without a retry button.
            if (page == 1) {//初始无数据
                adapter.setData(pList);
                adapter.notifyDataSetChangedWrapper();
                load_fail_tv.setText("暂无数据");
                load_fail_btn.setVisibility(View.GONE);
                load_fail_ll.setVisibility(View.VISIBLE);
            }
            // Rolls back the increment from onBGARefreshLayoutBeginLoadingMore(), so the next load-more asks for the same page
            // again.
            if (page > 1) {
                page--;
                showToast("没有更多数据");
            }
        }
    }


    @Override
    public void urlRequestException(CallBackResult cr) {
        if (cr.requestAction == 10038 || cr.requestAction == 10040) {
            // A failed refresh shows the panel with a visible retry button, which reloads through
            // loadData(0). A failed load-more steps page back, shows a toast and leaves the list
            // as it was.
            if (cr.reFresh == 0) {//下拉刷新
                our_classroom_refresh.endRefreshing();
                load_fail_tv.setText("加载失败");
                load_fail_btn.setVisibility(View.VISIBLE);
                load_fail_ll.setVisibility(View.VISIBLE);
            } else {//加载更多
                our_classroom_refresh.endLoadingMore();
                // Keeps page at 1 or above.
                if (page > 1) {
                    page--;
                }
                showToast(getResources().getString(R.string.load_fail));
            }
            dismissProgressDialog();
        }
    }

    /**
     * Abort and generic request callbacks are not used by this screen.
     */
    @Override
    public void urlRequestAbort(Object requestTag) {

    }

    @Override
    public void urlRequest(Object requestTag) {

    }
}
