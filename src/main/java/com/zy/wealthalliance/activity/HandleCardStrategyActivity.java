package com.zy.wealthalliance.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.zy.wealthalliance.adapter.IndexBottomAdapter;
import com.zy.wealthalliance.base.BaseActivity;
import com.zy.wealthalliance.bean.IndexBean;
import com.zy.wealthalliance.callback.ApiRequests;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.callback.RequestDispatcher;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.utils.AppUtils;
import com.zy.wealthalliance.view.RefreshViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists the "用卡攻略" articles in a pull-to-refresh list, one page per request. The list requests use
 * code 10039, and results come back through the RequestListener callbacks.
 */
public class HandleCardStrategyActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, RequestListener {

    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.our_classroom_refresh)
    BGARefreshLayout our_classroom_refresh;
    @Bind(R.id.our_classroom_recycle)
    RecyclerView our_classroom_recycle;
    @Bind(R.id.load_fail_ll)
    LinearLayout load_fail_ll;
    @Bind(R.id.load_fail_tv)
    TextView load_fail_tv;
    @Bind(R.id.load_fail_btn)
    Button load_fail_btn;

    private Context context;
    /**
     * Starts at 1. Load-more increments it before requesting. An empty, refused or failed later
     * page steps it back, so the next load-more asks for the same page again.
     */
    private int pageNum = 1;
    private RefreshViewHolder refreshViewHolder;
    private LinearLayoutManager layoutManager;
    private IndexBottomAdapter newsAdapter;
    /**
     * The one list behind the adapter. A refresh clears and refills it, and load-more appends to
     * it.
     */
    private List<IndexBean.News> newsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.our_classroom);
        ButterKnife.bind(this);
        // Dismissed in urlRequestEnd or urlRequestException, and only for requestAction 10039.
        showProgressDialog(this);
        context = this;
        initViews();
        loadNews(0);
    }

    private void initViews() {
        title_name.setText("用卡攻略");
        our_classroom_refresh.setDelegate(this);
        refreshViewHolder = new RefreshViewHolder(context, true, true);
        our_classroom_refresh.setRefreshViewHolder(refreshViewHolder);
        our_classroom_refresh.setIsShowLoadingMoreView(true);

        newsAdapter = new IndexBottomAdapter(our_classroom_recycle, context, this);
        newsAdapter.setData(newsList);
        layoutManager = new LinearLayoutManager(context);
        our_classroom_recycle.setLayoutManager(layoutManager);
        our_classroom_recycle.setAdapter(newsAdapter);
    }

    // refresh: 0 刷新，1 加载更多
    private void loadNews(int refresh) {
        Map<String, String> params = ApiRequests.pageParams(pageNum + "");
        // refresh travels with the request. The result handlers treat reFresh 0 as replace and 1
        // as append.
        RequestDispatcher.getInstance().dispatch(context, params, this, 10039, 2, refresh);
    }

    @OnClick({R.id.load_fail_btn, R.id.title_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.load_fail_btn:
                // Retry reloads with type 0 and keeps the current pageNum rather than resetting
                // it.
                loadNews(0);
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Reset to the first page before a replacing load, so the counter matches the rebuilt
        // list.
        pageNum = 1;
        loadNews(0);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        pageNum++;
        loadNews(1);
        return true;
    }


    @Override
    public void urlRequestEnd(CallBackResult result) {
        // Hidden on every result, whatever its requestAction.
        load_fail_ll.setVisibility(View.GONE);
        if (result.requestAction == 10039) {
            // With null data the list is left as it was, the pull ends and the message is shown.
            if (result.obj != null) {
                if (result.reFresh == 0) {
                    updateNewsList((List<IndexBean.News>) result.obj, 0);
                    our_classroom_refresh.endRefreshing();
                } else if (result.reFresh == 1) {
                    updateNewsList((List<IndexBean.News>) result.obj, 1);
                    our_classroom_refresh.endLoadingMore();
                }
            } else {
                if (result.reFresh == 0) {
                    our_classroom_refresh.endRefreshing();
                } else {
                    pageNum--;
                    our_classroom_refresh.endLoadingMore();
                }
                showToast(result.errInfo);
            }
            dismissProgressDialog();
        }
    }

    /**
     * 更新新闻列表
     */
    private void updateNewsList(List<IndexBean.News> datas, int state) {
        // position is the index where appended items start, and 0 means no scroll. Example: 10
        // items loaded, then load-more brings 10 more, so position = 10 and the list scrolls to the
        // first new item.
        int position = 0;
        if (datas != null && datas.size() > 0) {
            if (state == 0) {
                newsList.clear();
            } else {
                position = newsList.size();
            }
            newsList.addAll(datas);
            newsAdapter.setData(newsList);
            newsAdapter.notifyDataSetChangedWrapper();
            if (position != 0)
                AppUtils.scrollToPosition(layoutManager, our_classroom_recycle, position);
        } else {
            // Reached for a null or empty page. On page 1 it shows "暂无数据" with no retry button. On
            // later pages it only steps pageNum back.
            if (pageNum == 1) {
                // datas is null or empty here, and newsList is emptied with it.
                newsList.clear();
                newsAdapter.setData(datas);
                newsAdapter.notifyDataSetChangedWrapper();
                load_fail_tv.setText("暂无数据");
                load_fail_btn.setVisibility(View.GONE);
                load_fail_ll.setVisibility(View.VISIBLE);
            }
            if (pageNum > 1) {
                // Example: page 3 comes back empty, so pageNum returns to 2 and the next load-more
                // asks for 3 again.
                pageNum--;
                showToast("没有更多数据");
            }
        }
    }

    @Override
    public void urlRequest(Object o) {

    }

    @Override
    public void urlRequestException(CallBackResult result) {
        // A failed replace load shows the retry panel. A failed load-more steps pageNum back and
        // shows a toast.
        if (result.requestAction == 10039) {
            if (result.reFresh == 0) {
                our_classroom_refresh.endRefreshing();
                load_fail_tv.setText("加载失败");
                load_fail_btn.setVisibility(View.VISIBLE);
                load_fail_ll.setVisibility(View.VISIBLE);
            } else {
                pageNum--;
                our_classroom_refresh.endLoadingMore();
                showToast(getResources().getString(R.string.load_fail));
            }
            dismissProgressDialog();
        }
    }

    @Override
    public void urlRequestAbort(Object o) {

    }

    @Override
    public void urlRequestStart(Object o) {

    }
}
