/*
 * Shows two swipeable tabs, direct partners and indirect partners. Both tabs are inflated from one
 * layout, and each has its own refresh layout, list, adapter, page counter, loaded flag and
 * has-items flag. Selecting a tab loads its first page once; pull-down resets that tab's counter
 * and reloads, and pull-up advances the counter and appends. Requests go through RequestDispatcher
 * with this activity as listener. urlRequestEnd routes each reply by its action code to
 * showPartners or showIndirectPartners, and urlRequestException handles failures. initPagers must
 * run before initDirectPage and initIndirectPage, because those methods look up views inside the
 * pages it inflates.
 */
package com.zy.wealthalliance.activity;

import android.content.Context;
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
import com.zy.wealthalliance.adapter.MyPartnerAdapter;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.base.BaseActivity;
import com.zy.wealthalliance.bean.MyPartnerBean;
import com.zy.wealthalliance.callback.ApiRequests;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.callback.RequestDispatcher;
import com.zy.wealthalliance.utils.LogUtils;
import com.zy.wealthalliance.view.RefreshViewHolder;
import com.zy.wealthalliance.view.TabCursorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的合伙人
 */
public class MyParnterActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, RequestListener {

    private BGARefreshLayout directRefresh, indirectRefresh;

    private RecyclerView directRecycle, indirectRecycle;

    /**
     * Index of the selected tab, 0 for direct and 1 for indirect; onPageSelected sets it together
     * with tabType. pageType picks which counter adjustPageNo and currentPageNo use, and tabType
     * picks which request loadPartners sends.
     */
    int pageType = 0;

    int tabType = 0;

    private MyPartnerAdapter directAdapter, indirectAdapter;

    LinearLayout directLoadFailLayout, indirectLoadFailLayout;

    TextView directPartnerText, indirectPartnerText, directLoadFailText, indirectLoadFailText;

    Button directLoadFailButton, indirectLoadFailButton;

    ImageView directNoMessageImage, indirectNoMessageImage;

    @Bind(R.id.tab_layout)
    TabLayout tab_layout;

    @Bind(R.id.my_partner_viewpager)
    ViewPager my_partner_viewpager;

    @Bind(R.id.custom_indicator)
    TabCursorView custom_indicator;

    private BannerPagerAdapter pagerAdapter;
    private ArrayList<View> pageViews;
    private ArrayList<String> tabTitles;
    View directPage, indirectPage;

    @Bind(R.id.title_name)
    TextView title_name;

    private Context context;
    /**
     * Shared by both pages and overwritten by initIndirectPage; each refresh layout keeps the
     * holder instance it was given.
     */
    private RefreshViewHolder refreshViewHolder;

    /**
     * Set only after a successful first-page reply, so loadIfNeeded sends nothing for a tab that
     * has already loaded.
     */
    private Boolean directLoaded = false;
    private Boolean indirectLoaded = false;
    /**
     * Page numbers for each tab, starting at 1 and never taken below 1 by the code here.
     */
    private int directPageNo = 1;
    private int indirectPageNo = 1;

    /**
     * Set once a first page returns rows; a tab sends a load-more request only while its flag is
     * true.
     */
    boolean directHasItems = false;
    boolean indirectHasItems = false;

