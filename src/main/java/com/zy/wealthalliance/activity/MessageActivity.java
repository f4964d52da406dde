/*
 * Shows two paged, pull-to-refresh message lists in a ViewPager, system messages at page 0 and
 * user messages at page 1. Selecting a page sets pagerPosition and messageType together;
 * requestMessages sends a system (10043) or user (10044) request with flag 0 to replace a list or
 * 1 to append, and urlRequestEnd or urlRequestException routes each reply by action code to that
 * tab's list, badge and empty or failure views. Per-tab page counters advance before each
 * load-more and step back when a page fails or comes back empty. Mark-all-read sends 10055 and, on
 * success, reloads page 1.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.adapter.BannerPagerAdapter;
import com.zy.wealthalliance.adapter.MessageAdapter;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.base.BaseActivity;
import com.zy.wealthalliance.bean.MessageBean;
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
 * 消息通知
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener,
  BGAOnRVItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, RequestListener {

  @Bind(R.id.tab_layout) TabLayout tab_layout;
  @Bind(R.id.my_partner_viewpager) ViewPager my_partner_viewpager;
  @Bind(R.id.custom_indicator) TabCursorView custom_indicator;
  @Bind(R.id.title_back) LinearLayout title_back;
  @Bind(R.id.title_name) TextView title_name;
  @Bind(R.id.xt_msgCount) TextView xt_msgCount;
  @Bind(R.id.gr_msgCount) TextView gr_msgCount;

  View sysTabView;
  View userTabView;
  LinearLayout sysLoadFailLayout;
  TextView sysLoadFailText;
  Button sysLoadFailButton;
  ImageView sysNoMessageImage;
  TextView sysMessageAll;//全部已读

  LinearLayout userLoadFailLayout;
  TextView userLoadFailText;
  Button userLoadFailButton;
  ImageView userNoMessageImage;
  TextView userMessageAll;//全部已读

  private ArrayList<View> tabViews;
  private ArrayList<String> tabTitles;
  private RecyclerView sysRecyclerView;
  private RecyclerView userRecyclerView;
  private BGARefreshLayout sysRefreshLayout;
  private BGARefreshLayout userRefreshLayout;
  private MessageAdapter sysAdapter;
  private MessageAdapter userAdapter;
  private BannerPagerAdapter pagerAdapter;
  private Context context;
  private RefreshViewHolder refreshViewHolder;
  int pagerPosition = 0;
  int messageType = 0;

  private Boolean sysFetched = false;
  private Boolean userFetched = false;

  private int sysPage = 1;
  private int sysUnreadCount;//消息未读数
  private int userUnreadCount;//消息未读数
  private int userPage = 1;

  boolean sysLoaded = false;
  boolean userLoaded = false;

  ArrayList<MessageBean.MessageItemBean> sysMessages = new ArrayList<>();
  ArrayList<MessageBean.MessageItemBean> userMessages = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // ButterKnife.bind must follow setContentView, so the bound views exist before initView
    // touches them.
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
      | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//将SetContentView()方法放到该方法之下
    setContentView(R.layout.my_partner);

    ButterKnife.bind(this);
    context = this;
    showProgressDialog(context);
    initView();
  }

  private void initView() {
    title_name.setText("消息通知");//标题
    title_back.setOnClickListener(this);
    // initTabViews must run before the two page initialisers, which look up their widgets inside
    // sysTabView and userTabView inflated there; in the other order they would dereference null.
    initTabViews();//顶部TabView
    initSysPage();
    initUserPage();
    // messageType is still 0 here, so this first call fetches system messages page 1; the user tab
    // waits until it is first selected (see loadIfNeeded).
    requestMessages(0, 1);//system
  }

  /**
   * @param reFresh 刷新类型
   * @param page 页码
   *
   * 消息的请求
   */
  private void requestMessages(int reFresh, int page) {
    // messageType picks the feed: 0 sends action 10043 and 1 sends 10044; any other value sends
    // nothing. urlRequestEnd treats a reply whose reFresh is 0 as a replacement list and 1 as a
    // page to append.
    if(messageType == 0) {
      //系统消息
      Map<String, String> params = ApiRequests.typeIndexParams("sys", page);
      RequestDispatcher.getInstance().dispatch(context, params, this, 10043,
        2, reFresh);
    }else if(messageType == 1){
      //用户消息
      Map<String, String> params = ApiRequests.typeIndexParams("user", page);
      RequestDispatcher.getInstance().dispatch(context, params, this, 10044,
        2, reFresh);
    }
  }

  /**
   * 标记消息为已读
   */
  private void markAllRead() {
    // With no unread messages on the current tab nothing is sent and the dialog that onClick
    // opened is closed at once; otherwise both tabs send action 10055 with their type, and the
    // reply handler reloads whichever tab is current when it arrives.
    if(messageType == 0) {
      //系统消息_已读
      if(sysUnreadCount==0){
       dismissProgressDialog();
      }else {
        Map<String, String> params = ApiRequests.typeParams("sys");
        RequestDispatcher.getInstance().dispatch(context, params, this, 10055,
                2, 1);
      }
    }else if(messageType == 1) {
      //用户消息_已读
      if(userUnreadCount==0){
        dismissProgressDialog();
      }else {
        Map<String, String> params = ApiRequests.typeParams("user");
        RequestDispatcher.getInstance().dispatch(context, params, this, 10055,
          2, 1);
      }
    }
  }

  /**
   * 初始化系统消息界面
   */
  private void initSysPage() {
    // Both tab views inflate the same message_recycle layout, so the ids repeat; each lookup is
    // scoped to sysTabView to get this tab's copy.
    sysRefreshLayout = (BGARefreshLayout) sysTabView.findViewById(R.id.my_partner_refresh);
    sysRecyclerView = (RecyclerView) sysTabView.findViewById(R.id.my_partner_recycle);

    sysLoadFailLayout = (LinearLayout) sysTabView.findViewById(R.id.load_fail_ll);
    sysLoadFailText = (TextView) sysTabView.findViewById(R.id.load_fail_tv);
    sysLoadFailButton = (Button) sysTabView.findViewById(R.id.load_fail_btn);
    sysNoMessageImage = (ImageView) sysTabView.findViewById(R.id.load_no_message);
    sysMessageAll = (TextView) sysTabView.findViewById(R.id.message_all);//全部已读

    // The activity is the delegate for both refresh layouts and the click listener for both
    // mark-all-read views, so those callbacks tell the tabs apart by pagerPosition or messageType
    // rather than by the view passed in.
    sysRefreshLayout.setDelegate(this);
    sysMessageAll.setOnClickListener(this);

    // refreshViewHolder is reassigned in initUserPage, so after setup the field holds the user
    // tab's instance; each layout was handed its own.
    refreshViewHolder = new RefreshViewHolder(context, true, true);
    sysRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    sysRefreshLayout.setIsShowLoadingMoreView(true);

    // onRVItemClick indexes sysMessages with the adapter position, so urlRequestEnd keeps
    // sysMessages in the same order as the adapter's rows: cleared and refilled on refresh,
    // appended on load more.
    sysAdapter = new MessageAdapter(sysRecyclerView, context,this);
    sysAdapter.setData(sysMessages);
    sysAdapter.setOnRVItemClickListener(this);

    LinearLayoutManager manager = new LinearLayoutManager(context);
    sysRecyclerView.setLayoutManager(manager);
    sysRecyclerView.setAdapter(sysAdapter);
  }

  /**
   * 初始化用户消息界面
   */
  private void initUserPage() {
    // Mirrors initSysPage for the user tab, with lookups scoped to userTabView.
    userRefreshLayout = (BGARefreshLayout) userTabView.findViewById(R.id.my_partner_refresh);
    userMessageAll = (TextView) userTabView.findViewById(R.id.message_all);//全部已读
    userRecyclerView = (RecyclerView) userTabView.findViewById(R.id.my_partner_recycle);

    userLoadFailLayout = (LinearLayout) userTabView.findViewById(R.id.load_fail_ll);
    userLoadFailText = (TextView) userTabView.findViewById(R.id.load_fail_tv);
    userLoadFailButton = (Button) userTabView.findViewById(R.id.load_fail_btn);
    userNoMessageImage = (ImageView) userTabView.findViewById(R.id.load_no_message);

    userRefreshLayout.setDelegate(this);
    userMessageAll.setOnClickListener(this);

    refreshViewHolder = new RefreshViewHolder(context, true, true);
    userRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    userRefreshLayout.setIsShowLoadingMoreView(true);

    userAdapter = new MessageAdapter(userRecyclerView, context,this);
    userAdapter.setData(userMessages);
    userAdapter.setOnRVItemClickListener(this);

    LinearLayoutManager manager = new LinearLayoutManager(context);
    userRecyclerView.setLayoutManager(manager);
    userRecyclerView.setAdapter(userAdapter);
  }

  /**
   * 初始化两个Tab页面，把其添加到PagerAdapter
   */
  private void initTabViews() {
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    if(tabViews == null) { tabViews = new ArrayList<>(); }
    sysTabView = layoutInflater.inflate(R.layout.message_recycle, null);
    userTabView = layoutInflater.inflate(R.layout.message_recycle, null);
    // Insertion order fixes the page indices: system at 0 and user at 1, the same values used for
    // pagerPosition and messageType.
    tabViews.add(sysTabView);
    tabViews.add(userTabView);
    // Titles are filled once, in the same order as tabViews.
    if(tabTitles == null) {
      tabTitles = new ArrayList<>();
      tabTitles.add("系统通知");
      tabTitles.add("消息通知");
    }
    setupViewPager();
  }

  private void setupViewPager() {
    pagerAdapter = new BannerPagerAdapter(tabViews, tabTitles);
    // The adapter must be set before setTabsFromPagerAdapter below, which builds the tabs from its
    // titles.
    my_partner_viewpager.setAdapter(pagerAdapter);
    my_partner_viewpager.setCurrentItem(0);
    // The listener is attached after setCurrentItem(0), so the opening page is not reported
    // through onPageSelected; initView requests it directly.
    my_partner_viewpager.setOnPageChangeListener(new PageChangeListener());

    /**
     * MODE_FIXED：Tabs为固定大小，并且尽量平均填满整个 TabLayout
     * MODE_SCROLLABLE：Tabs大小会有实际宽度决定，并允许滑动，Tabs最小宽度要小于屏幕宽度
     */
    tab_layout.setTabsFromPagerAdapter(my_partner_viewpager.getAdapter());
    tab_layout.setTabMode(TabLayout.MODE_FIXED);

    /**
     * 自定义指示器
     */
    custom_indicator.setupWithTabLayout(tab_layout);
    custom_indicator.setupWithViewPager(my_partner_viewpager);
  }

  /**
   * 更新分页计数
   * @param action 0 下一页，1 上一页，2 重置为第一页
   */
  private void updatePageCounter(int action) {
    // Works on the counter of the tab at pagerPosition, not on the tab a reply came from. Stepping
    // back never goes below 1: sysPage 3 with action 1 becomes 2, while sysPage 1 stays 1.
    if(pagerPosition == 0) {
      if(action == 0) { sysPage += 1; }
      else if(action == 1) { if(sysPage > 1) sysPage -= 1; }
      else if(action == 2) {
        sysPage = 1;
      }
    } else if(pagerPosition == 1) {
      if(action == 0) { userPage += 1; }
      else if(action == 1) { if(userPage > 1) userPage -= 1; }
      else if(action == 2) {
        userPage = 1;
      }
    }
  }

  /**
   * Requests the selected tab only until a first-page request for it succeeds, since sysFetched
   * and userFetched are set only there; a tab whose first load failed is retried on each
   * reselection. The request uses the tab's current counter rather than page 1.
   */
  private void loadIfNeeded() {
    switch(messageType) {
      case 0:
        if(sysFetched == false) { requestMessages(0, sysPage); } break;
      case 1:
        if(userFetched == false) { requestMessages(0, userPage); } break;
      default:break;
    }
  }

  /**
   * 获取当前页码
   * @return 当前页码
   */
  private int currentPage() {
    // Positions other than 0 and 1 fall back to page 1.
    int page = 1;
    switch(pagerPosition) {
      case 0: page = sysPage; break;
      case 1: page = userPage; break;
      default: break;
    }
    return page;
  }

  @Override public void onClick(View v) {
    switch(v.getId()) {
      case R.id.title_back: finish();
        break;
      // Both tabs' mark-all-read views share this id. The dialog is shown first; markAllRead
      // closes it at once when nothing is unread, otherwise the 10055 reply closes it.
      case R.id.message_all:
        showProgressDialog(this);
        markAllRead();
        break;
      default:
        break;
    }
  }

  @Override public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
    // Pull-down always restarts at page 1 and asks for a replacement list (flag 0).
    updatePageCounter(2);
    requestMessages(0, currentPage());
  }

  @Override public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
    // Load-more only starts once the tab has shown a non-empty first page (sysLoaded or
    // userLoaded); returning false tells the layout no load is under way. Example: sysPage 1
    // becomes 2 and page 2 is requested with flag 1.
    if(pagerPosition == 0) {
      if(sysLoaded) {
        updatePageCounter(0); requestMessages(1, currentPage()); return true;
      } return false;
    } else {
      if(userLoaded) { updatePageCounter(0); requestMessages(1, currentPage()); return true; }
      return false;
    }
  }

  @Override public void onRVItemClick(ViewGroup parent, View itemView, int position) {
    if(messageType == 0) {

      // The string F marks an unread item; the tap flips it to T locally and lowers the badge
      // count by one, so a second tap on the same item changes nothing. No request is sent from
      // here.
      if(sysMessages.get(position).getIsRead().equals("F")){
        sysUnreadCount--;
        xt_msgCount.setText(sysUnreadCount+"");
        sysMessages.get(position).setIsRead("T");
        sysAdapter.notifyItemChanged(position);
      }

      //系统消息，跳转到MessageDetailActivity
      Intent intent = new Intent(context, MessageDetailActivity.class);
      intent.putExtra("msgID", sysMessages.get(position).getMsg_id());//消息ID
      intent.putExtra("msgType", "1");//1 消息详情，其余为攻略详情
      startActivity(intent);
    } else if(messageType == 1) {

      // Same local unread handling for the user list and its badge.
      if(userMessages.get(position).getIsRead().equals("F")){
        userUnreadCount--;
        gr_msgCount.setText(userUnreadCount+"");
        userMessages.get(position).setIsRead("T");
        userAdapter.notifyItemChanged(position);
    }

      Intent intent = new Intent(this, MessageDetailActivity.class);
      intent.putExtra("msgID", userMessages.get(position).getMsg_id());//消息ID
      intent.putExtra("msgType", "1");//1 消息详情，其余为攻略详情
      startActivity(intent);
    }
  }

  /**
   * Only urlRequestEnd and urlRequestException act on replies; this and urlRequestStart are left
   * empty.
   */
  @Override public void urlRequest(Object result) {

  }

  @Override public void urlRequestStart(Object requestAction) {

  }

  @Override public void urlRequestEnd(CallBackResult result) {
    // The dialog is closed before branching, so every reply ends the progress dialog; a 10055
    // success opens it again for the reload.
    dismissProgressDialog();
    if(result.requestAction == 10043) {
      if(result.obj != null) {
        sysLoadFailLayout.setVisibility(View.GONE);
        if(result.reFresh == 0) {
          //消息通知 获取到系统消息
          sysFetched = true;
          MessageBean messageBean = (MessageBean) result.obj;
          // Both badge counts are taken from the system reply, so refreshing the system tab also
          // updates the user badge. Integer.parseInt throws NumberFormatException if either count
          // is null or not a whole number.
          sysUnreadCount = Integer.parseInt(messageBean.getSysNum()) ;
          userUnreadCount = Integer.parseInt(messageBean.getUserNum());
          // A count of "0" hides the badge.
          if(!"0".equals(messageBean.getSysNum())){
            xt_msgCount.setVisibility(View.VISIBLE);
          xt_msgCount.setText(messageBean.getSysNum());
          } else xt_msgCount.setVisibility(View.GONE);
          if(!"0".equals(messageBean.getUserNum())){
            gr_msgCount.setVisibility(View.VISIBLE);
            gr_msgCount.setText(messageBean.getUserNum());
          } else gr_msgCount.setVisibility(View.GONE);
          List<MessageBean.MessageItemBean> messages = messageBean.getList();
          // Clearing before addAll keeps sysMessages aligned with the adapter rows that
          // handleSysResult replaces with the same list.
          sysMessages.clear();
          sysMessages.addAll(messages);
          handleSysResult(messages, 0);
          sysRefreshLayout.endRefreshing();
        } else if(result.reFresh == 1) {
          //加载更多//
          MessageBean messageBean = (MessageBean) result.obj;
          List<MessageBean.MessageItemBean> messages = messageBean.getList();
          sysMessages.addAll(messages);
          handleSysResult(messages, 1);
          sysRefreshLayout.endLoadingMore();
        }
      } else {
        showToast(result.errInfo);
        // A failed load-more steps the counter back, so the next pull-up asks for the same page
        // again: sysPage 3 returns to 2 and the retry requests 3.
        if(result.reFresh == 0) { sysRefreshLayout.endRefreshing(); }
        else { updatePageCounter(1); sysRefreshLayout.endLoadingMore(); }
      }
    } else if(result.requestAction == 10044) {
      if(result.obj != null) {
        userLoadFailLayout.setVisibility(View.GONE);
        // The user reply updates only the user badge and leaves userUnreadCount as it was.
        if(result.reFresh == 0) {
          //消息通知 获取到用户消息
          userFetched = true;
          MessageBean messageBean = (MessageBean) result.obj;
          List<MessageBean.MessageItemBean> messages = messageBean.getList();
          if(!"0".equals(messageBean.getUserNum())){
            gr_msgCount.setVisibility(View.VISIBLE);
            gr_msgCount.setText(messageBean.getUserNum());
          } else gr_msgCount.setVisibility(View.GONE);
          userMessages.clear();
          userMessages.addAll(messages);
          handleUserResult(messages, 0);
          userRefreshLayout.endRefreshing();
        } else if(result.reFresh == 1) {
          //加载更多//
          MessageBean messageBean = (MessageBean) result.obj;
          List<MessageBean.MessageItemBean> messages = messageBean.getList();
          userMessages.addAll(messages);
          handleUserResult(messages, 1);
          userRefreshLayout.endLoadingMore();
        }
      } else {
        showToast(result.errInfo);
        if(result.reFresh == 0) { userRefreshLayout.endRefreshing(); }
        else { updatePageCounter(1); userRefreshLayout.endLoadingMore(); }
      }
    }else if(result.requestAction == 10055) {
      // A successful mark-all-read reloads page 1 of the tab current when the reply arrives, so
      // read flags, list and counts come back from the server rather than being changed locally.
      if(result.success) {
        showProgressDialog(this);
        updatePageCounter(2);
        requestMessages(0, currentPage());
      } else {
        showToast(result.errInfo);
      }
    }
  }

  private void handleSysResult(List<MessageBean.MessageItemBean> messages, int flag) {
    if(flag == 0) {
      // Flag 0 is a replace: a non-empty page swaps the adapter's rows, scrolls to the top and
      // enables load-more via sysLoaded; an empty page shows the nothing image with the text and
      // retry button hidden.
      sysRefreshLayout.endRefreshing();
      if(messages != null && messages.size() > 0) {
        sysAdapter.clear();
        sysAdapter.addNewData(messages);
        sysRecyclerView.scrollToPosition(0);// 滚动到顶部
        sysLoaded = true;
      } else {
        sysLoadFailText.setVisibility(View.GONE);
        sysLoadFailButton.setVisibility(View.GONE);
        sysNoMessageImage.setImageResource(R.drawable.all_nothing);
        sysLoadFailLayout.setVisibility(View.VISIBLE);
        // After a refresh the counter is already 1, so this step back leaves it at 1.
        updatePageCounter(1);
      }
    } else {
      // Flag 1 is an append: an empty page means the end was reached, and stepping back keeps the
      // counter on the last page that had data; sysPage 4 coming back empty returns to 3, and the
      // next pull-up asks for 4 again.
      sysRefreshLayout.endLoadingMore();
      if(messages != null && messages.size() > 0) {
        sysAdapter.addMoreData(messages);
      } else {
        updatePageCounter(1);
        showToast("没有更多数据");
      }
    }
  }

  /**
   * Same as handleSysResult for the user list, views and counter.
   */
  private void handleUserResult(List<MessageBean.MessageItemBean> messages, int flag) {
    if(flag == 0) {
      userRefreshLayout.endRefreshing();
      if(messages != null && messages.size() > 0) {
        userAdapter.clear();
        userAdapter.addNewData(messages);
        userRecyclerView.scrollToPosition(0);// 滚动到顶部
        userLoaded = true;
      } else {
        updatePageCounter(1);
        userLoadFailText.setVisibility(View.GONE);
        userLoadFailButton.setVisibility(View.GONE);
        userNoMessageImage.setImageResource(R.drawable.all_nothing);
        userLoadFailLayout.setVisibility(View.VISIBLE);
      }
    } else {
      userRefreshLayout.endLoadingMore();
      if(messages != null && messages.size() > 0) {
        userAdapter.addMoreData(messages);
      } else {
        updatePageCounter(1);
        showToast("没有更多数据");
      }
    }
  }

  /**
   * A failed first page shows the failure image and text. A failed further page leaves the list as
   * it is and steps the page counter back.
   */
  @Override public void urlRequestException(CallBackResult result) {
    if(result.requestAction == 10043) {
      if(result.reFresh == 0) {
        sysRefreshLayout.endRefreshing();
        sysLoadFailText.setText("加载失败");
        sysLoadFailText.setVisibility(View.VISIBLE);
        sysLoadFailButton.setVisibility(View.GONE);
        sysNoMessageImage.setImageResource(R.mipmap.fail_to_load);
        sysLoadFailLayout.setVisibility(View.VISIBLE);
      } else {
        updatePageCounter(1);
        sysRefreshLayout.endLoadingMore();
      }
    } else if(result.requestAction == 10044) {
      if(result.reFresh == 0) {
        userRefreshLayout.endRefreshing();
        userLoadFailText.setText("加载失败");
        userLoadFailButton.setVisibility(View.GONE);
        userLoadFailText.setVisibility(View.VISIBLE);
        userNoMessageImage.setImageResource(R.mipmap.fail_to_load);
        userLoadFailLayout.setVisibility(View.VISIBLE);
      } else {
        updatePageCounter(1);
        userRefreshLayout.endLoadingMore();
      }
    }
    // The toast and dialog close run for every action code, including 10055, which has no branch
    // above.
    showToast(getResources().getString(R.string.load_fail));
    dismissProgressDialog();
  }

  @Override public void urlRequestAbort(Object params) {}

  public class PageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * position is copied into both pagerPosition and messageType, which relies on the tab order
     * set in initTabViews (0 system, 1 user).
     */
    @Override public void onPageSelected(int position) {//Item被选中时获取当前位置
      pagerPosition = position;
      messageType = position;
      loadIfNeeded();
      LogUtils.log("FindMainFragment", "currentPage = " + position);
    }

    @Override public void onPageScrollStateChanged(int state) {

    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
  }
  
}
