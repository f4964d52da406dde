/*
 * Shows the user's machines in two swipeable tabs, each with its own inflated page, adapter,
 * backing list, page counter and loaded and has-data flags. onCreate binds the views and calls
 * initView, which builds both pages, wires the ViewPager and requests the first tab. Tab switches,
 * pull-to-refresh and load-more all go through loadMachines, which picks the request by
 * currentFilter. Replies arrive in urlRequestEnd or urlRequestException and are routed by request
 * code to the matching tab, where applyActiveList or applyInactiveList fills the list.
 * adjustPageNumber keeps each tab's counter in step with the pages actually loaded.
 */
package com.zy.wealthalliance.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.zy.wealthalliance.adapter.BannerPagerAdapter;
import com.zy.wealthalliance.adapter.MachineAdapter;
import com.zy.wealthalliance.base.BaseActivity;
import com.zy.wealthalliance.bean.MachineBean;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.callback.ApiRequests;
import com.zy.wealthalliance.callback.RequestDispatcher;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.utils.LogUtils;
import com.zy.wealthalliance.view.TabCursorView;
import com.zy.wealthalliance.view.RefreshViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click handler, the refresh delegate for both refresh layouts and the request
 * listener, so each callback must tell the tabs apart, either by currentPage or by request code.
 */
public class MyMachine extends BaseActivity implements  View.OnClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate, RequestListener {

    /**
     * pageViews and pageTitles are kept in the same order: index 0 is the first tab, matching
     * currentPage 0.
     */
    private ArrayList<View> pageViews;
    private ArrayList<String> pageTitles;
    private Context context;
    /**
     * Assigned in both initActivePage and initInactivePage, so after setup this field refers to
     * the second tab's holder.
     */
    private RefreshViewHolder refreshHolder;
    private BGARefreshLayout activeRefreshLayout,inactiveRefreshLayout;
    private RecyclerView activeRecyclerView,inactiveRecyclerView;
    private MachineAdapter activeAdapter,inactiveAdapter;
    View activePageView,inactivePageView ;
    @Bind(R.id.custom_indicator) TabCursorView custom_indicator;
    LinearLayout activeHeadLayout, inactiveHeadLayout;
    TextView activeSecondTitleText, activeValueText, activeTitleText, activeCountText,inactiveSecondTitleText,
            inactiveValueText,  inactiveTitleText, inactiveCountText;
    Button activeLoadFailButton,inactiveLoadFailButton;
    ImageView activeNoMessageImage,inactiveNoMessageImage;
    TextView activeLoadFailText,inactiveLoadFailText ;
    LinearLayout activeLoadFailLayout,inactiveLoadFailLayout;
    @Bind(R.id.my_partner_viewpager) ViewPager my_partner_viewpager;
    @Bind(R.id.tab_layout) TabLayout tab_layout;
    private BannerPagerAdapter pagerAdapter;
    /**
     * Both are set to the selected tab position in onPageSelected. currentPage picks the counter
     * and flags, and currentFilter picks the request in loadMachines.
     */
    int currentPage = 0;
    int currentFilter = 0;
    /**
     * Set once a tab's first-page reply arrives with data; loadCurrentPageIfNeeded then skips the
     * request when the user swipes back to that tab.
     */
    private Boolean activeLoaded = false;
    private Boolean inactiveLoaded = false;
    /**
     * Page counters for each tab, starting at 1. adjustPageNumber changes them and getPageNumber
     * reads the one for currentPage.
     */
    private int activePageNumber = 1;
    private int inactivePageNumber = 1;
    /**
     * Set true after a tab shows a non-empty first page and never reset here. While false,
     * load-more is refused.
     */
    boolean activeHasData = false;
    boolean inactiveHasData = false;
    /**
     * Backing lists handed to the two adapters during setup, before any reply arrives.
     */
    ArrayList <MachineBean.MachineList >machineList = new ArrayList<MachineBean.MachineList>();
    ArrayList <MachineBean.MachineList >inactiveMachineList = new ArrayList<MachineBean.MachineList>();
    @Bind(R.id.title_search) LinearLayout title_search;
    @Bind(R.id.title_name) TextView title_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.my_partner);
        // Must come after setContentView, because the binder looks the annotated views up in the
        // layout just set.
        ButterKnife.bind(this);
        context = this;
        // Shown before initView starts the first request. It is dismissed in urlRequestEnd
        // or urlRequestException.
        showProgressDialog(context);
        initView();
    }


