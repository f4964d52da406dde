/*
 * Search screen whose mode comes from the SearchType extra, either "machine" or "partner". The
 * mode picks the input hint and which adapter the list uses. Pressing Enter or the go button sends
 * the trimmed input to searchKeyword. A machine search is dispatched as action 100046, and its
 * response replaces the machine list's contents and toggles between the list and an empty-result
 * notice. Pull-to-refresh and load-more are wired to this activity but do no work.
 */
package com.zy.wealthalliance.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.adapter.MachineAdapter;
import com.zy.wealthalliance.adapter.MyPartnerAdapter;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.base.BaseActivity;
import com.zy.wealthalliance.bean.MachineBean;
import com.zy.wealthalliance.bean.MyPartnerBean;
import com.zy.wealthalliance.callback.ApiRequests;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.callback.RequestDispatcher;
import com.zy.wealthalliance.view.RefreshViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity implements View.OnClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate, RequestListener {

    @Bind(R.id.search_msg)
    EditText search_msg;
    @Bind(R.id.search_recyclerview_list)
    RecyclerView search_recyclerview_list;
    @Bind(R.id.search_recyclerview_notice)
    LinearLayout search_recyclerview_notice;
    @Bind(R.id.search_refresh)
    BGARefreshLayout search_refresh;

    private RefreshViewHolder refreshHolder;
    private LinearLayoutManager layoutManager;
    /**
     * Only the adapter matching searchType is created; the other stays null.
     */
    private MachineAdapter machineAdapter;
    private MyPartnerAdapter partnerAdapter;

    /**
     * 从哪里跳转过来 机具machine或者合伙人partner
     */
    String searchType = "";
    /**
     * 搜索内容提示
     */
    String hint = "";

    /**
     * Backing list for machineAdapter, cleared and refilled in place on each successful search.
     */
    private List<MachineBean.MachineList> machineList = new ArrayList<>();
    private List<MyPartnerBean.Partenr> partnerList = new ArrayList<>();

    /**
     * Set to this in onCreate before initViews needs it.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_search);

        ButterKnife.bind(this);

        context = this;
        // May be null when the extra is absent. The constant-first equals checks then simply match
        // neither mode.
        searchType = getIntent().getStringExtra("SearchType");

        initViews();
        initSearchListener();
    }

    /**
     * 设置搜索按钮 返回即回车也可以搜索
     */
    private void initSearchListener() {
        search_msg.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the key-down of Enter, so the key-up of the same press does not
                // search a second time.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    searchKeyword(search_msg.getText().toString().trim());
                }
                // Returning false leaves the event unconsumed, so the EditText still handles the
                // key.
                return false;
            }
        });
    }

    private void initViews() {
        // Any other or missing type leaves hint empty.
        if ("machine".equals(searchType)) {
            hint = "请输入机具编号";
        } else if ("partner".equals(searchType)) {
            hint = "请输入合伙人姓名";
        }
        search_msg.setHint(hint);
        search_refresh.setDelegate(this);
        refreshHolder = new RefreshViewHolder(context, true, false);
        search_refresh.setRefreshViewHolder(refreshHolder);
        search_refresh.setIsShowLoadingMoreView(true);

        layoutManager = new LinearLayoutManager(context);
        search_recyclerview_list.setLayoutManager(layoutManager);

        if ("machine".equals(searchType)) {
            machineAdapter = new MachineAdapter(search_recyclerview_list, context);
            machineAdapter.setData(machineList);
            search_recyclerview_list.setAdapter(machineAdapter);
        } else if ("partner".equals(searchType)) {
            partnerAdapter = new MyPartnerAdapter(search_recyclerview_list, context, this, 1);
            partnerAdapter.setData(partnerList);
            search_recyclerview_list.setAdapter(partnerAdapter);
        }
    }

    @OnClick({ R.id.search_back, R.id.search_fengexian, R.id.search_btn_go })
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                finish();
                break;

            // The divider is bound for clicks but does nothing.
            case R.id.search_fengexian:
                break;

            case R.id.search_btn_go:
                // searchKeyword dismisses this dialog itself unless it sends a request; otherwise
                // the response callbacks dismiss it.
                showProgressDialog(this);
                searchKeyword(search_msg.getText().toString().trim());
                break;

            default:
                break;
        }
    }

    /**
     * An empty keyword toasts the hint and dismisses the dialog. Only machine mode sends a
     * request, so in partner mode nothing is sent and the dialog is dismissed.
     */
    public void searchKeyword(String keyword) {
        if (keyword == null || keyword.equals("")) {
            showToast(hint);
            dismissProgressDialog();
        } else {
            if ("machine".equals(searchType)) {
                Map<String, String> params = ApiRequests.machineSnParams(keyword);
                // Action 100046 tags the response for urlRequestEnd and urlRequestException.
                RequestDispatcher.getInstance().dispatch(this, params, this, 100046, 2, 1);
            } else {
                dismissProgressDialog();
            }
        }
    }

    @Override
    public void urlRequestException(CallBackResult result) {
        // Only the machine search action is handled; other failures get no toast here.
        if (result.requestAction == 100046) {
            dismissProgressDialog();
            showToast(getResources().getString(R.string.load_fail));
        }
    }

    @Override
    public void urlRequestEnd(CallBackResult result) {
        super.urlRequestEnd(result);
        if(result.requestAction == 100046){
            dismissProgressDialog();
            if (result.success) {
                // result.obj is cast unchecked to the machine list. An empty list shows the notice
                // layout in place of the list.
                List<MachineBean.MachineList> itemList = (List<MachineBean.MachineList>) result.obj;
                if(itemList.size() == 0){
                    search_recyclerview_list.setVisibility(View.GONE);
                    search_recyclerview_notice.setVisibility(View.VISIBLE);
                }else{
                    search_recyclerview_list.setVisibility(View.VISIBLE);
                    search_recyclerview_notice.setVisibility(View.GONE);
                }
                // Copies into the existing list instead of replacing it, then hands it to the
                // adapter again and notifies it.
                machineList.clear();
                machineList.addAll(itemList);
                machineAdapter.setData(machineList);
                machineAdapter.notifyDataSetChangedWrapper();
            } else {
                showToast(result.errInfo);
            }
        }
    }

    /**
     * Pull-to-refresh starts nothing here.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    /**
     * Returning false tells the layout that no load-more work has begun.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }
}
