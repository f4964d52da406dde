/*
 * Lists trade records page by page for one date and one trade type, together with two summary
 * figures. The constructor's type chooses the data set: "gr" sends action 10059 and reads the
 * personal fields of MachineBean, while any other value sends 10060 and reads the group fields.
 * The fields page, date and tradeType, which several methods share, make up every request.
 * loadData, the picker, the popup, pull-to-refresh and retry all request with fresh 0, and
 * load-more requests with fresh 1. urlRequestEnd replaces or appends the list according to the
 * reFresh value that comes back, and steps page back when a load-more brings nothing or fails.
 */
package com.zy.wealthalliance.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zy.wealthalliance.R;
import com.zy.wealthalliance.adapter.TradeRecordAdapter;
import com.zy.wealthalliance.base.BaseLazyFragment;
import com.zy.wealthalliance.bean.MachineBean;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.callback.ApiRequests;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.callback.RequestDispatcher;
import com.zy.wealthalliance.utils.ToastUtil;
import com.zy.wealthalliance.view.ChannelPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Silences the lint ValidFragment check, which flags the constructor below because it takes an
 * argument and fragments are re-created through a no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class KyRecordFragment extends BaseLazyFragment implements RequestListener {
    /**
     * Year, month and day as digits, sent with every request. initViews sets it to today, and
     * onDateSet replaces it.
     */
    String date;
    DatePickerDialog datePicker;
    Context context;
    /**
     * year, month and day hold today's date from initViews, with month counted from 1. They seed
     * the date picker and a picked date does not change them, so the picker always opens on today.
     */
    int year;
    int month;
    int day;
    TradeRecordAdapter tradeAdapter;
    private ChannelPopup typePopup;
    @Bind(R.id.jyjl_date)
    TextView jyjlDate;
    @Bind(R.id.jyjl_dy_jysl)
    TextView jyjlDyJysl;
    @Bind(R.id.jyjl_zr_jysl)
    TextView jyjlZrJysl;
    @Bind(R.id.jyjl_recycler)
    RecyclerView jyjlRecycler;
    @Bind(R.id.load_no_message)
    ImageView loadNoMessage;
    @Bind(R.id.load_fail_tv)
    TextView loadFailTv;
    @Bind(R.id.load_fail_ll)
    LinearLayout loadFailLl;
    @Bind(R.id.jyjl_refresh)
    SmartRefreshLayout jyjlRefresh;
    @Bind(R.id.load_fail_btn)
    Button load_fail_btn;
    @Bind(R.id.jyjl_choose_date)
    TextView jyjl_choose_date;

    /**
     * Starts empty and is changed only by popup choices 2 and 3. It is sent with every request.
     */
    String tradeType = "";  //  交易类型

    /**
     * "gr" selects action 10059 and the personal fields; any other value, including null, selects
     * 10060 and the group fields.
     */
    String type;
    /**
     * Page number sent with each request, starting at 1. Pull-to-refresh and a new date or trade
     * type reset it to 1, load-more increments it, and an empty or failed load-more steps it back.
     */
    int page = 1;
    /**
     * The initial list handed to the adapter. Later changes go through the adapter's clear,
     * addNewData and addMoreData.
     */
    List<MachineBean.MyTrade> trades = new ArrayList<>();

    public KyRecordFragment(String type) {
        this.type = type;
    }

    @Override
    protected void loadData() {
        // Requests the current page with fresh 0, so the answer replaces the list. page is not
        // reset here.
        showLoading(context);
        loadRecords(0);
        loadFailLl.setVisibility(View.GONE);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jyjl, null);
        ButterKnife.bind(this, view);
        // context must be set before initViews, which passes it to the adapter and the layout
        // manager.
        context = getActivity();
        initViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Choice 1 opens the date picker. Choices 2 and 3 set the trade type and reload from the
        // first page. Any choice dismisses the popup.
        typePopup = new ChannelPopup(context, 2);
        typePopup.setOnChannelSelectedListener(new ChannelPopup.OnChannelSelectedListener() {
            @Override
            public void onChannelSelected(int source) {
                switch (source) {
                    case 1:
                        showDatePicker();
                        break;
                    case 2:
                        tradeType = "950VIP";
                        page = 1;
                        showLoading(context);
                        loadRecords(0);
                        break;
                    case 3:
                        tradeType = "立刷950";
                        page = 1;
                        showLoading(context);
                        loadRecords(0);
                        break;
                }
                typePopup.dismiss();
            }
        });
    }

    // 初始化views
    private void initViews() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January reads as 0 and is stored as 1.
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        jyjlDate.setText(year + "年" + month + "月" + day + "日");
        // The month and the day are zero-padded below 10, so month 3 becomes "03" while month 11
        // is used as is. The year comes first, the day last.
        if (month < 10) {
            // For month 3, day 7 this appends "0", "3", "0", "7", so the string ends in 0307. For
            // month 11, day 25 the else branch produces a string ending in 1125.
            date = year + "0" + month + (day < 10 ? "0" : "") + day;
        } else {
            date = "" + year + month + (day < 10 ? "0" : "") + day;
        }

        tradeAdapter = new TradeRecordAdapter(jyjlRecycler, context);
        tradeAdapter.setData(trades);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        jyjlRecycler.setLayoutManager(layoutManager);
        jyjlRecycler.setAdapter(tradeAdapter);

        // 刷新
        jyjlRefresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 with fresh 0, so the answer replaces both the
                // list and the summary texts.
                page = 1;
                loadRecords(0);
            }
        });

        // 加载更多
        jyjlRefresh.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is raised before the request, and it is lowered again when nothing comes
                // back. For example, with page 2 shown, load-more asks for page 3; an empty answer
                // sets page back to 2, so the next load-more asks for page 3 again.
                page++;
                loadRecords(1);
            }
        });
    }

    // 加载列表数据
    private void loadRecords(int fresh) {
        // Both branches build the same parameters from page, date and tradeType; only the action
        // code differs, and urlRequestEnd accepts either one.
        if ("gr".equals(type)) {
            Map<String, String> params = ApiRequests.machineActDateParams("" + page, "T", date, tradeType);
            RequestDispatcher.getInstance().dispatch(context, params, this, 10059, 2, fresh);
        } else {
            Map<String, String> params = ApiRequests.machineActDateParams("" + page, "T", date, tradeType);
            RequestDispatcher.getInstance().dispatch(context, params, this, 10060, 2, fresh);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this runs, loadFailLl is null, and both callbacks check for that to drop answers
        // that arrive later.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.jyjl_choose_date,R.id.load_fail_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jyjl_choose_date:
                // The popup opens below the date-choice view, and the listener set in
                // onViewCreated handles the choice.
                typePopup.showAsDropDown(jyjl_choose_date);
                break;
            case R.id.load_fail_btn:
                // Retry reloads the current page number with fresh 0 and hides the failure panel
                // straight away.
                showLoading(context);
                loadFailLl.setVisibility(View.GONE);
                loadRecords(0);
                break;
            default:
                break;
        }

    }

    private void showDatePicker() {
        datePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year1, int monthOfYear, int dayOfMonth) {
                // monthOfYear counts from 0, so it is raised by 1 and padded as in initViews:
                // monthOfYear 8 with day 5 gives a string ending in 0905.
                if (monthOfYear + 1 < 10) {
                    date = year1 + "0" + (monthOfYear + 1) + (dayOfMonth < 10 ? "0" : "") + dayOfMonth;
                } else {
                    date = "" + year1 + (monthOfYear + 1) + (dayOfMonth < 10 ? "0" : "") + dayOfMonth;
                }
                jyjlDate.setText(year1 + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
                page = 1;
                showLoading(context);
                loadRecords(0);
            }
        }, year, month - 1, day);

        datePicker.show();
        datePicker.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void urlRequestEnd(CallBackResult cbResult) {
        // Only the two record actions are handled here, and only while the views are bound: an
        // answer that arrives after onDestroy has unbound them is dropped.
        if ((cbResult.requestAction == 10059 || cbResult.requestAction == 10060) && loadFailLl != null) {
            if (cbResult.obj != null) {
                loadFailLl.setVisibility(View.GONE);
                hideLoading();
                List<MachineBean.MyTrade> myTrades;
                // reFresh 0 marks a first-page answer, which also updates the two summary texts;
                // reFresh 1 marks a load-more, which only appends. With any other reFresh value,
                // an answer with data only hides the panel and the loading dialog.
                if (cbResult.reFresh == 0) {
                    MachineBean bean = (MachineBean) cbResult.obj;
                    if ("gr".equals(type)) {
                        myTrades = bean.getMytrade();
                        jyjlZrJysl.setText(bean.getMytradenum());
                        jyjlDyJysl.setText(bean.getMymonthamount());
                    } else {
                        myTrades = bean.getGrouptrade();
                        jyjlZrJysl.setText(bean.getGrouptradenum());
                        jyjlDyJysl.setText(bean.getGroupmonthamount());
                    }
                    updateList(myTrades, 0);
                    jyjlRefresh.finishRefresh();
                } else if (cbResult.reFresh == 1) {
                    MachineBean bean = (MachineBean) cbResult.obj;
                    if ("gr".equals(type)) {
                        myTrades = bean.getMytrade();
                    } else {
                        myTrades = bean.getGrouptrade();
                    }
                    updateList(myTrades, 1);
                    jyjlRefresh.finishLoadmore();
                }
            } else{
                // An answer without data ends the load as a failed one does, with the server's message.
                hideLoading();
                // Any reFresh other than 0 is treated here as a load-more, so the page is stepped
                // back.
                if (cbResult.reFresh == 0) {
                    jyjlRefresh.finishRefresh();
                } else {
                    page--;
                    jyjlRefresh.finishLoadmore();
                }
                ToastUtil.show(cbResult.errInfo);
            }
        }
    }

    @Override
    public void urlRequestException(CallBackResult cbResult) {
        if (loadFailLl == null) {
            return;
        }
        // A first-page failure shows the failure panel with its text and retry button, which an
        // empty page may have hidden. A load-more failure steps the page back and shows a toast.
        if (cbResult.reFresh == 0) {
            hideLoading();
            jyjlRefresh.finishRefresh();
            loadFailTv.setVisibility(View.VISIBLE);
            load_fail_btn.setVisibility(View.VISIBLE);
            loadFailLl.setVisibility(View.VISIBLE);
        } else {
            page--;
            jyjlRefresh.finishLoadmore();
            ToastUtil.show("网络加载失败，请重试！");
        }
    }

    /**
     * refresh 0 replaces the list and refresh 1 appends to it. Each path ends its own
     * SmartRefreshLayout state before touching the data.
     */
    private void updateList(List<MachineBean.MyTrade> data, int refresh) {
        if (refresh == 0) {
            jyjlRefresh.finishRefresh();
            // A null or empty first page empties the list and reuses the failure panel as an empty
            // state: the text and the retry button are hidden and the all_nothing image is shown.
            if (data != null && data.size() > 0) {
                tradeAdapter.clear();
                tradeAdapter.addNewData(data);
                // After a replacement the list scrolls back to its first item, so a new date or
                // type starts at the top.
                jyjlRecycler.scrollToPosition(0);
            } else {
                tradeAdapter.clear();
                loadFailTv.setVisibility(View.GONE);
                load_fail_btn.setVisibility(View.GONE);
                loadNoMessage.setImageResource(R.drawable.all_nothing);
                loadFailLl.setVisibility(View.VISIBLE);
            }
        } else {
            jyjlRefresh.finishLoadmore();
            if (data != null && data.size() > 0) {
                tradeAdapter.addMoreData(data);
            } else {
                // An empty load-more undoes the page++ from onLoadmore, as traced there, and tells
                // the user that nothing more came.
                page--;
                ToastUtil.show("没有更多数据");
            }
        }
    }
}