private void initView(){
    title_name.setText("我的机具");
    title_search.setVisibility(View.VISIBLE);
    // initPageViews must run first: it inflates activePageView and inactivePageView, which the two
    // page setups search for their views.
    initPageViews();
    initActivePage();
    initInactivePage();
   // Only the first tab is requested now, while currentFilter is still 0; the second waits until
   // it is selected. Type 0 is used for first loads and refreshes and 1 for load-more, the two
   // reFresh values that urlRequestEnd branches on.
   loadMachines(0,1);
}



    // 请求当前筛选页的机具列表
    private void loadMachines(int requestType, int pageNumber) {

        // Filter 0 sends flag T with code 10001 and filter 1 sends F with code 100045. The reply
        // handlers route by these codes, so both places must change together. Any other filter
        // value sends nothing.
        if (currentFilter == 0) {
            Map<String, String> map = ApiRequests.actPageParams(pageNumber + "", "T");
            RequestDispatcher.getInstance().dispatch(context, map, this, 10001, 2, requestType);
        } else if (currentFilter == 1) {
            Map<String, String> map = ApiRequests.actPageParams(pageNumber + "", "F");
            RequestDispatcher.getInstance().dispatch(context, map, this, 100045, 2, requestType);
        }
    }
/**
 * Looks up the first tab's views inside activePageView, shows its header, sets the header texts,
 * and attaches the refresh delegate, refresh style, adapter and layout manager. The adapter gets
 * machineList before any data exists.
 */
