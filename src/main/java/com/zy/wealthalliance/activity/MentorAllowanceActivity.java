/*
 * Shows one paginated list of reward or profit records, with the kind of record chosen by the
 * "type" intent extra. onCreate reads the extras, setupViews picks a title and adapter for that
 * type, and loadData sends the page request with a per-type action code. Responses arrive in
 * urlRequestEnd or urlRequestException, which route by action code to a refresh method that
 * replaces or extends the shared fenrunList or newsList and shows an empty or failure panel. The
 * pageIndex field is shared by pull-to-refresh, load-more and those handlers, which step it back
 * when a page brings nothing.
 */
package com.zy.wealthalliance.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.adapter.ActivateRewardAdapter;
import com.zy.wealthalliance.adapter.BiNumAdapter;
import com.zy.wealthalliance.adapter.FenrunDetailAdapter;
import com.zy.wealthalliance.adapter.MentorAllowanceAdapter;
import com.zy.wealthalliance.adapter.NewsDetailAdapter;
import com.zy.wealthalliance.adapter.TeamRewardAdapter;
import com.zy.wealthalliance.base.BaseActivity;
import com.zy.wealthalliance.bean.FenrunBean;
import com.zy.wealthalliance.bean.NewsDetailBean;
import com.zy.wealthalliance.callback.ApiRequests;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.callback.RequestDispatcher;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.utils.AppUtils;
import com.zy.wealthalliance.view.LoadingView;
import com.zy.wealthalliance.view.RefreshViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click listener, refresh delegate and request listener, so every callback
 * reads and writes the same fields.
 */
public class MentorAllowanceActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, RequestListener
{
	private Context context;
	private String title;
	/**
	 * 1-based page last requested. Load-more increments it before the request, and an empty,
	 * refused or failed page rolls it back.
	 */
	private int pageIndex = 1;
	private String type;
	private String channel;
	private String date;
	@Bind(R.id.title_name) TextView title_name;
	@Bind(R.id.mentor_allowance_refresh) BGARefreshLayout mentor_allowance_refresh;
	@Bind(R.id.mentor_allowance_recycle) RecyclerView mentor_allowance_recycle;
	@Bind(R.id.load_fail_ll) LinearLayout load_fail_ll;
	@Bind(R.id.mentor_allowance_content) LinearLayout mentor_allowance_content;
	@Bind(R.id.load_fail_tv) TextView load_fail_tv;
	@Bind(R.id.load_fail_btn) Button load_fail_btn;
	@Bind(R.id.load_no_message) ImageView load_no_message;
	LoadingView loadingView;
	private RefreshViewHolder refreshViewHolder;
	private LinearLayoutManager layoutManager;
	/**
	 * Backing rows for the FenrunBean adapters; the refresh methods clear or extend it and pass it
	 * to setData again before notifying.
	 */
	private List<FenrunBean> fenrunList = new ArrayList<>();
	/**
	 * Same role for the two NewsDetailBean types, profitVipActivation and profitNumActivation.
	 */
	private List<NewsDetailBean> newsList = new ArrayList<>();

