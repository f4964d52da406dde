/*
 * Shows the user's orders as three swipeable tabs, each a pull-to-refresh list filled from a paged
 * server request for one order type. onCreate binds the views and initView inflates the three
 * pages and the pager, and the first tab's first page is requested at once; the other tabs load
 * the first time they are selected. Refresh and load-more gestures from any tab move that tab's
 * page counter and send a request tagged with a reFresh mode (0 replaces the list, 1 appends) and
 * an action code naming the tab. Results come back through urlRequestEnd or urlRequestException,
 * which route by action code to the matching tab's list, empty or failure layout, and page
 * counter. currentPage and currentOrderType both hold the selected tab index and are always
 * assigned together.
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
import com.zy.wealthalliance.adapter.OrderListAdapter;
import com.zy.wealthalliance.base.BaseActivity;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.bean.MyOrderBean;
import com.zy.wealthalliance.callback.ApiRequests;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.callback.RequestDispatcher;
import com.zy.wealthalliance.utils.LogUtils;
import com.zy.wealthalliance.view.TabCursorView;
import com.zy.wealthalliance.view.RefreshViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyOrderActivity extends BaseActivity implements View.OnClickListener
        , BGARefreshLayout.BGARefreshLayoutDelegate, RequestListener {

    private Context context;
    @Bind(R.id.custom_indicator)
    TabCursorView custom_indicator;
    @Bind(R.id.my_partner_viewpager)
    ViewPager my_partner_viewpager;
    @Bind(R.id.tab_layout)
    TabLayout tab_layout;
    @Bind(R.id.title_name)
    TextView title_name;

    private ArrayList<String> tabTitles;
    private BannerPagerAdapter pagerAdapter;
    private ArrayList<View> pageViews;
    /**
     * Selected tab index (0 shipped, 1 not shipped, 2 awaiting payment). The page counters and
     * load-more checks read this field, while requestOrders reads currentOrderType, so the two
     * must change together.
     */
    int currentPage = 0;
    int currentOrderType = 0;
    /**
     * Set once a tab's first-page request (reFresh 0) returns a non-null result, even one with an
     * empty list. While it is true, loadIfNotLoaded sends nothing for that tab.
     */
    private Boolean payLoaded = false;
    private Boolean sendLoaded = false;
    private Boolean notSendLoaded = false;
    /**
     * Page number last requested or next to request for each tab, starting at 1. updatePageCounter
     * moves it, and empty or failed appends step it back, never below 1.
     */
    private int payPage = 1;
    private int sendPage = 1;
    private int notSendPage = 1;
    /**
     * Set true only when a refresh returns at least one order, and no shown code sets it back to
     * false; load-more for that tab is refused while it is false.
     */
    boolean payHasData = false;
    boolean sendHasData = false;
    boolean notSendHasData = false;

    View sendView;
    private BGARefreshLayout sendRefreshLayout;
    private RecyclerView sendRecycler;
    LinearLayout sendLoadFailLayout;
    TextView sendLoadFailText;
    Button sendLoadFailButton;
    ImageView sendNoDataImage;
    TextView sendEmptyText;
    /**
     * Each of the three tab inits assigns this field, so after initView it holds the instance made
     * for the pay tab.
     */
    private RefreshViewHolder refreshViewHolder;
    /**
     * Orders shown on the shipped tab. updateSendList clears or extends this list and then
     * notifies sendAdapter.
     */
    ArrayList<MyOrderBean.MyOrder> sendOrders = new ArrayList<>();
    private OrderListAdapter sendAdapter;


    View notSendView;
    private BGARefreshLayout notSendRefreshLayout;
    private RecyclerView notSendRecycler;
    LinearLayout notSendLoadFailLayout;
    TextView notSendLoadFailText;
    Button notSendLoadFailButton;
    ImageView notSendNoDataImage;
    TextView notSendEmptyText;
    ArrayList<MyOrderBean.MyOrder> notSendOrders = new ArrayList<>();
    private OrderListAdapter notSendAdapter;


    View payView;
    private BGARefreshLayout payRefreshLayout;
    private RecyclerView payRecycler;
    LinearLayout payLoadFailLayout;
    TextView payLoadFailText;
    Button payLoadFailButton;
    ImageView payNoDataImage;
    TextView payEmptyText;
    ArrayList<MyOrderBean.MyOrder> payOrders = new ArrayList<>();
    private OrderListAdapter payAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layout behind the status bar, with dark status bar icons
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.my_partner);
        // Binding must run before initView, which writes title_name and sets up the pager, tabs
        // and indicator.
        ButterKnife.bind(this);
        context = this;
        // The dialog stays up until the first result or failure arrives; both urlRequestEnd and
        // urlRequestException dismiss it.
        showProgressDialog(context);
        initView();
    }

    private void initView() {
        title_name.setText("我的订单");
        // Pages are inflated first because each init*Tab method searches for its views inside the
        // page view created here.
        initTabViews();
        initSendTab();
        initNotSendTab();
        initPayTab();
        // currentOrderType is still 0 here, so this first request is for the SendGoods type, the
        // page the pager shows.
        requestOrders(0, 1);
    }

    /**
     * Sends one page request for the tab in currentOrderType, whatever tab the caller has in mind.
     * The order-type string and action code select the list, and reFresh travels with the request
     * so the result handler knows whether to replace (0) or append (1). An index outside 0 to 2
     * sends nothing.
     */
    private void requestOrders(int reFresh, int page) {

        if (currentOrderType == 0) {
            // The page number is sent as its decimal string, for example 2 becomes "2".
            Map<String, String> param = ApiRequests.pageOrderTypeParams(page + "", "SendGoods");
            RequestDispatcher.getInstance().dispatch(context, param, this,
                    10012, 2, reFresh);
        } else if (currentOrderType == 1) {
            Map<String, String> param = ApiRequests.pageOrderTypeParams(page + "", "NotSendGoods");
            RequestDispatcher.getInstance().dispatch(context, param, this,
                    100049, 2, reFresh);
        } else if (currentOrderType == 2) {
            Map<String, String> param = ApiRequests.pageOrderTypeParams(page + "", "Pay");
            RequestDispatcher.getInstance().dispatch(context, param, this,
                    100050, 2, reFresh);
        }
    }

    /**
     * Looks up the shipped page's views, makes this activity the refresh delegate and attaches
     * sendAdapter over sendOrders. The other two tab inits repeat these steps on their own page
     * view.
     */
    private void initSendTab() {
        sendRefreshLayout = (BGARefreshLayout) sendView.findViewById(R.id.my_partner_refresh);
        sendRecycler = (RecyclerView) sendView.findViewById(R.id.my_partner_recycle);
        sendLoadFailLayout = (LinearLayout) sendView.findViewById(R.id.load_fail_ll);
        sendLoadFailText = (TextView) sendView.findViewById(R.id.load_fail_tv);
        sendLoadFailButton = (Button) sendView.findViewById(R.id.load_fail_btn);
        sendNoDataImage = (ImageView) sendView.findViewById(R.id.load_no_message);
        sendEmptyText = (TextView) sendView.findViewById(R.id.my_partner_tv);
        sendRefreshLayout.setDelegate(this);
        sendEmptyText.setVisibility(View.GONE);
        refreshViewHolder = new RefreshViewHolder(context, true, true);
        sendRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        sendRefreshLayout.setIsShowLoadingMoreView(true);
        sendAdapter = new OrderListAdapter(sendOrders, context, 1, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        sendRecycler.setLayoutManager(layoutManager);
        sendRecycler.setAdapter(sendAdapter);
    }


    private void initNotSendTab() {
        notSendRefreshLayout = (BGARefreshLayout) notSendView.findViewById(R.id.my_partner_refresh);
        notSendRecycler = (RecyclerView) notSendView.findViewById(R.id.my_partner_recycle);
        notSendLoadFailLayout = (LinearLayout) notSendView.findViewById(R.id.load_fail_ll);
        notSendLoadFailText = (TextView) notSendView.findViewById(R.id.load_fail_tv);
        notSendLoadFailButton = (Button) notSendView.findViewById(R.id.load_fail_btn);
        notSendNoDataImage = (ImageView) notSendView.findViewById(R.id.load_no_message);
        notSendEmptyText = (TextView) notSendView.findViewById(R.id.my_partner_tv);
        notSendEmptyText.setVisibility(View.GONE);
        notSendRefreshLayout.setDelegate(this);
        refreshViewHolder = new RefreshViewHolder(context, true, true);
        notSendRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        notSendRefreshLayout.setIsShowLoadingMoreView(true);
        notSendAdapter = new OrderListAdapter(notSendOrders, context, 2, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        notSendRecycler.setLayoutManager(layoutManager);
        notSendRecycler.setAdapter(notSendAdapter);

    }

    private void initPayTab() {
        payRefreshLayout = (BGARefreshLayout) payView.findViewById(R.id.my_partner_refresh);
        payRecycler = (RecyclerView) payView.findViewById(R.id.my_partner_recycle);
        payLoadFailLayout = (LinearLayout) payView.findViewById(R.id.load_fail_ll);
        payLoadFailText = (TextView) payView.findViewById(R.id.load_fail_tv);
        payLoadFailButton = (Button) payView.findViewById(R.id.load_fail_btn);
        payNoDataImage = (ImageView) payView.findViewById(R.id.load_no_message);
        payEmptyText = (TextView) payView.findViewById(R.id.my_partner_tv);
        payEmptyText.setVisibility(View.GONE);
        payRefreshLayout.setDelegate(this);
        refreshViewHolder = new RefreshViewHolder(context, true, true);
        payRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        payRefreshLayout.setIsShowLoadingMoreView(true);
        payAdapter = new OrderListAdapter(payOrders, context, 3, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        payRecycler.setLayoutManager(layoutManager);
        payRecycler.setAdapter(payAdapter);
    }


    private void initTabViews() {

        LayoutInflater mInflater = LayoutInflater.from(context);
        if (pageViews == null) {
            pageViews = new ArrayList<>();
        }
        // All three pages inflate the same layout, so their ids repeat and each page's views must
        // be found through its own root. The add order fixes the tab index: 0 shipped, 1 not
        // shipped, 2 awaiting payment.
        sendView = mInflater.inflate(R.layout.my_partner_recycle, null);
        notSendView = mInflater.inflate(R.layout.my_partner_recycle, null);
        payView = mInflater.inflate(R.layout.my_partner_recycle, null);
        pageViews.add(sendView);
        pageViews.add(notSendView);
        pageViews.add(payView);

        // Titles are added in the same order as pageViews: shipped, not shipped, awaiting payment.
        if (tabTitles == null) {
            tabTitles = new ArrayList<>();
            tabTitles.add("已发货");
            tabTitles.add("未发货");
            tabTitles.add("待付款");
        }
        setupViewPager();
    }

    private void setupViewPager() {
        pagerAdapter = new BannerPagerAdapter(pageViews, tabTitles);
        my_partner_viewpager.setAdapter(pagerAdapter);
        // setCurrentItem(0) runs before the listener is attached, so no onPageSelected fires for
        // the first page; initView's own requestOrders call loads it instead.
        my_partner_viewpager.setCurrentItem(0);
        my_partner_viewpager.setOnPageChangeListener(new PageChangeListener());
        // Tabs are built from the pager adapter's titles, then the cursor indicator is tied to
        // both the tab layout and the pager.
        tab_layout.setTabsFromPagerAdapter(my_partner_viewpager.getAdapter());
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        custom_indicator.setupWithTabLayout(tab_layout);
        custom_indicator.setupWithViewPager(my_partner_viewpager);

    }


    /**
     * onPageSelected(int) copies the selected index into both currentPage and currentOrderType, then loads that
     * tab if it has no first page yet.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position;//设置当前界面的
            currentOrderType = position;
            loadIfNotLoaded();
            LogUtils.log("FindMainFragment", "currentPage = " + position);
        }
    }


    /**
     * Adjusts the selected tab's counter by mode: 0 advances it, 1 steps it back but not below 1,
     * and 2 resets it to 1. For example, sendPage 3 becomes 4, 2 or 1. The tab is chosen by
     * currentPage, not by the tab a reply came from.
     */
    private void updatePageCounter(int reFresh) {
        if (currentPage == 0) {
            if (reFresh == 0) {
                sendPage = sendPage + 1;
            } else if (reFresh == 1) {
                if (sendPage > 1) {
                    sendPage = sendPage - 1;
                }
            } else if (reFresh == 2) {
                sendPage = 1;
            }
        } else if (currentPage == 1) {
            if (reFresh == 0) {
                notSendPage = notSendPage + 1;
            } else if (reFresh == 1) {
                if (notSendPage > 1) {
                    notSendPage = notSendPage - 1;
                }
            } else if (reFresh == 2) {
                notSendPage = 1;
            }
        } else if (currentPage == 2) {
            if (reFresh == 0) {
                payPage = payPage + 1;
            } else if (reFresh == 1) {
                if (payPage > 1) {
                    payPage = payPage - 1;
                }
            } else if (reFresh == 2) {
                payPage = 1;
            }
        }
    }


    /**
     * Requests with reFresh 0 at the tab's stored counter, which is 1 on a first visit. A tab that
     * has already loaded keeps its list when it is selected again.
     */
    private void loadIfNotLoaded() {
        switch (currentOrderType) {
            case 0://已发货
                if (!sendLoaded) {
                    requestOrders(0, sendPage);
                }
                break;
            case 1://未发货
                if (!notSendLoaded) {
                    requestOrders(0, notSendPage);
                }
                break;
            case 2://待付款
                if (!payLoaded) {
                    requestOrders(0, payPage);
                }
                break;
        }
    }

    /**
     * Returns the selected tab's counter, or 1 when currentPage is outside 0 to 2.
     */
    private int getCurrentPage() {
        int thisPage = 1;
        switch (currentPage) {
            case 0:
                thisPage = sendPage;
                break;
            case 1:
                thisPage = notSendPage;
                break;
            case 2:
                thisPage = payPage;
                break;
        }
        return thisPage;
    }


    @OnClick({R.id.title_back})
    public void onClick(View v) {
        // Only the back button is bound to this handler through the view binder; any other id does
        // nothing.
        if (v.getId() == R.id.title_back) {
            this.finish();
        }
    }

    /**
     * Pull-to-refresh resets the counter to 1 and requests page 1 with reFresh 0, so the reply
     * replaces the list. For example, sendPage 4 becomes 1 and page 1 is requested.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        updatePageCounter(2);
        requestOrders(0, getCurrentPage());
    }

    /**
     * Load-more advances the counter first, then requests that page with reFresh 1 only if the tab
     * has had data. The return value tells the refresh layout whether a load started. For example,
     * with sendPage 1 and sendHasData true, page 2 is requested.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        updatePageCounter(0);
        if (currentPage == 0) {
            if (sendHasData) {
                requestOrders(1, getCurrentPage());
                return true;
            } else {
                return false;
            }
        } else if (currentPage == 1) {
            if (notSendHasData) {
                requestOrders(1, getCurrentPage());
                return true;
            } else {
                return false;
            }
        } else {
            if (payHasData) {
                requestOrders(1, getCurrentPage());
                return true;
            } else {
                return false;
            }
        }
    }


    @Override
    public void urlRequestStart(Object requestUrl) {

    }

    /**
     * Routes a finished request by its action code to one tab. A non-null result hides that tab's
     * fail layout, then replaces (reFresh 0) or appends (reFresh 1) the list and stops the
     * matching refresh animation. Only reFresh 0 marks the tab loaded, and any other reFresh value
     * updates nothing.
     */
    @Override
    public void urlRequestEnd(CallBackResult result) {
        // Dismissed on every result, so the dialog opened in onCreate closes on whichever reply
        // arrives first.
        dismissProgressDialog();
        if (result.requestAction == 10012) {
            if (result.obj != null) {
                sendLoadFailLayout.setVisibility(View.GONE);
                if (result.reFresh == 0) {
                    sendLoaded = true;
                    updateSendList(((MyOrderBean) result.obj).getList(), 0);
                    sendRefreshLayout.endRefreshing();
                } else if (result.reFresh == 1) {
                    updateSendList(((MyOrderBean) result.obj).getList(), 1);
                    sendRefreshLayout.endLoadingMore();
                }
            } else {
                // A null result object ends the request as a failed one does, then shows the
                // error text.
                urlRequestException(result);
                showToast(result.errInfo);
            }
        } else if (result.requestAction == 100049) {
            if (result.obj != null) {
                notSendLoadFailLayout.setVisibility(View.GONE);
                if (result.reFresh == 0) {
                    notSendLoaded = true;
                    updateNotSendList(((MyOrderBean) result.obj).getList(), 0);
                    notSendRefreshLayout.endRefreshing();
                } else if (result.reFresh == 1) {
                    updateNotSendList(((MyOrderBean) result.obj).getList(), 1);
                    notSendRefreshLayout.endLoadingMore();
                }
            } else {
                urlRequestException(result);
                showToast(result.errInfo);
            }
        } else if (result.requestAction == 100050) {
            if (result.obj != null) {
                payLoadFailLayout.setVisibility(View.GONE);
                if (result.reFresh == 0) {
                    payLoaded = true;
                    updatePayList(((MyOrderBean) result.obj).getList(), 0);
                    payRefreshLayout.endRefreshing();
                } else if (result.reFresh == 1) {
                    updatePayList(((MyOrderBean) result.obj).getList(), 1);
                    payRefreshLayout.endLoadingMore();
                }
            } else {
                urlRequestException(result);
                showToast(result.errInfo);
            }
        }
    }

    /**
     * For reFresh 0, a non-empty list replaces the shown orders and scrolls to the top, while an
     * empty or null list clears them and shows the empty image without text or button. For any
     * other reFresh, orders are appended, and an empty page steps sendPage back and shows a
     * no-more-data toast. The adapter is notified in every case.
     */
    private void updateSendList(List<MyOrderBean.MyOrder> ordersList, int reFresh) {
        if (reFresh == 0) {
            sendRefreshLayout.endRefreshing();
            if (ordersList != null && ordersList.size() > 0) {
                sendOrders.clear();
                sendOrders.addAll(ordersList);
                sendRecycler.scrollToPosition(0);
                sendHasData = true;
            } else {
                sendOrders.clear();
                sendLoadFailText.setVisibility(View.GONE);

                sendLoadFailButton.setVisibility(View.GONE);
                sendNoDataImage.setImageResource(R.drawable.all_nothing);
                sendLoadFailLayout.setVisibility(View.VISIBLE);
                // The counter is picked by currentPage, and a counter already at 1 stays 1.
                updatePageCounter(1);
            }
        } else {
            sendRefreshLayout.endLoadingMore();
            if (ordersList != null && ordersList.size() > 0) {
                sendOrders.addAll(ordersList);
            } else {
                // Undoes the advance made when load-more began. For example, a load-more for page
                // 3 that comes back empty leaves sendPage at 2, so the next attempt asks for page
                // 3 again.
                if (sendPage > 1) {
                    sendPage = sendPage - 1;
                }
                showToast("没有更多数据");
            }
        }
        sendAdapter.notifyDataSetChanged();
    }


    /**
     * Follows the same steps as updateSendList, for the not-shipped tab's list, views and counter.
     */
    private void updateNotSendList(List<MyOrderBean.MyOrder> ordersList, int reFresh) {
        if (reFresh == 0) {
            notSendRefreshLayout.endRefreshing();
            if (ordersList != null && ordersList.size() > 0) {
                notSendOrders.clear();
                notSendOrders.addAll(ordersList);
                notSendRecycler.scrollToPosition(0);
                notSendHasData = true;
            } else {
                notSendOrders.clear();
                updatePageCounter(1);
                notSendLoadFailText.setVisibility(View.GONE);
                notSendLoadFailButton.setVisibility(View.GONE);
                notSendNoDataImage.setImageResource(R.drawable.all_nothing);
                notSendLoadFailLayout.setVisibility(View.VISIBLE);
            }
        } else {
            notSendRefreshLayout.endLoadingMore();
            if (ordersList != null && ordersList.size() > 0) {
                notSendOrders.addAll(ordersList);
            } else {
                if (notSendPage > 1) {
                    notSendPage = notSendPage - 1;
                }
                showToast("没有更多数据");
            }
        }
        notSendAdapter.notifyDataSetChanged();
    }

    /**
     * Follows the same steps as updateSendList, for the awaiting-payment tab's list, views and
     * counter.
     */
    private void updatePayList(List<MyOrderBean.MyOrder> ordersList, int reFresh) {
        if (reFresh == 0) {
            payRefreshLayout.endRefreshing();
            if (ordersList != null && ordersList.size() > 0) {
                payOrders.clear();
                payOrders.addAll(ordersList);
                payRecycler.scrollToPosition(0);
                payHasData = true;
            } else {
                payOrders.clear();
                updatePageCounter(1);
                payLoadFailText.setVisibility(View.GONE);
                payLoadFailButton.setVisibility(View.GONE);
                payNoDataImage.setImageResource(R.drawable.all_nothing);
                payLoadFailLayout.setVisibility(View.VISIBLE);
            }
        } else {
            payRefreshLayout.endLoadingMore();
            if (ordersList != null && ordersList.size() > 0) {
                payOrders.addAll(ordersList);
            } else {
                if (payPage > 1) {
                    payPage = payPage - 1;
                }
                showToast("没有更多数据");
            }
        }
        payAdapter.notifyDataSetChanged();
    }


    @Override
    public void urlRequest(Object requestUrl) {

    }

    /**
     * Only a reFresh 0 failure shows the fail layout with text. A failed append leaves the list
     * as it was and steps that tab's page counter back.
     */
    @Override
    public void urlRequestException(CallBackResult result) {
        // The action codes match those sent by requestOrders, so each branch handles exactly one
        // tab.
        if (result.requestAction == 10012) {
            if (result.reFresh == 0) {
                sendRefreshLayout.endRefreshing();
                sendLoadFailText.setText("加载失败");
                sendLoadFailText.setVisibility(View.VISIBLE);
                sendLoadFailButton.setVisibility(View.GONE);
                sendNoDataImage.setImageResource(R.mipmap.fail_to_load);
                sendLoadFailLayout.setVisibility(View.VISIBLE);
            } else {
                sendRefreshLayout.endLoadingMore();
                // For example, a failed load-more of page 2 puts sendPage back to 1, so a retry
                // asks for page 2 again.
                if (sendPage > 1) {
                    sendPage = sendPage - 1;
                }
            }
        } else if (result.requestAction == 100049) {
            if (result.reFresh == 0) {
                notSendRefreshLayout.endRefreshing();
                notSendLoadFailText.setText("加载失败");
                notSendLoadFailButton.setVisibility(View.GONE);
                notSendLoadFailText.setVisibility(View.VISIBLE);
                notSendNoDataImage.setImageResource(R.mipmap.fail_to_load);
                notSendLoadFailLayout.setVisibility(View.VISIBLE);
            } else {
                notSendRefreshLayout.endLoadingMore();
                if (notSendPage > 1) {
                    notSendPage = notSendPage - 1;
                }
            }
        } else if (result.requestAction == 100050) {
            if (result.reFresh == 0) {
                payRefreshLayout.endRefreshing();
                payLoadFailText.setText("加载失败");
                payLoadFailButton.setVisibility(View.GONE);
                payLoadFailText.setVisibility(View.VISIBLE);
                payNoDataImage.setImageResource(R.mipmap.fail_to_load);
                payLoadFailLayout.setVisibility(View.VISIBLE);
            } else {
                payRefreshLayout.endLoadingMore();
                if (payPage > 1) {
                    payPage = payPage - 1;
                }
            }
        }
        // Runs for every failure. This includes a null result passed here from urlRequestEnd,
        // where the server's error text is shown in a second toast after this one.
        showToast(getResources().getString(R.string.load_fail));
        // Dismissing here covers a first request that fails before any result arrives.
        dismissProgressDialog();
    }


    /**
     * Nothing is done on abort, so any refresh animation and the progress dialog stay as they
     * were.
     */
    @Override
    public void urlRequestAbort(Object requestUrl) {

    }
}
