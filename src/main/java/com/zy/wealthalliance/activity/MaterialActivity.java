/*
 * Shows materials a page at a time in a RecyclerView inside a BGARefreshLayout. onCreate and
 * pull-down request page one as a full load (refresh flag 0), while load-more raises currentPage
 * first and then requests with flag 1. The dispatcher returns that flag as result.reFresh in
 * urlRequestEnd or urlRequestException, and only results for action 10057 are handled. The flag
 * decides which indicator is ended and whether showMaterials replaces or appends to the shared
 * materials list the adapter displays. When a page fails or comes back empty, currentPage is
 * rolled back so the same page is asked for again.
 */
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
import com.zy.wealthalliance.adapter.MaterialAdapter;
import com.zy.wealthalliance.base.BaseActivity;
import com.zy.wealthalliance.bean.MaterialBean;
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
 * Screen that lists materials page by page, with pull-to-refresh and load-more; results arrive
 * through the RequestListener callbacks.
 */
public class MaterialActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, RequestListener {

    private Context context;
    private RefreshViewHolder refreshHolder;
    @Bind(R.id.title_name)
    TextView  title_name;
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

    private LinearLayoutManager layoutManager;
    /**
     * One-based page to request next; load-more raises it before the request, and an empty,
     * refused or failed page lowers it back.
     */
    private int currentPage = 1;
    private MaterialAdapter adapter;
    /**
     * This single list is handed to the adapter and changed in place by showMaterials, so the
     * adapter and the activity share one copy.
     */
    private List<MaterialBean> materials = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays the content out behind the status bar and asks for dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.our_classroom);
        ButterKnife.bind(this);
        showProgressDialog(this);
        // context must be set before initViews and loadMaterials, because both pass it on; moving
        // this line below them would hand them null.
        context = this;
        initViews();
        loadMaterials(0);
    }

    private void initViews() {
        title_name.setText("物料");
        our_classroom_refresh.setDelegate(this);
        refreshHolder = new RefreshViewHolder(context, true,true);
        our_classroom_refresh.setRefreshViewHolder(refreshHolder);
        our_classroom_refresh.setIsShowLoadingMoreView(true);
        adapter = new MaterialAdapter(our_classroom_recycle,context);
        adapter.setData(materials);
        layoutManager = new LinearLayoutManager(context);
        our_classroom_recycle.setLayoutManager(layoutManager);
        our_classroom_recycle.setAdapter(adapter);
    }

    /**
     * The page is read from currentPage at call time, so callers adjust currentPage first; refresh
     * comes back unchanged as result.reFresh, with 0 meaning replace and 1 meaning append.
     */
    private void loadMaterials(int refresh) {
        Map<String, String> params = ApiRequests.pageOnlyParams(currentPage);
        RequestDispatcher.getInstance().dispatch(context, params, this, 10057, 2, refresh);
    }

    @Override
    @OnClick({R.id.title_back,R.id.load_fail_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.load_fail_btn:
                // Retry reuses the current page number rather than resetting it, as a full load.
                loadMaterials(0);
                break;
        }
    }

    @Override
    public void urlRequestStart(Object callbackObj) {

    }

    @Override
    public void urlRequest(Object callbackObj) {

    }

    @Override
    public void urlRequestAbort(Object callbackObj) {

    }

    /**
     * Failures of a full load show the retry panel, and failures of a load-more lower currentPage
     * back and show a toast.
     */
    @Override
    public void urlRequestException(CallBackResult result) {
        // Results for other actions are ignored, and the progress dialog is left as it is for
        // them.
        if(result.requestAction==10057){
            if(result.reFresh==0){
                our_classroom_refresh.endRefreshing();
                load_fail_tv.setText("加载失败");
                load_fail_btn.setVisibility(View.VISIBLE);
                load_fail_ll.setVisibility(View.VISIBLE);
            }else {
                // Undoes the increment made when load-more began. For example, if page 2 fails,
                // currentPage drops back to 1, so the next load-more asks for page 2 again.
                currentPage--;
                our_classroom_refresh.endLoadingMore();
                showToast(getResources().getString(R.string.load_fail));
            }
            dismissProgressDialog();
        }
    }

    @Override
    public void urlRequestEnd(CallBackResult result) {
        // The failure panel is hidden before the action is checked, so any finished request hides
        // it.
        load_fail_ll.setVisibility(View.GONE);
        if(result.requestAction==10057){
            // A null payload counts as a refused request: the indicator for that mode is ended and
            // errInfo is shown.
            if(result.obj!=null){
                if(result.reFresh==0){
                    showMaterials((List<MaterialBean>)result.obj,0);
                    our_classroom_refresh.endRefreshing();
                }else if(result.reFresh==1){
                    showMaterials((List<MaterialBean>)result.obj,1);
                    our_classroom_refresh.endLoadingMore();
                }
            }else {
                if(result.reFresh==0){
                    our_classroom_refresh.endRefreshing();
                }else {
                    currentPage--;
                    our_classroom_refresh.endLoadingMore();
                }
                showToast(result.errInfo);
            }
            dismissProgressDialog();
        }
    }


    private void showMaterials(List<MaterialBean> list, int refresh) {
        if(list!=null && list.size()>0){
            int currentSize = 0;
            if(refresh==0){
                materials.clear();
            }else{
                // Remembers the old count so the list can scroll to the first new item. With 10
                // items and 10 appended, it scrolls to position 10.
                currentSize = materials.size();
            }
            materials.addAll(list);
            adapter.setData(materials);
            adapter.notifyDataSetChangedWrapper();

            // A full load leaves currentSize at 0, so it does not scroll.
            if(currentSize!=0){
                AppUtils.scrollToPosition(layoutManager,our_classroom_recycle,currentSize);
            }
        }else {
            // An empty first page clears the list and shows the panel as "no data", with the retry
            // button hidden; the adapter gets the empty incoming list rather than materials.
            if(currentPage==1){
                materials.clear();
                adapter.setData(list);
                adapter.notifyDataSetChangedWrapper();
                load_fail_tv.setText("暂无数据");
                load_fail_btn.setVisibility(View.GONE);
                load_fail_ll.setVisibility(View.VISIBLE);
            }
            // An empty page past the first lowers currentPage. If page 3 is empty, currentPage
            // returns to 2, so the next load-more retries page 3.
            if(currentPage >1){
                currentPage--;
                showToast("没有更多数据");
            }
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The page is reset before the request, because loadMaterials reads currentPage.
        currentPage = 1;
        loadMaterials(0);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The page is raised before the request for the same reason. Returning true tells the
        // layout that loading has begun, and the callbacks end it with endLoadingMore.
        currentPage++;
        loadMaterials(1 );
        return true;
    }
}