    /**
     * Backing lists handed to the two adapters in initDirectPage and initIndirectPage.
     */
    ArrayList<MyPartnerBean.Partenr> partners = new ArrayList<>();
    ArrayList<MyPartnerBean.Partenr> indirectPartners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.my_partner);
        ButterKnife.bind(this);
        context = this;
        // The dialog shown here is dismissed by urlRequestEnd or urlRequestException when the
        // first reply arrives.
        showProgressDialog(context);
        initContent();
    }

    /**
     * The pages must be inflated before their views are looked up, and the first request is for
     * the direct tab because tabType starts at 0.
     */
    private void initContent() {
        title_name.setText("合伙人");
        initPagers();
        initDirectPage();
        initIndirectPage();
        loadPartners(0, 1);
    }

    /**
     * Which list is requested depends on tabType, not on type. type goes out as the last dispatch
     * argument: callers pass 0 for a first page and 1 for load-more, the same values urlRequestEnd
     * checks in reFresh. For example, on the indirect tab with indirectPageNo 3, a load-more sends
     * "indirect" for page 3 under action 10011.
     */
    private void loadPartners(int type, int pageNo) {

        if (this.tabType == 0) {
            Map<String, String> param = ApiRequests.typePageParams("direct", pageNo);
            RequestDispatcher.getInstance().dispatch(this.context, param, this, 10002, 2, type);
        } else if (this.tabType == 1) {
            Map<String, String> param = ApiRequests.typePageParams("indirect", pageNo);
            RequestDispatcher.getInstance().dispatch(this.context, param, this, 10011, 2, type);
        }
    }

    /**
     * Both pages share one layout and therefore the same view ids, so every lookup is scoped to
     * directPage rather than the activity.
     */
    private void initDirectPage() {
        directRefresh = (BGARefreshLayout) directPage.findViewById(R.id.my_partner_refresh);
        directPartnerText = (TextView) directPage.findViewById(R.id.my_partner_tv);
        directRecycle = (RecyclerView) directPage.findViewById(R.id.my_partner_recycle);
        directLoadFailLayout = (LinearLayout) directPage.findViewById(R.id.load_fail_ll);
        directLoadFailText = (TextView) directPage.findViewById(R.id.load_fail_tv);
        directLoadFailButton = (Button) directPage.findViewById(R.id.load_fail_btn);
        directNoMessageImage = (ImageView) directPage.findViewById(R.id.load_no_message);
        directRefresh.setDelegate(this);
        refreshViewHolder = new RefreshViewHolder(context, true, true);
        directRefresh.setRefreshViewHolder(refreshViewHolder);
        directRefresh.setIsShowLoadingMoreView(true);
        directAdapter = new MyPartnerAdapter(this.directRecycle, this.context, this, 1);
        directAdapter.setData(partners);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        directRecycle.setLayoutManager(layoutManager);
        directRecycle.setAdapter(directAdapter);
    }

    /**
     * Mirrors initDirectPage for indirectPage, which has its own copies of the same ids, and binds
     * the adapter to indirectPartners.
     */
    private void initIndirectPage() {
        indirectRefresh = (BGARefreshLayout) indirectPage.findViewById(R.id.my_partner_refresh);
        indirectPartnerText = (TextView) indirectPage.findViewById(R.id.my_partner_tv);
        indirectRecycle = (RecyclerView) indirectPage.findViewById(R.id.my_partner_recycle);
        indirectLoadFailLayout = (LinearLayout) indirectPage.findViewById(R.id.load_fail_ll);
        indirectLoadFailText = (TextView) indirectPage.findViewById(R.id.load_fail_tv);
        indirectLoadFailButton = (Button) indirectPage.findViewById(R.id.load_fail_btn);
        indirectNoMessageImage = (ImageView) indirectPage.findViewById(R.id.load_no_message);
        indirectRefresh.setDelegate(this);
        refreshViewHolder = new RefreshViewHolder(context, true, true);
        indirectRefresh.setRefreshViewHolder(refreshViewHolder);
        indirectRefresh.setIsShowLoadingMoreView(true);
        indirectAdapter = new MyPartnerAdapter(this.indirectRecycle, this.context, this, 2);
        indirectAdapter.setData(indirectPartners);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        indirectRecycle.setLayoutManager(layoutManager);
        indirectRecycle.setAdapter(indirectAdapter);
    }

    /**
     * Both pages are inflated with no parent so the pager adapter can attach them. They are added
     * direct first, then indirect, so list positions 0 and 1 match the tab indices used by tabType
     * and pageType. Titles are added only when the list is first created.
     */
    private void initPagers() {
        LayoutInflater mInflater = LayoutInflater.from(context);
        if (pageViews == null) {
            pageViews = new ArrayList<>();
        }
        directPage = mInflater.inflate(R.layout.my_partner_recycle, null);
        indirectPage = mInflater.inflate(R.layout.my_partner_recycle, null);
        pageViews.add(directPage);
        pageViews.add(indirectPage);
        if (tabTitles == null) {
            tabTitles = new ArrayList<String>();
            tabTitles.add("直属合伙人");
            tabTitles.add("间接合伙人");
        }
        setupViewPager();
    }

    /**
     * The tab strip takes its tabs from the pager adapter's titles, and the custom indicator is
     * tied to both the tabs and the pager so it follows either one.
     */
    private void setupViewPager() {
        pagerAdapter = new BannerPagerAdapter(pageViews, tabTitles);
        my_partner_viewpager.setAdapter(pagerAdapter);
        my_partner_viewpager.setCurrentItem(0);
        my_partner_viewpager.setOnPageChangeListener(new PageChangeListener());
        tab_layout.setTabsFromPagerAdapter(my_partner_viewpager.getAdapter());
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        custom_indicator.setupWithTabLayout(tab_layout);
        custom_indicator.setupWithViewPager(my_partner_viewpager);
    }


    /**
     * Keeps pageType and tabType in step with the visible page; the first visit to the indirect
     * tab is what starts that tab's load.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            pageType = position;
            tabType = position;
            loadIfNeeded();
            LogUtils.log("FindMainFragment", "currentPage = " + position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * way 0 adds one page, way 1 steps back one page but never below 1, and way 2 resets to 1, all
     * on the counter chosen by pageType. For example, directPageNo 1 with way 1 stays 1, and
     * directPageNo 4 with way 2 becomes 1.
     */
    private void adjustPageNo(int way) {
        if (pageType == 0) {
            if (way == 0) {
                directPageNo++;
            } else if (way == 1) {
                if (directPageNo > 1) {
                    directPageNo--;
                }
            } else if (way == 2) {
                directPageNo = 1;
            }
        } else if (pageType == 1) {
            if (way == 0) {
                indirectPageNo++;
            } else if (way == 1) {
                if (indirectPageNo > 1) {
                    indirectPageNo--;
                }
            } else if (way == 2) {
                indirectPageNo = 1;
            }
        }
    }

    /**
     * Sends a first-page request (type 0) with the tab's current counter only while that tab is
     * unloaded. A tab whose first load failed stays unloaded and is tried again the next time it
     * is selected.
     */
    private void loadIfNeeded() {
        switch (tabType) {
            case 0:
                if (!directLoaded) {
                    loadPartners(0, directPageNo);
                }
                break;
            case 1:
                if (!indirectLoaded) {
                    loadPartners(0, indirectPageNo);
                }
                break;
        }
    }

    /**
     * Any pageType other than 0 or 1 falls back to page 1.
     */
    private int currentPageNo() {
        int pageNo = 1;
        switch (pageType) {
            case 0:
                pageNo = directPageNo;
                break;
            case 1:
                pageNo = indirectPageNo;
                break;
        }
        return pageNo;
    }

    /**
     * Only the back button is bound to this listener, and it closes the activity.
     */
    @Override
    @OnClick(R.id.title_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * Resetting the counter first means the reply comes back as type 0, and showPartners then
     * replaces the list instead of appending.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        adjustPageNo(2);
        loadPartners(0, currentPageNo());
    }

    /**
     * The counter is raised before the has-items check, and a request goes out only if the tab
     * already showed rows. Returning true tells BGARefreshLayout that loading has started; false
     * means nothing was sent. For example, on the direct tab with items and directPageNo 2, the
     * counter becomes 3 and page 3 is requested with type 1.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        //上拉加载，当前页码加一
        adjustPageNo(0);

        if (pageType == 0) {
            if (directHasItems) {
                loadPartners(1, currentPageNo());
                return true;
            }
        } else {
            if (indirectHasItems) {
                loadPartners(1, currentPageNo());
                return true;
            }
        }
        return false;
    }

    @Override
    public void urlRequestStart(Object obj) {

    }

    @Override
    public void urlRequest(Object obj) {

    }

    @Override
    public void urlRequestEnd(CallBackResult data) {
        // Dismissed before the result is examined, so success and failure both close the dialog.
        dismissProgressDialog();
        if (data.requestAction == 10002) {
            // A null data object means the server reported an error, which errInfo carries; the
            // request then ends as a failed one does.
            if (data.obj != null) {
                directLoadFailLayout.setVisibility(View.GONE);
                // reFresh 0 is a first-page or refresh reply and replaces the list; reFresh 1 is a
                // load-more reply and appends.
                if (data.reFresh == 0) {
                    directLoaded = true;
                    MyPartnerBean myPartnerBean = (MyPartnerBean) data.obj;
                    List<MyPartnerBean.Partenr> listDatas = myPartnerBean.getList();
                    // The summary line comes from the bean's two counts; for example, 3 and 2 give
                    // "已实名3人  未实名2人".
                    directPartnerText.setText("已实名" + myPartnerBean.getIsRN() + "人  未实名" + myPartnerBean.getNotRN() + "人");
                    showPartners(listDatas, 0);
                    directRefresh.endRefreshing();
                } else if (data.reFresh == 1) {
                    MyPartnerBean myPartnerBean = (MyPartnerBean) data.obj;
                    List<MyPartnerBean.Partenr> listDatas = myPartnerBean.getList();
                    showPartners(listDatas, 1);
                    directRefresh.endLoadingMore();
                }
            } else {
                urlRequestException(data);
                showToast(data.errInfo);
            }
        } else if (data.requestAction == 10011) {
            if (data.obj != null) {
                indirectLoadFailLayout.setVisibility(View.GONE);
                if (data.reFresh == 0) {
                    indirectLoaded = true;
                    MyPartnerBean myPartnerBean = (MyPartnerBean) data.obj;
                    indirectPartnerText.setText("已实名" + myPartnerBean.getIsRN() + "人  未实名" + myPartnerBean.getNotRN() + "人");
                    List<MyPartnerBean.Partenr> listDatas = myPartnerBean.getList();
                    showIndirectPartners(listDatas, 0);
                    indirectRefresh.endRefreshing();
                } else if (data.reFresh == 1) {
                    MyPartnerBean myPartnerBean = (MyPartnerBean) data.obj;
                    List<MyPartnerBean.Partenr> listDatas = myPartnerBean.getList();
                    showIndirectPartners(listDatas, 1);
                    indirectRefresh.endLoadingMore();
                }
            } else {
                urlRequestException(data);
                showToast(data.errInfo);
            }
        }

    }

    /**
     * way 0 replaces the adapter contents and scrolls to the top. An empty first page clears the
     * list, shows the no-partner view without its button, and steps back the counter chosen by
     * pageType. way 1 appends. An empty extra page steps directPageNo back so the next pull-up
     * asks for the same page again: counter 3 returning empty becomes 2, and the next pull-up
     * requests 3 again.
     */
    private void showPartners(List<MyPartnerBean.Partenr> listDats, int way) {
        if (way == 0) {
            directRefresh.endRefreshing();
            if (listDats != null && listDats.size() > 0) {
                directAdapter.clear();
                directAdapter.addNewData(listDats);
                directRecycle.scrollToPosition(0);
                directHasItems = true;
            } else {
                directAdapter.clear();
                directLoadFailText.setText("暂无合伙人，快去推广吧！");
                directLoadFailButton.setVisibility(View.GONE);
                directNoMessageImage.setImageResource(R.mipmap.no_partner);
                directLoadFailLayout.setVisibility(View.VISIBLE);
                adjustPageNo(1);
            }
        } else {
            directRefresh.endLoadingMore();
            if (listDats != null && listDats.size() > 0) {
                directAdapter.addMoreData(listDats);
            } else {
                if (directPageNo > 1) {
                    directPageNo--;
                }
                showToast("没有更多数据");
            }

        }
    }

    /**
     * Same flow as showPartners for the indirect tab, using indirectAdapter, indirectRecycle and
     * indirectPageNo.
     */
    private void showIndirectPartners(List<MyPartnerBean.Partenr> listDats, int way) {
        if (way == 0) {
            indirectRefresh.endRefreshing();
            if (listDats != null && listDats.size() > 0) {
                indirectAdapter.clear();
                indirectAdapter.addNewData(listDats);
                indirectRecycle.scrollToPosition(0);
                indirectHasItems = true;
            } else {
                indirectAdapter.clear();
                adjustPageNo(1);
                indirectLoadFailText.setText("暂无合伙人，快去推广吧！");
                indirectLoadFailButton.setVisibility(View.GONE);
                indirectNoMessageImage.setImageResource(R.mipmap.no_partner);
                indirectLoadFailLayout.setVisibility(View.VISIBLE);
            }
        } else {
            indirectRefresh.endLoadingMore();
            if (listDats != null && listDats.size() > 0) {
                indirectAdapter.addMoreData(listDats);
            } else {
                if (indirectPageNo > 1) {
                    indirectPageNo--;
                }
                showToast("没有更多数据");
            }

        }
    }

    @Override
    public void urlRequestAbort(Object obj) {

    }

    /**
     * Called directly by the dispatcher and also by urlRequestEnd when a reply carries no data
     * object.
     */
    @Override
    public void urlRequestException(CallBackResult data) {
        // Only a failed first-page load replaces the list with the failure view. A failed
        // load-more ends the loading state and steps that tab's page counter back.
        if (data.requestAction == 10002) {
            if (data.reFresh == 0) {
                directRefresh.endRefreshing();
                directLoadFailText.setText("加载失败");
                directLoadFailButton.setVisibility(View.GONE);
                directNoMessageImage.setImageResource(R.mipmap.fail_to_load);
                directLoadFailLayout.setVisibility(View.VISIBLE);
            } else {
                directRefresh.endLoadingMore();
                if (directPageNo > 1) {
                    directPageNo--;
                }
            }
        } else if (data.requestAction == 10011) {
            if (data.reFresh == 0) {
                indirectRefresh.endRefreshing();
                indirectLoadFailText.setText("加载失败");
                indirectLoadFailButton.setVisibility(View.GONE);
                indirectNoMessageImage.setImageResource(R.mipmap.fail_to_load);
                indirectLoadFailLayout.setVisibility(View.VISIBLE);
            } else {
                indirectRefresh.endLoadingMore();
                if (indirectPageNo > 1) {
                    indirectPageNo--;
                }
            }
        }
        // These run for every failure of either request, after the tab-specific handling above.
        showToast(getResources().getString(R.string.load_fail));
        dismissProgressDialog();
    }


}
