/*
 * Shows a paged machine list under a header with activated and total counts, inside a
 * pull-to-refresh layout. Every load goes through requestList with a flag of 0 or 1: 0 replaces
 * the list and 1 appends to it. The first load comes from loadData, later ones from pull-down,
 * load-more and the retry button. The dispatcher reports back to urlRequestEnd or
 * urlRequestException, which branch on result.reFresh with the same 0/1 meaning to replace, append
 * or step page back. Callbacks touch the views, so createView must have run initViews before any
 * request is sent.
 */
package com.zy.wealthalliance.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zy.wealthalliance.R;
import com.zy.wealthalliance.adapter.MachineAdapter;
import com.zy.wealthalliance.base.BaseLazyFragment;
import com.zy.wealthalliance.bean.MachineBean;
import com.zy.wealthalliance.callback.ApiRequests;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.callback.RequestDispatcher;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.utils.ToastUtil;

import java.util.List;
import java.util.Map;

/**
 * isAct and type arrive through the constructor rather than fragment arguments, which is why the
 * ValidFragment check is suppressed.
 */
@SuppressLint("ValidFragment")
public class MachineListFragment extends BaseLazyFragment implements RequestListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MachineAdapter adapter;

    /**
     * This page is 1-based. Pull-down resets it to 1, each load-more raises it before the request,
     * and a load-more that returns nothing or fails lowers it again. Example: page 3 comes back
     * empty, page drops to 2, and the next load-more asks for 3 again.
     */
    int page = 1;
    String isAct;
    LinearLayout emptyLayout;
    TextView loadFailText;
    Button retryButton;
    ImageView emptyImage;
    TextView totalText;
    TextView activatedTitle;
    TextView activatedValue;
    TextView totalTitle;
    LinearLayout headLayout;
    private Context context;

    String type;

    /**
     * isAct is sent with every request, and type only chooses which request action is used.
     */
    public MachineListFragment(String isAct, String type) {
        this.isAct = isAct;
        this.type = type;
    }

    @Override
    protected void loadData() {
        // The loading dialog is shown only here and by the retry button, both first-page loads,
        // which is why only first-page results hide it.
        showLoading(context);
        // page is not reset here, so this asks for whatever page holds, which is 1 on a new
        // instance.
        requestList(0);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_demand_detail, null);
        // context must be set before initViews, because the adapter and layout manager are built
        // from it.
        context = getActivity();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.my_partner_refresh);

        totalText = (TextView) view.findViewById(R.id.combined);
        activatedTitle = (TextView) view.findViewById(R.id.template_title);
        activatedValue = (TextView) view.findViewById(R.id.template_value);
        totalTitle = (TextView) view.findViewById(R.id.template_title1);

        recyclerView = (RecyclerView) view.findViewById(R.id.my_partner_recycle);
        //加载失败显示
        emptyLayout = (LinearLayout) view.findViewById(R.id.load_fail_ll);
        loadFailText = (TextView) view.findViewById(R.id.load_fail_tv);
        retryButton = (Button) view.findViewById(R.id.load_fail_btn);
        emptyImage = (ImageView) view.findViewById(R.id.load_no_message);
        headLayout = (LinearLayout) view.findViewById(R.id.head);
        // The header is always visible, but its values are filled only by a successful first-page
        // response.
        headLayout.setVisibility(View.VISIBLE);
        activatedTitle.setText("已激活：");
        totalTitle.setText("合计：");

        adapter = new MachineAdapter(recyclerView, context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // 下拉刷新设置,滑到底部自动加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout _refreshLayout) {
                // Resetting before the request makes requestList send page 1.
                page = 1;
                requestList(0);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout _refreshLayout) {
                // Raised before the request so requestList sends the new page, for example 2 after
                // page 1 was shown.
                page = page + 1;
                requestList(1);
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry asks for the current page as a first-page load, so a successful answer
                // replaces the list and updates the header.
                showLoading(context);
                emptyLayout.setVisibility(View.GONE);
                requestList(0);
            }
        });
    }

    /**
     * fresh is passed on as the dispatcher's last argument, and the callbacks treat reFresh 0 as a
     * replacement and 1 as an append.
     */
    private void requestList(int fresh) {
        if ("gr".equals(type)) {
            // The page number is sent as text, built by concatenation, for example page 3 becomes
            // "3".
            Map<String, String> params = ApiRequests.actDatePageParams("" + page, isAct, "");
            RequestDispatcher.getInstance().dispatch(context, params, this, 10059, 2, fresh);
        } else {
            Map<String, String> params = ApiRequests.actDatePageParams("" + page, isAct, "");
            RequestDispatcher.getInstance().dispatch(context, params, this, 10060, 2, fresh);
        }
    }

    @Override
    public void urlRequestEnd(CallBackResult result) {
        // Results for any other request action are ignored.
        if (result.requestAction == 10059 || result.requestAction == 10060) {
            if (result.obj != null) {
                hideLoading();
                emptyLayout.setVisibility(View.GONE);
                // Only a first-page result updates the header counts.
                if (result.reFresh == 0) {
                    MachineBean machineBean = (MachineBean) result.obj;
                    List<MachineBean.MachineList> list = machineBean.getList();
                    totalText.setText(machineBean.getCount());
                    activatedValue.setText(machineBean.getAct());
                    handleResult(list, 0);
                    refreshLayout.finishRefresh();
                } else {
                    // With data present, a reFresh value other than 0 or 1 only hides the loading
                    // and the empty layout.
                    if (result.reFresh == 1) {
                        MachineBean listBean = (MachineBean) result.obj;
                        List<MachineBean.MachineList> list = listBean.getList();
                        handleResult(list, 1);
                        refreshLayout.finishLoadmore();
                    }
                }
            } else {
                // An answer without data ends the load as a failed one does, with the server's message.
                hideLoading();
                if (result.reFresh == 0) {
                    refreshLayout.finishRefresh();
                } else {
                    // Any non-zero reFresh counts as a load-more here, so its page increment is
                    // undone.
                    page--;
                    refreshLayout.finishLoadmore();
                }
                ToastUtil.show(result.errInfo);
            }
        }
    }

    /**
     * reFresh 0 replaces the adapter data, and any other value appends to it. A null or empty list
     * on a load-more lowers page and shows a "no more data" toast.
     */
    private void handleResult(List<MachineBean.MachineList> list, int reFresh) {
        if (reFresh == 0) {
            refreshLayout.finishRefresh();
            // An empty first page empties the list and shows the empty layout with just the image.
            // The failure text and retry button are hidden because nothing failed.
            if (list != null && list.size() > 0) {
                adapter.setData(list);
                // Returns to the top so a refreshed list starts at its first item.
                recyclerView.scrollToPosition(0);
            } else {
                adapter.clear();
                loadFailText.setVisibility(View.GONE);
                retryButton.setVisibility(View.GONE);
                emptyImage.setImageResource(R.drawable.all_nothing);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            refreshLayout.finishLoadmore();
            if (list != null && list.size() > 0) {
                adapter.addMoreData(list);
            } else {
                page--;
                ToastUtil.show("没有更多数据");
            }
        }
    }

    @Override
    public void urlRequestException(CallBackResult result) {
        // A failed first-page load shows the failure panel with its text and retry button, which an
        // empty page may have hidden. A failed load-more steps the page back and shows a toast.
        if (result.reFresh == 0) {
            // Only the first-page branch hides loading, because a load-more never shows the
            // dialog.
            hideLoading();
            refreshLayout.finishRefresh();
            loadFailText.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            page--;
            refreshLayout.finishLoadmore();
            ToastUtil.show("网络加载失败，请重试！");
        }
    }
}