	/**
	 * setupViews creates only the adapter that matches type, so the others stay null, and each
	 * refresh method uses only its own adapter.
	 */
	private MentorAllowanceAdapter partnerAdapter;
	private FenrunDetailAdapter businessAdapter;
	private ActivateRewardAdapter activationAdapter;
	private TeamRewardAdapter agentAdapter;
	private NewsDetailAdapter vipAdapter;
	private BiNumAdapter numAdapter;

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The light-status-bar flag makes the status bar icons dark, and the layout-fullscreen
		// flag lets the layout extend under the status bar.
		this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		setContentView(R.layout.mentor_allowance);
		ButterKnife.bind(this);
		// The container is made visible because the LoadingView is placed inside it; it is hidden
		// again once the first response or failure arrives.
		mentor_allowance_content.setVisibility(View.VISIBLE);
		loadingView = new LoadingView((ViewGroup) findViewById(R.id.mentor_allowance_content), this, new int[]{R.mipmap.gif_loading1, R.mipmap.gif_loading2, R.mipmap.gif_loading3, R.mipmap.gif_loading4, R.mipmap.gif_loading5, R.mipmap.gif_loading6, R.mipmap.gif_loading7, R.mipmap.gif_loading8, R.mipmap.gif_loading9, R.mipmap.gif_loading10, R.mipmap.gif_loading11, R.mipmap.gif_loading12, R.mipmap.gif_loading13, R.mipmap.gif_loading14, R.mipmap.gif_loading15, R.mipmap.gif_loading16, R.mipmap.gif_loading17, R.mipmap.gif_loading18, R.mipmap.gif_loading19, R.mipmap.gif_loading20, R.mipmap.gif_loading21, R.mipmap.gif_loading22, R.mipmap.gif_loading23, R.mipmap.gif_loading24, R.mipmap.gif_loading25, R.mipmap.gif_loading26, R.mipmap.gif_loading27, R.mipmap.gif_loading28, R.mipmap.gif_loading29, R.mipmap.gif_loading30});
		loadingView.show();
		// The extras must be read before setupViews and loadData, which branch on type and send
		// channel and date with each request.
		type = getIntent().getStringExtra("type");
		title = getIntent().getStringExtra("name");
		channel = getIntent().getStringExtra("channel");
		date = getIntent().getStringExtra("date");
		context = this;
		setupViews();
		// The first request asks for page 1 with reFresh 0, so its result replaces the list.
		loadData(pageIndex, 0);
	}

	private void setupViews()
	{
		// The name extra is the default title; two types override it with fixed text.
		title_name.setText(title);
		if("profitActivation".equals(type))
		{
			title_name.setText("激活明细");
		}
		else if("Partner".equals(type))
		{
			title_name.setText("合伙人奖励");
		}
		mentor_allowance_refresh.setDelegate(this);
		refreshViewHolder = new RefreshViewHolder(context, true, true);
		mentor_allowance_refresh.setRefreshViewHolder(refreshViewHolder);
		mentor_allowance_refresh.setIsShowLoadingMoreView(true);
		layoutManager = new LinearLayoutManager(context);
		mentor_allowance_recycle.setLayoutManager(layoutManager);
		// This chain must match the one in loadData. Partner and profitTeacher share
		// MentorAllowanceAdapter, and the Card, Loan, Integral, profitInsurance and profitLoan
		// group uses TeamRewardAdapter with "2", where profitAgentActivation gets "1".
		if("Busines".equals(type))//商职分润
		{
			businessAdapter = new FenrunDetailAdapter(mentor_allowance_recycle, context);
			businessAdapter.setData(fenrunList);
			mentor_allowance_recycle.setAdapter(businessAdapter);
		}
		else if("Partner".equals(type))//合伙人分润
		{
			partnerAdapter = new MentorAllowanceAdapter(mentor_allowance_recycle, context);
			partnerAdapter.setData(fenrunList);
			mentor_allowance_recycle.setAdapter(partnerAdapter);
		}
		else if("Activation".equals(type))//激活
		{
			activationAdapter = new ActivateRewardAdapter(mentor_allowance_recycle, context);
			activationAdapter.setData(fenrunList);
			mentor_allowance_recycle.setAdapter(activationAdapter);
		}
		else if("profitAgentActivation".equals(type))//代理激活
		{
			agentAdapter = new TeamRewardAdapter(mentor_allowance_recycle, context, "1");
			agentAdapter.setData(fenrunList);
			mentor_allowance_recycle.setAdapter(agentAdapter);
		}
		else if("profitTeacher".equals(type))//导师奖励
		{
			partnerAdapter = new MentorAllowanceAdapter(mentor_allowance_recycle, context);
			partnerAdapter.setData(fenrunList);
			mentor_allowance_recycle.setAdapter(partnerAdapter);
		}
		else if("Card".equals(type) || "Loan".equals(type) || "Integral".equals(type) || "profitInsurance".equals(type) || "profitLoan".equals(type))//卡、贷款、积分、保险
		{
			agentAdapter = new TeamRewardAdapter(mentor_allowance_recycle, context, "2");
			agentAdapter.setData(fenrunList);
			mentor_allowance_recycle.setAdapter(agentAdapter);
		}
		else if("profitVipActivation".equals(type))//vip奖励
		{
			// These two types bind newsList instead of fenrunList, matching the NewsDetailBean
			// lists their responses carry.
			vipAdapter = new NewsDetailAdapter(mentor_allowance_recycle, context);
			vipAdapter.setData(newsList);
			mentor_allowance_recycle.setAdapter(vipAdapter);
		}
		else if("profitNumActivation".equals(type))//笔数奖励
		{
			numAdapter = new BiNumAdapter(mentor_allowance_recycle, context);
			numAdapter.setData(newsList);
			mentor_allowance_recycle.setAdapter(numAdapter);
		}
	}

	/**
	 * The dispatcher is given reFresh and urlRequestEnd reads it back as result.reFresh: 0
	 * replaces the list and 1 appends a page. Each type maps to one action code, and urlRequestEnd
	 * matches result.requestAction against these same numbers, so a code changed here must change
	 * there too.
	 */
	private void loadData(int pageIndex, int reFresh)
	{
		// The map uses the page passed in rather than the field, so each caller decides which page
		// is fetched.
		Map<String, String> map = ApiRequests.typeChannelPageDateParams(type, pageIndex, channel, date);
		if("Busines".equals(type))//商职分润
		{
			RequestDispatcher.getInstance().dispatch(context, map, this, 10009, 2, reFresh);
		}
		else if("Partner".equals(type))//合伙人分润
		{
			RequestDispatcher.getInstance().dispatch(context, map, this, 10006, 2, reFresh);
		}
		else if("Activation".equals(type))//激活
		{
			RequestDispatcher.getInstance().dispatch(context, map, this, 10007, 2, reFresh);
		}
		else if("profitAgentActivation".equals(type) || "Card".equals(type) || "profitLoan".equals(type) || "Loan".equals(type) || "Integral".equals(type) || "profitInsurance".equals(type))//代理激活、卡、贷款、积分、保险
		{
			// Six types share one action code, so their responses also share refreshAgentList and
			// agentAdapter.
			RequestDispatcher.getInstance().dispatch(context, map, this, 10008, 2, reFresh);
		}
		else if("profitTeacher".equals(type))//导师奖励
		{
			RequestDispatcher.getInstance().dispatch(context, map, this, 10010, 2, reFresh);
		}
		else if("profitVipActivation".equals(type))//vip奖励
		{
			RequestDispatcher.getInstance().dispatch(context, map, this, 10062, 2, reFresh);
		}
		else if("profitNumActivation".equals(type))//笔数奖励
		{
			RequestDispatcher.getInstance().dispatch(context, map, this, 10063, 2, reFresh);
		}
	}

	@Override @OnClick({R.id.title_back, R.id.load_fail_btn}) public void onClick(View view)
	{
		switch(view.getId())
		{
			case R.id.title_back://返回
				finish();
				break;
			case R.id.load_fail_btn://重试
				// Retry asks for page 1 as a replacement, so a success rebuilds the list and hides
				// the failure panel.
				loadData(1, 0);
				break;
		}
	}

	@Override public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout)
	{
		// The reset comes before the request, so the empty-page check in the refresh methods sees
		// page 1 and shows the empty panel instead of a toast.
		pageIndex = 1;
		loadData(pageIndex, 0);
	}

	@Override public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout)
	{
		// Bumped before requesting; an empty response undoes this in the refresh method, a refused
		// or failed one in urlRequestEnd or urlRequestException.
		pageIndex++;
		loadData(pageIndex, 1);
		// Returning true tells BGARefreshLayout that a load-more is in progress, so its
		// loading-more view stays until endLoadingMore is called.
		return true;
	}

	/**
	 * The start, abort and plain request callbacks are not used; the LoadingView and the refresh
	 * layout show progress instead.
	 */
	@Override public void urlRequest(Object object)
	{

	}

	@Override public void urlRequestAbort(Object object)
	{

	}

	@Override public void urlRequestStart(Object object)
	{

	}

	@Override public void urlRequestEnd(CallBackResult result)
	{
		// Any earlier empty or failure panel is hidden first; a refresh method shows it again if
		// the new first page is empty.
		load_fail_ll.setVisibility(View.GONE);
		//商职分润
		if(result.requestAction == 10009)
		{
			//加载数据成功
			if(result.obj != null)
			{
				if(result.reFresh == 0)//刷新数据
				{
					// The unchecked cast relies on this action code carrying a List of FenrunBean;
					// a different element type would only fail later, when rows are read.
					refreshBusinessList((List<FenrunBean>) result.obj, 0);
					mentor_allowance_refresh.endRefreshing();
				}
				else if(result.reFresh == 1)//加载更多
				{
					refreshBusinessList((List<FenrunBean>) result.obj, 1);
					mentor_allowance_refresh.endLoadingMore();
				}
			}
			else
			{
				showToast(result.errInfo);
			}
			// endLoadingMore also runs after a replace or a refusal, so the loading-more view is
			// stopped whichever way this branch went.
			mentor_allowance_refresh.endLoadingMore();
		}
		//合伙人分润
		else if(result.requestAction == 10006)
		{
			//加载数据成功
			if(result.obj != null)
			{
				if(result.reFresh == 0)//刷新数据
				{
					refreshPartnerList((List<FenrunBean>) result.obj, 0);
					mentor_allowance_refresh.endRefreshing();
				}
				else if(result.reFresh == 1)//加载更多
				{
					refreshPartnerList((List<FenrunBean>) result.obj, 1);
					mentor_allowance_refresh.endLoadingMore();
				}
			}
			else
			{
				showToast(result.errInfo);
			}
			mentor_allowance_refresh.endLoadingMore();
		}
		//激活
		else if(result.requestAction == 10007)
		{
			//加载数据成功
			if(result.obj != null)
			{
				if(result.reFresh == 0)//刷新数据
				{
					refreshActivationList((List<FenrunBean>) result.obj, 0);
					mentor_allowance_refresh.endRefreshing();
				}
				else if(result.reFresh == 1)//加载更多
				{
					refreshActivationList((List<FenrunBean>) result.obj, 1);
					mentor_allowance_refresh.endLoadingMore();
				}
			}
			else
			{
				showToast(result.errInfo);
			}
			mentor_allowance_refresh.endLoadingMore();
		}
		//代理激活、卡、贷款、积分
		else if(result.requestAction == 10008)
		{
			//加载数据成功
			if(result.obj != null)
			{
				if(result.reFresh == 0)//刷新数据
				{
					refreshAgentList((List<FenrunBean>) result.obj, 0);
					mentor_allowance_refresh.endRefreshing();
				}
				else if(result.reFresh == 1)//加载更多
				{
					refreshAgentList((List<FenrunBean>) result.obj, 1);
					mentor_allowance_refresh.endLoadingMore();
				}
			}
			else
			{
				showToast(result.errInfo);
			}
			mentor_allowance_refresh.endLoadingMore();
		}
		//导师奖励
		else if(result.requestAction == 10010)
		{
			//加载数据成功
			if(result.obj != null)
			{
				if(result.reFresh == 0)//刷新数据
				{
					// Teacher results reuse refreshPartnerList because setupViews gave
					// profitTeacher the same partnerAdapter.
					refreshPartnerList((List<FenrunBean>) result.obj, 0);
					mentor_allowance_refresh.endRefreshing();
				}
				else if(result.reFresh == 1)//加载更多
				{
					refreshPartnerList((List<FenrunBean>) result.obj, 1);
					mentor_allowance_refresh.endLoadingMore();
				}
			}
			else
			{
				showToast(result.errInfo);
			}
			mentor_allowance_refresh.endLoadingMore();
		}
		//vip奖励
		else if(result.requestAction == 10062)
		{
			//加载数据成功
			if(result.obj != null)
			{
				if(result.reFresh == 0)//刷新数据
				{
					// VIP and count responses carry NewsDetailBean lists, so their refresh methods
					// fill newsList.
					refreshVipList((List<NewsDetailBean>) result.obj, 0);
					mentor_allowance_refresh.endRefreshing();
				}
				else if(result.reFresh == 1)//加载更多
				{
					refreshVipList((List<NewsDetailBean>) result.obj, 1);
					mentor_allowance_refresh.endLoadingMore();
				}
			}
			else
			{
				showToast(result.errInfo);
			}
			mentor_allowance_refresh.endLoadingMore();
		}
		//笔数奖励
		else if(result.requestAction == 10063)
		{
			//加载数据成功
			if(result.obj != null)
			{
				if(result.reFresh == 0)//刷新数据
				{
					refreshNumList((List<NewsDetailBean>) result.obj, 0);
					mentor_allowance_refresh.endRefreshing();
				}
				else if(result.reFresh == 1)//加载更多
				{
					refreshNumList((List<NewsDetailBean>) result.obj, 1);
					mentor_allowance_refresh.endLoadingMore();
				}
			}
			else
			{
				showToast(result.errInfo);
			}
			mentor_allowance_refresh.endLoadingMore();
		}
		// A refused request (no data) ends the pull; a refused load-more steps pageIndex back.
		if(result.obj == null)
		{
			mentor_allowance_refresh.endRefreshing();
			if(result.reFresh == 1)
				pageIndex--;
		}
		// Only the first response finds the LoadingView showing; later responses skip this block.
		if(loadingView.isShowing())
		{
			loadingView.dismiss();
			mentor_allowance_content.setVisibility(View.GONE);
		}
	}

	/**
	 * Replaces the list (reFresh 0) or appends to it (reFresh 1). Example: with 20 rows shown, a
	 * load-more of 10 sets position to 20, grows the list to 30 and scrolls to row 20, the first
	 * new row, while a replace leaves position at 0 and does not scroll. An empty page at
	 * pageIndex 1 clears the list and shows the empty panel without a retry button. At pageIndex 3
	 * it steps back to 2 and toasts, so the next load-more asks for page 3 again.
	 */
	private void refreshBusinessList(List<FenrunBean> list, int reFresh)//刷新商职分润列表
	{
		if(list != null && list.size() > 0)
		{
			int position = 0;
			if(reFresh == 0)
			{
				fenrunList.clear();
			}
			else
			{
				position = fenrunList.size();
			}
			fenrunList.addAll(list);
			businessAdapter.setData(fenrunList);
			businessAdapter.notifyDataSetChangedWrapper();
			// position is 0 for a replace and also for an append to an empty list, so neither one
			// scrolls.
			if(position != 0)
			{
				AppUtils.scrollToPosition(layoutManager, mentor_allowance_recycle, position);
			}
		}
		else
		{
			// This checks the field, not the requested page; pull-to-refresh and the first load
			// both leave the field at 1.
			if(pageIndex == 1)
			{
				fenrunList.clear();
				businessAdapter.setData(list);
				businessAdapter.notifyDataSetChangedWrapper();
				load_fail_tv.setText("暂无分润数据");
				load_no_message.setImageResource(R.mipmap.no_fenrun);
				// The retry button is hidden because an empty page is a valid answer, not a
				// failure.
				load_fail_btn.setVisibility(View.GONE);
				load_fail_ll.setVisibility(View.VISIBLE);
			}
			if(pageIndex > 1)
			{
				pageIndex--;
				showToast("没有更多数据");
			}
		}
	}

	/**
	 * Same replace-or-append and empty-page rules as refreshBusinessList, applied to
	 * partnerAdapter for both Partner and profitTeacher responses.
	 */
	private void refreshPartnerList(List<FenrunBean> list, int reFresh)//刷新合伙人分润列表
	{
		if(list != null && list.size() > 0)
		{
			int position = 0;
			if(reFresh == 0)
			{
				fenrunList.clear();
			}
			else
			{
				position = fenrunList.size();
			}
			fenrunList.addAll(list);
			partnerAdapter.setData(fenrunList);
			partnerAdapter.notifyDataSetChangedWrapper();
			if(position != 0)
			{
				AppUtils.scrollToPosition(layoutManager, mentor_allowance_recycle, position);
			}
		}
		else
		{
			if(pageIndex == 1)
			{
				fenrunList.clear();
				partnerAdapter.setData(list);
				partnerAdapter.notifyDataSetChangedWrapper();
				load_fail_tv.setText("暂无分润数据，快去推广吧！");
				load_fail_btn.setVisibility(View.GONE);
				load_no_message.setImageResource(R.mipmap.no_partner_fenrun);
				load_fail_ll.setVisibility(View.VISIBLE);
			}
			if(pageIndex > 1)
			{
				pageIndex--;
				showToast("没有更多数据");
			}
		}
	}

	/**
	 * Same rules as refreshBusinessList, with activationAdapter and an activation-specific empty
	 * panel.
	 */
	private void refreshActivationList(List<FenrunBean> list, int reFresh)//刷新激活列表
	{
		if(list != null && list.size() > 0)
		{
			int position = 0;
			if(reFresh == 0)
			{
				fenrunList.clear();
			}
			else
			{
				position = fenrunList.size();
			}
			fenrunList.addAll(list);
			activationAdapter.setData(fenrunList);
			activationAdapter.notifyDataSetChangedWrapper();
			if(position != 0)
			{
				AppUtils.scrollToPosition(layoutManager, mentor_allowance_recycle, position);
			}
		}
		else
		{
			if(pageIndex == 1)
			{
				fenrunList.clear();
				activationAdapter.setData(list);
				activationAdapter.notifyDataSetChangedWrapper();
				load_fail_tv.setText("暂无激活数据");
				load_fail_btn.setVisibility(View.GONE);
				load_no_message.setImageResource(R.mipmap.no_jh);
				load_fail_ll.setVisibility(View.VISIBLE);
			}
			if(pageIndex > 1)
			{
				pageIndex--;
				showToast("没有更多数据");
			}
		}
	}

	/**
	 * Same rules as refreshBusinessList for the six types that share agentAdapter; all of them get
	 * the same empty-panel text.
	 */
	private void refreshAgentList(List<FenrunBean> list, int reFresh)//刷新代理激活、卡、贷款、积分列表
	{
		if(list != null && list.size() > 0)
		{
			int position = 0;
			if(reFresh == 0)
			{
				fenrunList.clear();
			}
			else
			{
				position = fenrunList.size();
			}
			fenrunList.addAll(list);
			agentAdapter.setData(fenrunList);
			agentAdapter.notifyDataSetChangedWrapper();
			if(position != 0)
			{
				AppUtils.scrollToPosition(layoutManager, mentor_allowance_recycle, position);
			}
		}
		else
		{
			if(pageIndex == 1)
			{
				fenrunList.clear();
				agentAdapter.setData(list);
				agentAdapter.notifyDataSetChangedWrapper();
				load_fail_tv.setText("暂无有效合伙人，快去推广吧");
				load_fail_btn.setVisibility(View.GONE);
				load_no_message.setImageResource(R.mipmap.no_partner);
				load_fail_ll.setVisibility(View.VISIBLE);
			}
			if(pageIndex > 1)
			{
				pageIndex--;
				showToast("没有更多数据");
			}
		}
	}

	/**
	 * Same rules as refreshBusinessList, applied to newsList with vipAdapter.
	 */
	private void refreshVipList(List<NewsDetailBean> list, int reFresh)//刷新vip奖励列表
	{
		if(list != null && list.size() > 0)
		{
			int position = 0;
			if(reFresh == 0)
			{
				newsList.clear();
			}
			else
			{
				position = newsList.size();
			}
			newsList.addAll(list);
			vipAdapter.setData(newsList);
			vipAdapter.notifyDataSetChangedWrapper();
			if(position != 0)
			{
				AppUtils.scrollToPosition(layoutManager, mentor_allowance_recycle, position);
			}
		}
		else
		{
			if(pageIndex == 1)
			{
				newsList.clear();
				vipAdapter.setData(list);
				vipAdapter.notifyDataSetChangedWrapper();
				load_fail_tv.setText("暂无VIP奖励数据，快去推广吧！");
				load_fail_btn.setVisibility(View.GONE);
				load_no_message.setImageResource(R.drawable.all_nothing);
				load_fail_ll.setVisibility(View.VISIBLE);
			}
			if(pageIndex > 1)
			{
				pageIndex--;
				showToast("没有更多数据");
			}
		}
	}

	/**
	 * Same rules, applied to newsList with numAdapter. This path shares newsList with the VIP
	 * path, and the two do not mix because type is set only once, in onCreate.
	 */
	private void refreshNumList(List<NewsDetailBean> list, int reFresh)//刷新笔数奖励列表
	{
		if(list != null && list.size() > 0)
		{
			int position = 0;
			if(reFresh == 0)
			{
				newsList.clear();
			}
			else
			{
				position = newsList.size();
			}
			newsList.addAll(list);
			numAdapter.setData(newsList);
			numAdapter.notifyDataSetChangedWrapper();
			if(position != 0)
			{
				AppUtils.scrollToPosition(layoutManager, mentor_allowance_recycle, position);
			}
		}
		else
		{
			if(pageIndex == 1)
			{
				newsList.clear();
				numAdapter.setData(list);
				numAdapter.notifyDataSetChangedWrapper();
				load_fail_tv.setText("暂无笔数奖励数据，快去推广吧！");
				load_fail_btn.setVisibility(View.GONE);
				load_no_message.setImageResource(R.drawable.all_nothing);
				load_fail_ll.setVisibility(View.VISIBLE);
			}
			if(pageIndex > 1)
			{
				pageIndex--;
				showToast("没有更多数据");
			}
		}
	}

	/**
	 * A failed replace shows the failure panel with its retry button. A failed append keeps the
	 * current list, steps pageIndex back and toasts.
	 */
	@Override public void urlRequestException(CallBackResult result)
	{
		//加载数据失败
		if(result.reFresh == 0)
		{
			// Stops the pull gesture and, on the first load, removes the LoadingView before the
			// failure panel is shown.
			mentor_allowance_refresh.endRefreshing();
			if(loadingView.isShowing())
			{
				loadingView.dismiss();
				mentor_allowance_content.setVisibility(View.GONE);
			}
			load_fail_tv.setText("加载失败");
			load_no_message.setImageResource(R.mipmap.fail_to_load);
			// Unlike the empty panel, the failure panel shows the retry button, whose onClick asks
			// for page 1 again.
			load_fail_btn.setVisibility(View.VISIBLE);
			load_fail_ll.setVisibility(View.VISIBLE);
		}
		else
		{
			// Example: a failed request for page 3 leaves pageIndex at 2, so the next load-more
			// asks for page 3 again.
			pageIndex--;
			mentor_allowance_refresh.endLoadingMore();
			showToast(getResources().getString(R.string.load_fail));
		}
	}
}
