/*
 * Shows a paged list of IndexBean.News rows under a header image, with pull-down refresh and
 * pull-up load-more. Both gestures share one pageNo counter and send one request under action
 * 10037. The last dispatch argument is 0 for a first page and 1 for more; urlRequestEnd checks the
 * same values in reFresh and passes the rows to showNews. urlRequestException handles failures.
 * The failure view's button retries the first page, and tapping the header image opens
 * MaterialActivity.
 */
package com.zy.wealthalliance.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.adapter.IndexBottomAdapter;
import com.zy.wealthalliance.base.BaseActivity;
import com.zy.wealthalliance.bean.IndexBean;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.callback.RequestDispatcher;
import com.zy.wealthalliance.callback.ApiRequests;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.utils.AppUtils;
import com.zy.wealthalliance.utils.image.GlideImageHelper;
import com.zy.wealthalliance.view.RefreshViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OurClassroomActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, RequestListener {

    @Bind(R.id.title_name)
    TextView title_name;

    @Bind(R.id.bk_refresh)
    BGARefreshLayout bk_refresh;

    @Bind(R.id.bk_recycle)
    RecyclerView bk_recycle;

    @Bind(R.id.load_fail_ll)
    LinearLayout load_fail_ll;

    @Bind(R.id.load_fail_tv)
    TextView load_fail_tv;

    @Bind(R.id.load_fail_btn)
    Button load_fail_btn;

    @Bind(R.id.Bk_img)
    ImageView Bk_img;


    private Context context;
    private RefreshViewHolder refreshViewHolder;
    private LinearLayoutManager layoutManager;
    private IndexBottomAdapter newsAdapter;

    //目前要加载的page
    private int pageNo = 1;
    /**
     * Backing list shared with newsAdapter; showNews clears it or appends to it in place.
     */
    private List<IndexBean.News> newsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.handle_card_strategy);

        ButterKnife.bind(this);
        // Dismissed in urlRequestEnd or urlRequestException once the first reply for action 10037
        // arrives.
        showProgressDialog(this);
        context = this;
        initViews();
        loadNews(0);
    }

    private void initViews() {
        title_name.setText("代理讲堂");
        bk_refresh.setDelegate(this);
        refreshViewHolder = new RefreshViewHolder(context, true,true);
        bk_refresh.setRefreshViewHolder(refreshViewHolder);
        bk_refresh.setIsShowLoadingMoreView(true);
        newsAdapter = new IndexBottomAdapter(bk_recycle,context,this);
        newsAdapter.setData(newsList);
        layoutManager = new LinearLayoutManager(context);
        bk_recycle.setLayoutManager(layoutManager);
        bk_recycle.setAdapter(newsAdapter);
    }

    /**
     * Always sends the current pageNo, so callers set pageNo before calling, as the refresh and
     * load-more handlers do.
     */
    private void loadNews(int way) {
        Map<String, String> param = ApiRequests.pageOnlyParams(pageNo);
        RequestDispatcher.getInstance().dispatch(context, param, this, 10037, 2, way);
    }

    @Override
    @OnClick({R.id.title_back, R.id.Bk_img, R.id.load_fail_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.Bk_img:
                startActivity(new Intent(this,MaterialActivity.class));
                break;
            // Retries with the current pageNo; after a failed first page that is still 1.
            case R.id.load_fail_btn:
                loadNews(0);
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting to 1 before loading makes the reply replace the list rather than append to it.
        pageNo = 1;
        loadNews(0);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Unlike a first-page load, load-more is always sent and always reports to
        // BGARefreshLayout that loading has started.
        pageNo++;
        loadNews(1);
        return  true;
    }

    @Override
    public void urlRequestStart(Object obj) {

    }

    @Override
    public void urlRequest(Object obj) {

    }

    @Override
    public void urlRequestEnd(CallBackResult data) {
        // The failure view is hidden before the reply is examined; showNews or urlRequestException
        // shows it again if needed.
        load_fail_ll.setVisibility(View.GONE);
        if (data.requestAction == 10037) {
            if (data.obj != null) {
                if (data.reFresh == 0) {
                    final IndexBean indexBean = (IndexBean) data.obj;
                    List<IndexBean.News> listDatas = indexBean.getList();
                    // Only a first-page reply updates the header image, with bg_default as the
                    // placeholder.
                    GlideImageHelper.display(this, null, indexBean.getCloud(), Bk_img, R.mipmap.bg_default);
                    showNews(listDatas, 0);
                    bk_refresh.endRefreshing();
                } else if (data.reFresh == 1) {
                    IndexBean indexBean = (IndexBean) data.obj;
                    List<IndexBean.News> listDatas = indexBean.getList();
                    showNews(listDatas, 1);
                    bk_refresh.endLoadingMore();
                }
            } else {
                urlRequestException(data);
                showToast(data.errInfo);
            }
            dismissProgressDialog();
        }

    }

    /**
     * A first page clears the list before adding rows. A later page records the old size as
     * positionStart and scrolls there, so the first new row is in view. For example, with 10 rows
     * and 5 arriving, it scrolls to row 10. An empty reply on page 1 shows the empty view without
     * its retry button. An empty reply on a later page steps pageNo back so the same page is
     * requested again, and shows a toast.
     */
    private void showNews(List<IndexBean.News> listDatas, int way) {
        int positionStart = 0;
        if(listDatas != null && listDatas.size() > 0){
            if(way == 0){
                newsList.clear();
            } else {
                positionStart = newsList.size();
            }
            newsList.addAll(listDatas);
            newsAdapter.setData(newsList);
            newsAdapter.notifyDataSetChangedWrapper();
            // positionStart stays 0 for a first page, and an append onto an empty list also gives
            // 0, so neither case scrolls.
            if(positionStart != 0){
                AppUtils.scrollToPosition(layoutManager, bk_recycle, positionStart);
            }
        } else {
            if (pageNo == 1) {
                newsAdapter.setData(listDatas);
                newsAdapter.notifyDataSetChangedWrapper();
                load_fail_tv.setText("暂无数据");
                load_fail_btn.setVisibility(View.GONE);
                load_fail_ll.setVisibility(View.VISIBLE);
            }
            if(pageNo > 1){
                pageNo--;
                showToast("没有更多数据");
            }
        }
    }

    @Override
    public void urlRequestAbort(Object obj) {

    }

    @Override
    public void urlRequestException(CallBackResult data) {
        // Replies for other actions are ignored, including the dialog dismissal.
        if (data.requestAction == 10037) {
            // A failed first page shows the failure view with its retry button visible. A failed
            // load-more ends the loading state, steps pageNo back and shows a toast.
            if (data.reFresh == 0) {
                bk_refresh.endRefreshing();
                load_fail_tv.setText("加载失败");
                load_fail_btn.setVisibility(View.VISIBLE);
                load_fail_ll.setVisibility(View.VISIBLE);
            } else {
                bk_refresh.endLoadingMore();
                if (pageNo > 1) {
                    pageNo--;
                }
                showToast(getResources().getString(R.string.load_fail));
            }
            dismissProgressDialog();
        }
    }
}