private void initActivePage(){
    // Wires up the first tab (activePageView). Both tabs inflate the same
    // layout, so lookups must go through the page view, not the activity.
    activeRefreshLayout = (BGARefreshLayout) activePageView
            .findViewById(R.id.my_partner_refresh);
    activeCountText = (TextView) activePageView.findViewById(R.id.combined);
    activeTitleText = (TextView) activePageView.findViewById(R.id.template_title);
    activeValueText = (TextView) activePageView.findViewById(R.id.template_value);
    // 第二组
    activeSecondTitleText = (TextView) activePageView.findViewById(R.id.template_title1);
    activeRecyclerView = (RecyclerView) activePageView.findViewById(R.id.my_partner_recycle);
    activeLoadFailLayout = (LinearLayout) activePageView
            .findViewById(R.id.load_fail_ll);
    activeLoadFailText = (TextView) activePageView.findViewById(R.id.load_fail_tv);
    activeLoadFailButton = (Button) activePageView.findViewById(R.id.load_fail_btn);
    activeNoMessageImage = (ImageView) activePageView
            .findViewById(R.id.load_no_message);
    activeHeadLayout = (LinearLayout) activePageView.findViewById(R.id.head);
    activeHeadLayout.setVisibility(View.VISIBLE);
// 为BGARefreshLayout设置代理
    activeRefreshLayout.setDelegate(this);
// 设置文本
    activeTitleText.setText("已激活：");
    activeSecondTitleText.setText("合计：");
    // 设置下拉刷新和上拉加载更多的风格
    refreshHolder = new RefreshViewHolder(context, true, true);
    activeRefreshLayout.setRefreshViewHolder(refreshHolder);
    activeRefreshLayout.setIsShowLoadingMoreView(true);
    activeAdapter = new MachineAdapter(activeRecyclerView, context);
    activeAdapter.setData(machineList);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    activeRecyclerView.setLayoutManager(layoutManager);
    activeRecyclerView.setAdapter(activeAdapter);

}

    /**
     * Mirrors initActivePage for the second tab, using inactivePageView, inactiveMachineList and
     * inactiveAdapter. urlRequestEnd and urlRequestException expect both pages to have the same
     * views, so the two setups must stay alike.
     */
    private void initInactivePage() {

        inactiveRefreshLayout = (BGARefreshLayout) inactivePageView
                .findViewById(R.id.my_partner_refresh);
        inactiveCountText = (TextView) inactivePageView.findViewById(R.id.combined);
        inactiveTitleText = (TextView) inactivePageView.findViewById(R.id.template_title);
        inactiveValueText = (TextView) inactivePageView.findViewById(R.id.template_value);
        // 第二组
        inactiveSecondTitleText = (TextView) inactivePageView.findViewById(R.id.template_title1);
        inactiveRecyclerView = (RecyclerView) inactivePageView.findViewById(R.id.my_partner_recycle);
        inactiveLoadFailLayout = (LinearLayout) inactivePageView
                .findViewById(R.id.load_fail_ll);
        inactiveLoadFailText = (TextView) inactivePageView.findViewById(R.id.load_fail_tv);
        inactiveLoadFailButton = (Button) inactivePageView.findViewById(R.id.load_fail_btn);
        inactiveNoMessageImage = (ImageView) inactivePageView
                .findViewById(R.id.load_no_message);
        inactiveHeadLayout = (LinearLayout) inactivePageView.findViewById(R.id.head);
        inactiveHeadLayout.setVisibility(View.VISIBLE);
// 为BGARefreshLayout设置代理
        inactiveRefreshLayout.setDelegate(this);
// 设置文本
        inactiveTitleText.setText("已激活：");
        inactiveSecondTitleText.setText("合计：");
        // 设置下拉刷新和上拉加载更多的风格
        refreshHolder = new RefreshViewHolder(context, true, true);
        inactiveRefreshLayout.setRefreshViewHolder(refreshHolder);
        inactiveRefreshLayout.setIsShowLoadingMoreView(true);
        inactiveAdapter = new MachineAdapter(inactiveRecyclerView, context);
        inactiveAdapter.setData(inactiveMachineList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        inactiveRecyclerView.setLayoutManager(layoutManager);
        inactiveRecyclerView.setAdapter(inactiveAdapter);
            }
    /**
     * 初始化viewpager内的页面
     */
    private void initPageViews() {
        // Both tabs inflate the same layout with a null parent, so the views start unattached and
        // the pager adapter places them.
        LayoutInflater inflater = LayoutInflater.from(context);
        // The lists are created only when missing, but every call appends two more page views;
        // initView calls this once.
        if (pageViews == null) {
            pageViews = new ArrayList<View>();
        }
        //已激活标签
        activePageView = inflater.inflate(R.layout.my_partner_recycle, null);

        inactivePageView = inflater.inflate(R.layout.my_partner_recycle, null);

        pageViews.add(activePageView);
        pageViews.add(inactivePageView);
        // Titles are added only on creation, in the same order as the page views.
        if (pageTitles == null) {
            pageTitles = new ArrayList<String>();
            pageTitles.add("已激活");
            pageTitles.add("未激活");
        }
        // Runs last because the pager adapter needs both lists filled.
        initViewPager();

    }

    /**
     * 设置viewpager内容
     */
    private void initViewPager() {
        pagerAdapter = new BannerPagerAdapter(pageViews, pageTitles);
        my_partner_viewpager.setAdapter(pagerAdapter);
        // The change listener is attached only after this call, so selecting item 0 here does not
        // trigger onPageSelected; the first load comes from initView instead.
        my_partner_viewpager.setCurrentItem(0);
        my_partner_viewpager.setOnPageChangeListener(new MyMachine.PageChangeListener());
        // Tabs are built from the pager adapter's titles, and the indicator is linked to both the
        // tab bar and the pager so all three move together.
        tab_layout.setTabsFromPagerAdapter(my_partner_viewpager.getAdapter());
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        custom_indicator.setupWithTabLayout(tab_layout);
        custom_indicator.setupWithViewPager(my_partner_viewpager);
    }

    // ViewPager 的滑动监听
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Example: swiping to position 1 for the first time sets both fields to 1 and sends
            // request 100045 for the second tab's current counter, which starts at 1.
            currentPage = position;
            currentFilter = position;
            loadCurrentPageIfNeeded();
            LogUtils.log("FindMainFragment", "currentPage = " + position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    }

    /**
     * state 0 advances for load-more, 1 steps back after an empty, refused or failed result but
     * stops at 1, and 2 resets for pull-to-refresh. Example: load-more moves 3 to 4; if page 4
     * comes back empty it returns to 3, so the next load-more asks for 4 again.
     */
    private void adjustPageNumber(int state){
        // The counter changed is the one for currentPage, the tab on screen when this runs. Other
        // state values, and other pages, change nothing.
        if (currentPage == 0) {
            if (state == 0) {
                activePageNumber++;
            } else if (state == 1) {
                if (activePageNumber > 1) {
                    activePageNumber--;
                }
            } else if (state == 2) {
                activePageNumber = 1;
            }
        } else if (currentPage == 1) {
            if (state == 0) {
                inactivePageNumber++;
            } else if (state == 1) {
                if (inactivePageNumber > 1) {
                    inactivePageNumber--;
                }
            } else if (state == 2) {
                inactivePageNumber = 1;
            }
        }
    }

    /**
     * Requests the selected tab with its current counter only while its first page has not loaded,
     * so returning to a loaded tab shows the existing list without a new request.
     */
    private void loadCurrentPageIfNeeded() {
        switch (currentFilter) {
            case 0:
                if (!activeLoaded) {
                    loadMachines(0, activePageNumber);
                }
                break;
            case 1:
                if (!inactiveLoaded) {
                    loadMachines(0, inactivePageNumber);
                }
                break;
        }
    }

    private int getPageNumber() {
        // Falls back to 1 when currentPage is neither 0 nor 1.
        int currentPageNumber = 1;
        switch (currentPage) {
            case 0:
                currentPageNumber = activePageNumber;
                break;
            case 1:
                currentPageNumber = inactivePageNumber;
                break;
        }
        return currentPageNumber;
    }
    @OnClick({ R.id.title_back,R.id.title_search })
    @Override
    public void onClick(View v) {
        // Both ids reach here through the generated binder. Search opens SearchActivity with the
        // extra SearchType set to machine.
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_search:
                Intent intent = new Intent(this,SearchActivity.class);
                intent.putExtra("SearchType", "machine");
                startActivity(intent);
                break;
        }

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resets the counter to 1 before requesting, so a refresh always reloads the first page as
        // type 0 and the reply replaces the list.
        adjustPageNumber(2);
        loadMachines(0, getPageNumber());
    }
    /**
     * 上拉加载更多
     * 返回值：true 支持上拉加载
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The counter is advanced only when a request follows, so that request asks for the next
        // page.
        if (currentPage == 0) {
            // Returning false tells the refresh layout that no load-more has started, which holds
            // until the tab has shown a non-empty first page. Example: with data and counter 2,
            // the counter becomes 3 and page 3 is requested as type 1.
            if (activeHasData) {
                adjustPageNumber(0);
                loadMachines(1, getPageNumber());
                return true;

            } else {
                return false;
            }
        } else {
            // Any currentPage other than 0 lands in this branch and uses the second tab's flag.
            if (inactiveHasData) {
                adjustPageNumber(0);
                loadMachines(1, getPageNumber());
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 处理异步请求返回的结果
     */
    @Override
    public void urlRequestEnd(CallBackResult result) {
        // Dismissed for every successful callback, whatever the request type.
        dismissProgressDialog();
        // A null obj is treated as a refused request: errInfo is toasted and the spinner for that
        // request type is stopped.
        if (result.requestAction == 10001) {
            if (result.obj != null) {
                activeLoadFailLayout.setVisibility(View.GONE);
                // reFresh 0 replaces the list and the header texts, and reFresh 1 appends. With a
                // non-null obj, any other reFresh value only hides the failure layout.
                if (result.reFresh == 0) {
                    // 添加或者刷新
                    activeLoaded = true;
                    MachineBean bean = (MachineBean) result.obj; //筛选已激活
                    List<MachineBean.MachineList> list =  bean.getList();
                    activeCountText.setText(bean.getCount());
                    activeValueText.setText(bean.getAct());
                    applyActiveList(list, 0);
                    activeRefreshLayout.endRefreshing();
                } else if (result.reFresh == 1) {
                    // 追加
                    MachineBean bean = (MachineBean) result.obj;
                    List<MachineBean.MachineList> list = bean.getList();
                    applyActiveList(list, 1);
                    activeRefreshLayout.endLoadingMore();
                }
            } else {
                showToast(result.errInfo);
                if (result.reFresh == 0) {
                    activeRefreshLayout.endRefreshing();
                } else {
                    // A refused load-more steps the counter back, so the next attempt asks for the
                    // same page again. The counter stepped is the one for currentPage, not for the
                    // request code.
                    adjustPageNumber(1);
                    activeRefreshLayout.endLoadingMore();
                }
            }
        } else if (result.requestAction == 100045) {
            // Same handling as the first tab, for code 100045 and the second tab's views and
            // flags.
            if (result.obj != null) {
                inactiveLoadFailLayout.setVisibility(View.GONE);
                if (result.reFresh == 0) {
                    // 添加或者刷新
                    inactiveLoaded = true;
                    MachineBean bean = (MachineBean) result.obj; //筛选未激活
                    List<MachineBean.MachineList> list =  bean.getList();
                    inactiveCountText.setText(bean.getCount());
                    inactiveValueText.setText(bean.getAct());
                    applyInactiveList(list, 0);
                    inactiveRefreshLayout.endRefreshing();
                } else if (result.reFresh == 1) {
                    // 追加
                    MachineBean bean = (MachineBean) result.obj;
                    List<MachineBean.MachineList> list = bean.getList();
                    applyInactiveList(list, 1);
                    inactiveRefreshLayout.endLoadingMore();
                }
            } else {
                showToast(result.errInfo);
                if (result.reFresh == 0) {
                    inactiveRefreshLayout.endRefreshing();
                } else {
                    adjustPageNumber(1);
                    inactiveRefreshLayout.endLoadingMore();
                }
            }
        }
    }
        /**
         * state 0 replaces the adapter contents and scrolls to the top, or shows the empty-state
         * layout when the list is null or empty. State 1 appends, or toasts that nothing more
         * exists. Each empty case steps the counter back through adjustPageNumber(1), which stops
         * at 1. Example: load-more asks for page 5, the reply is empty, and the counter returns to
         * 4.
         */
        private void applyActiveList(List <MachineBean.MachineList> list, int state) {

            if (state == 0) {
                // 刷新
                activeRefreshLayout.endRefreshing();
                if (list != null && list.size() > 0) {
                    activeAdapter.clear();
                    activeAdapter.addNewData(list);
                    activeRecyclerView.scrollToPosition(0);
                    // Only a non-empty first page enables load-more; an empty one leaves
                    // activeHasData as it was.
                    activeHasData = true;
                } else {
                    // The empty state reuses the failure layout with its text and button hidden
                    // and a different image.
                    activeLoadFailText.setVisibility(View.GONE);
                    activeLoadFailButton.setVisibility(View.GONE);
                    activeNoMessageImage
                            .setImageResource(R.drawable.all_nothing);
                    activeLoadFailLayout.setVisibility(View.VISIBLE);
                    adjustPageNumber(1);
                }
            } else {
                // 追加
                activeRefreshLayout.endLoadingMore();
                if (list != null && list.size() > 0) {
                    activeAdapter.addMoreData(list);
                } else {
                    adjustPageNumber(1);
                    showToast("没有更多数据");
                }
            }
        }

    /**
     * Same as applyActiveList for the second tab, with the same empty and append cases and the
     * same step-back of the counter.
     */
    private void applyInactiveList(List <MachineBean.MachineList> list, int state) {

        if (state == 0) {
            // 刷新
            inactiveRefreshLayout.endRefreshing();
            if (list != null && list.size() > 0) {
                inactiveAdapter.clear();
                inactiveAdapter.addNewData(list);
                inactiveRecyclerView.scrollToPosition(0);
                inactiveHasData = true;
            } else {
                adjustPageNumber(1);
                inactiveLoadFailText.setVisibility(View.GONE);
                inactiveLoadFailButton.setVisibility(View.GONE);
                inactiveNoMessageImage
                        .setImageResource(R.drawable.all_nothing);
                inactiveLoadFailLayout.setVisibility(View.VISIBLE);

            }
        } else {
            // 追加
            inactiveRefreshLayout.endLoadingMore();
            if (list != null && list.size() > 0) {
                inactiveAdapter.addMoreData(list);
            } else {
                adjustPageNumber(1);
                showToast("没有更多数据");
            }
        }
    }

    /**
     * 网络请求发生异常时的回调
     */
    @Override
    public void urlRequestException(CallBackResult result) {
        // Unlike a refused reply, a failed first load or refresh shows the failure layout with its
        // text and the fail_to_load image, and keeps the retry button hidden. A failed load-more
        // only steps the counter back.
        if(result.requestAction ==10001){
            if (result.reFresh == 0) {
                // 刷新
                activeRefreshLayout.endRefreshing();
                activeLoadFailText.setText("加载失败");
                activeLoadFailText.setVisibility(View.VISIBLE);
                activeLoadFailButton.setVisibility(View.GONE);
                activeNoMessageImage
                        .setImageResource(R.mipmap.fail_to_load);
                activeLoadFailLayout.setVisibility(View.VISIBLE);
            } else {
                // 追加
                adjustPageNumber(1);
                activeRefreshLayout.endLoadingMore();
            }
        }else if (result.requestAction == 100045){
            // Same failure handling for the second tab's views, matched by code 100045.
            if (result.reFresh == 0) {
                // 刷新
                inactiveRefreshLayout.endRefreshing();
                inactiveLoadFailText.setText("加载失败");
                inactiveLoadFailButton.setVisibility(View.GONE);
                inactiveLoadFailText.setVisibility(View.VISIBLE);
                inactiveNoMessageImage
                        .setImageResource(R.mipmap.fail_to_load);
                inactiveLoadFailLayout.setVisibility(View.VISIBLE);
            } else {
                // 追加
                adjustPageNumber(1);
                inactiveRefreshLayout.endLoadingMore();
            }
        }
        // The toast and dialog dismissal run for every failure, including request codes that match
        // neither tab.
        showToast(getResources().getString(R.string.load_fail));
        dismissProgressDialog();
    }



    /**
     * 网络请求将要取消时的回调
     */
    @Override
    public void urlRequestAbort(Object result) {

    }

    @Override
    public void urlRequest(Object result) {

    }

    /**
     * 网络请求开始时的回调
     */
    @Override
    public void urlRequestStart(Object result) {

    }

}
