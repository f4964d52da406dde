/*
 * Shows a user's earnings for one platform and one month, and leads on to the withdrawal and
 * per-type detail screens. Two requests drive it. Request 10029 fills platforms; its response
 * picks the first platform, sends 10005 for that platform and the month in date, and builds the
 * options picker over platforms. Each 10005 response fills the totals, keeps explain, profit and
 * wallet, and refills syTypes for the adapter. Picking another platform or another month sends
 * 10005 again with the new channelId or date, and any network failure reveals the retry layout.
 */
package com.zy.wealthalliance.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zy.wealthalliance.R;
import com.zy.wealthalliance.adapter.EarningAdapter;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.base.BaseActivity;
import com.zy.wealthalliance.bean.EarningBean;
import com.zy.wealthalliance.bean.SyPlatformBean;
import com.zy.wealthalliance.callback.ApiRequests;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.callback.RequestDispatcher;
import com.zy.wealthalliance.utils.AppPreferences;
import com.zy.wealthalliance.utils.FullyLinearLayoutManager;
import com.zy.wealthalliance.utils.ToastUtil;
import com.zy.wealthalliance.view.ChannelPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class EarningsActivity extends BaseActivity implements View.OnClickListener, BGAOnRVItemClickListener, RequestListener {
    /**
     * Holds this activity and serves as the context for dialogs, the adapter, the popup and
     * intents.
     */
    private Context context;
    private FullyLinearLayoutManager layoutManager;
    private EarningAdapter adapter;
    private OptionsPickerView pickerView;
    @Bind(R.id.title_back)
    LinearLayout title_back;
    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.tv_ljsr)
    TextView tv_ljsr;
    @Bind(R.id.sy_zhye)
    TextView sy_zhye;
    @Bind(R.id.sy_zs)
    TextView sy_zs;
    @Bind(R.id.sy_hhr)
    TextView sy_hhr;
    @Bind(R.id.sy_recyclew)
    RecyclerView sy_recyclew;
    @Bind(R.id.platform_tv)
    TextView platform_tv;
    boolean loaded = false;
    @Bind(R.id.load_fail_ll)
    LinearLayout load_fail_ll;
    /**
     * Link from the last successful earnings response; title_right opens it and refuses while it
     * is null or empty.
     */
    String explain;
    private List<EarningBean.SyType> syTypes = new ArrayList<>();
    private List<SyPlatformBean> platforms = new ArrayList<>();
    private ChannelPopup channelPopup;
    @Bind(R.id.earning_sel)
    ImageView earning_sel;
    /**
     * Today's date as set in initViews, with month 1-based; showDatePicker opens the dialog on
     * these values.
     */
    int year, month, day;
    /**
     * The month sent with every earnings request, formatted as year-MM; for March the month part
     * is 03.
     */
    String date;
    String channelName;
    /**
     * The current platform: it is set from the first platform when the list loads and from the
     * picker afterwards. channelId is also passed to the withdrawal and detail screens.
     */
    String channelId;
    String wallet;
    String profit;
    DatePickerDialog datePickerDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_earning);
        ButterKnife.bind(this);
        context = this;
        // This dialog stays up through both requests. A successful platform response does not
        // dismiss it; the earnings response that follows does.
        showProgressDialog(context);
        initViews();
        // The first load is the platform list; its answer loads the first platform's earnings for
        // the current month and builds the picker. The load-failure retry button repeats it.
        loadPlatforms();
    }

    //初始化平台选择
    private void initPlatformPicker() {
        // options1 indexes platforms, the same list given to setPicker, so the picked row maps to
        // its SyPlatformBean. The label here comes from getPickerViewText, while the first
        // platform's label comes from getChannel_name.
        pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                channelId = platforms.get(options1).getChannel_id();
                channelName = platforms.get(options1).getPickerViewText();
                platform_tv.setText(channelName);
                showProgressDialog(context);
                loadEarnings(channelId);
            }
        }).setSubmitColor(getResources().getColor(R.color.theme_color))
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // Both ids must exist in pickerview_custom_options. Otherwise findViewById
                        // returns null and the setOnClickListener calls below throw.
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        TextView tv_complete = (TextView) v.findViewById(R.id.tv_complete);
                        tv_complete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Complete runs returnData() before dismiss(); cancel below runs only dismiss().
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pickerView.dismiss();
                            }
                        });
                    }
                }).isDialog(true).build();
        // The picker is given the platforms list object itself, and it is rebuilt on each
        // successful non-empty platform response.
        pickerView.setPicker(platforms);
    }

    private void initViews() {
        title_name.setText("收支明细");
        // Calendar.MONTH is zero-based, so +1 gives 1 to 12. Month 3 becomes date year-03, and
        // month 11 becomes year-11.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        if (month < 10) {
            date = year + "-0" + month;
        } else {
            date = year + "-" + month;
        }
        adapter = new EarningAdapter(sy_recyclew, this, context);
        adapter.setData(syTypes);
        adapter.setOnRVItemClickListener(this);
        // The list never scrolls by itself: this manager refuses vertical scrolling and nested
        // scrolling is turned off below.
        layoutManager = new FullyLinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        sy_recyclew.setHasFixedSize(true);
        sy_recyclew.setNestedScrollingEnabled(false);
        sy_recyclew.setLayoutManager(layoutManager);
        sy_recyclew.setAdapter(adapter);
        channelPopup = new ChannelPopup(context, 1);
        // The int argument is the chosen popup entry, not the platform channelId field it shadows.
        // Only entry 1 opens the month picker, and every entry closes the popup.
        channelPopup.setOnChannelSelectedListener(new ChannelPopup.OnChannelSelectedListener() {
            @Override
            public void onChannelSelected(int channelId) {
                if (channelId == 1) {
                    showDatePicker();
                }
                channelPopup.dismiss();
            }
        });
    }

    private void loadEarnings(String channel) {
        // Each earnings request carries the platform id and the current date string, so a change
        // to either must call this again.
        Map<String, String> params = ApiRequests.channelDateParams(channel, date);
        // urlRequestEnd matches 10005 through result.requestAction and casts that answer to
        // EarningBean.
        RequestDispatcher.getInstance().dispatch(context, params, this, 10005, 2, 1);
    }

    private void loadPlatforms() {
        Map<String, String> params = ApiRequests.tokenOnlyParams();
        // urlRequestEnd matches 10029 and casts its answer to List<SyPlatformBean>.
        RequestDispatcher.getInstance().dispatch(context, params, this, 10029, 2, 1);
    }

    @OnClick({R.id.title_back, R.id.title_right, R.id.load_fail_btn, R.id.sy_tx, R.id.platform_tv, R.id.earning_sel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.sy_tx:
                //提现
                String isRealName = AppPreferences.getInstance().getString(AppPreferences.PrefKey.ISREALNAME, "");
                String isBankCard = AppPreferences.getInstance().getString(AppPreferences.PrefKey.ISBANKCARD, "");
                Intent intent;

                if ("1".equals(isRealName)) {
                    //未实名
                    ToastUtil.show("您还没有实名,请先实名");
                    //跳转到实名页面
                    intent = new Intent(context, RealnameActivity.class);
                    startActivity(intent);
                } else if ("2".equals(isRealName)) {
                    //审核中
                    showToast("您的实名信息正在审核中,请耐心等待");

                } else if ("F".equals(isBankCard)) {
                    intent = new Intent(context, BindCardActivity.class);

                    startActivity(intent);
                } else {
                    intent = new Intent(context, WithdrawalActivity.class);
                    intent.putExtra("channel",channelId);
                    startActivity(intent);
                }
                break;
            case R.id.load_fail_btn:
                loadPlatforms();
                break;
            case R.id.platform_tv:
                // pickerView is built only after a non-empty platform list arrives, so an empty
                // list means there is no picker to show.
                if (platforms.size() != 0) {
                    pickerView.show();
                } else {
                    showToast("网络好像有点问题,请稍后再试");
                }
                break;
            case R.id.earning_sel:
                channelPopup.showAsDropDown(earning_sel);
                break;
            case R.id.title_right:
                // explain is set only by a successful earnings response, so until then this button
                // just shows a toast.
                if (explain == null || "".equals(explain)) {
                    showToast("网络好像有点问题，请稍后再试吧");
                    return;
                }
                intent = new Intent(context, AdvOpenActivity.class);
                intent.putExtra("adv_url", explain);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void urlRequest(Object request) {

    }

    @Override
    public void urlRequestStart(Object request) {

    }

    @Override
    public void urlRequestEnd(CallBackResult result) {
        // Any response, success or error, hides the retry layout because the server was reached.
        load_fail_ll.setVisibility(View.GONE);
        if (result.requestAction == 10005) {
            if (result.obj != null) {
                loaded = true;
                EarningBean earningBean = (EarningBean) result.obj;
                explain = earningBean.getExplain();
                // Sets the label again after each earnings load, including the first one, when the
                // picker has not yet touched it.
                platform_tv.setText(channelName);
                tv_ljsr.setText("¥ " +earningBean.getProfit());
                sy_zhye.setText("账户余额 ¥ " + earningBean.getWallet());
                sy_zs.setText("¥ " +earningBean.getBusines());
                sy_hhr.setText("¥ " +earningBean.getPartner());
                profit = earningBean.getProfit();
                wallet = earningBean.getWallet();
                showSyTypes(earningBean.getList());
                dismissProgressDialog();
            } else {
                showToast(result.errInfo);
                dismissProgressDialog();
            }
        } else if (result.requestAction == 10029) {
            if (result.obj != null) {
                // Replaces the contents in place, keeping the same list object that the picker and
                // the platform_tv check use.
                List<SyPlatformBean> temps = (List<SyPlatformBean>) result.obj;
                platforms.clear();
                platforms.addAll(temps);
                // The first platform becomes the current channel and its earnings load at once;
                // with none there is nothing to load.
                if (platforms.isEmpty()) {
                    dismissProgressDialog();
                    return;
                }
                channelName = platforms.get(0).getChannel_name();
                channelId = platforms.get(0).getChannel_id();
                loadEarnings(channelId);
                // The picker is built right after the earnings request is sent; it does not wait
                // for that answer.
                initPlatformPicker();
            } else {
                showToast(result.errInfo);
                dismissProgressDialog();
            }
        }
    }

    /**
     * Copies the rows into the list the adapter already holds. A null or empty list leaves the
     * previous platform's or month's rows on screen.
     */
    private void showSyTypes(List<EarningBean.SyType> syTypes) {
        if (syTypes != null) {
            if (syTypes.size() > 0) {
                this.syTypes.clear();
                this.syTypes.addAll(syTypes);
                adapter.setData(this.syTypes);
                adapter.notifyDataSetChangedWrapper();
            }
        }
    }

    @Override
    public void urlRequestAbort(Object request) {

    }

    @Override
    public void urlRequestException(CallBackResult result) {
        // Any failed request, platforms or earnings, reveals the retry layout. Its button reloads
        // the platform list and so restarts the whole chain.
        showToast("网络好像有点问题，清稍后再试");
        load_fail_ll.setVisibility(View.VISIBLE);
        loaded = false;
        dismissProgressDialog();
    }

    /**
     * Opens the detail for the tapped row with the current month and channel.
     */
    @Override
    public void onRVItemClick(ViewGroup parent, View childView, int position) {
        // position indexes syTypes, the list the adapter shows. The detail screen gets the row's
        // type and text plus the month and platform in effect now.
        Intent intent = new Intent(context, MentorAllowanceActivity.class);
        intent.putExtra("type", syTypes.get(position).getType());
        intent.putExtra("name", syTypes.get(position).getText());
        intent.putExtra("date", date);
        intent.putExtra("channel", channelId);
        context.startActivity(intent);
    }

    private void showDatePicker() {
        // The dialog opens on today's date, with month - 1 turning the stored 1-based month back
        // into the dialog's 0-based one. Only the year and month reach date, and the chosen day is
        // ignored; picking June gives month 5, so date ends in -06.
        datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // month is zero-based
                if (month + 1 < 10) {
                    date = year + "-0" + (month + 1);
                } else {
                    date = year + "-" + (month + 1);
                }
                showProgressDialog(context);
                loadEarnings(channelId);
            }
        }, year, month - 1, day);
        datePickerDialog.show();
        // Keeps the soft keyboard hidden when the dialog window appears.
        datePickerDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
}
