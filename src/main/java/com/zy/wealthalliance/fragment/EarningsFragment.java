/*
 * Shows the user's earnings for one channel through two chained requests. The platform request
 * (action 10029) runs when the view is created, on retry, and when the fragment is shown again
 * while no earnings load has succeeded. Its result replaces the platform list, the first entry
 * becomes the current channel, and that channel's earnings are then requested (action 10005). Both
 * replies come back to urlRequestEnd, which tells them apart by requestAction and fills the
 * summary texts and the type list, while network errors land in urlRequestException. Picking a
 * channel from the title dialog skips the platform step and requests that channel's earnings
 * directly.
 */
package com.zy.wealthalliance.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.adapter.EarningAdapter;
import com.zy.wealthalliance.adapter.PlatformDialogAdapter;
import com.zy.wealthalliance.activity.AdvOpenActivity;
import com.zy.wealthalliance.activity.BindCardActivity;
import com.zy.wealthalliance.activity.MentorAllowanceActivity;
import com.zy.wealthalliance.activity.RealnameActivity;
import com.zy.wealthalliance.activity.WithdrawalActivity;
import com.zy.wealthalliance.base.BaseFragment;
import com.zy.wealthalliance.bean.EarningBean;
import com.zy.wealthalliance.bean.SyPlatformBean;
import com.zy.wealthalliance.callback.ApiRequests;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.callback.RequestDispatcher;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.utils.AppPreferences;
import com.zy.wealthalliance.utils.FullyLinearLayoutManager;
import com.zy.wealthalliance.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EarningsFragment extends BaseFragment implements View.OnClickListener, BGAOnRVItemClickListener, RequestListener {

    @Bind(R.id.title_back)
    LinearLayout title_back;
    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.title_right)
    TextView title_right;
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
    @Bind(R.id.title_left)
    TextView title_left;
    @Bind(R.id.load_fail_ll)
    LinearLayout load_fail_ll;

    /**
     * Set to the hosting activity in onCreateView before initViews, since the adapter and every
     * request take it.
     */
    private Context context;
    /**
     * Set only when earnings data arrives and cleared on any request failure, so onHiddenChanged(false) fetches
     * again until one load succeeds.
     */
    boolean loaded = false;//判断是否请求过网络
    private FullyLinearLayoutManager layoutManager;
    private EarningAdapter earningsAdapter;//我的收益adapter
    /**
     * The one list the adapter holds. showSyTypes refills it in place, and onRVItemClick indexes
     * it by row position.
     */
    private List<EarningBean.SyType> syTypes = new ArrayList<>();
    /**
     * Null until the platform list or the dialog supplies one; after that it is shared by the
     * earnings request, withdrawal and row clicks.
     */
    String channelId;//当前平台id
    String channelName;//当前平台名
    /**
     * Taken from the earnings reply's explain field. The analysis button opens it, and shows a
     * toast while it is null or empty.
     */
    String advUrl;
    RecyclerView dialogRecyclerView;
    PlatformDialogAdapter platformAdapter;
    String profit;
    String wallet;
    /**
     * Replaced wholesale by each platform reply. The dialog shows this list, and its positions
     * pick the channel.
     */
    private List<SyPlatformBean> platforms = new ArrayList<>();//我的收益平台list

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_earning, null);
        ButterKnife.bind(this, view);
        // The progress dialog stays up through both chained requests and is closed by whichever
        // reply ends the chain.
        showLoading(getActivity());
        context = getActivity();
        initViews();
        loadPlatforms();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only for show/hide transactions. Showing the fragment restarts from the platform
        // request while loaded is false.
        if (!hidden && !loaded) {
            loadPlatforms();
        }
    }

    private void initViews() {
        title_left.setVisibility(View.VISIBLE);
        title_back.setVisibility(View.GONE);
        title_name.setText("我的收益");
        title_right.setVisibility(View.VISIBLE);
        title_right.setText("收益分析");

        earningsAdapter = new EarningAdapter(sy_recyclew, getActivity(), context);
        earningsAdapter.setData(syTypes);
        earningsAdapter.setOnRVItemClickListener(this);
        // Returns false so the list never scrolls by itself; with nested scrolling also off, the
        // list does not take vertical drags.
        layoutManager = new FullyLinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        sy_recyclew.setHasFixedSize(true);
        sy_recyclew.setNestedScrollingEnabled(false);
        sy_recyclew.setLayoutManager(layoutManager);
        sy_recyclew.setAdapter(earningsAdapter);
    }

    //收益分析
    private void loadEarnings(String channelId) {
        Map<String, String> params = ApiRequests.channelDateParams(channelId, "");
        // 10005 comes back as callbackResult.requestAction, which is how urlRequestEnd routes the
        // reply.
        RequestDispatcher.getInstance().dispatch(context, params, this, 10005, 2, 1);
    }

    //获取平台
    private void loadPlatforms() {
        HashMap<String, String> params = new HashMap<>();
        // Sent with no parameters; the reply is routed by action 10029.
        RequestDispatcher.getInstance().dispatch(context, params, this, 10029, 2, 1);
    }

    @Override
    @OnClick({R.id.load_fail_btn, R.id.sy_tx, R.id.title_right, R.id.title_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sy_tx://提现跳转
                //1.没实名 2.正在审核  没绑定  绑定了
                String isrealName = AppPreferences.getInstance().getString(AppPreferences.PrefKey.ISREALNAME, "");
                String isBankCard = AppPreferences.getInstance().getString(AppPreferences.PrefKey.ISBANKCARD, "");
                if ("1".equals(isrealName)) {
                    ToastUtil.show("您还没有实名,请先实名");
                    startActivity(new Intent(getActivity(), RealnameActivity.class));
                } else if ("2".equals(isrealName)) {
                    ToastUtil.show("您的实名信息正在审核中,请耐心等待");
                } else {
                    // Only an exact 'F' sends the user to card binding. Any other value, empty
                    // included, opens withdrawal for the current channelId.
                    if ("F".equals(isBankCard)) {
                        startActivity(new Intent(getActivity(), BindCardActivity.class));
                    } else {
                        Intent intent = new Intent(getActivity(), WithdrawalActivity.class);
                        intent.putExtra("channel", channelId);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.title_right://收益分析
                if (advUrl == null || "".equals(advUrl)) {
                    showToast(context, "网络好像有点问题，请稍后再试吧");
                } else {
                    Intent intent = new Intent(getActivity(), AdvOpenActivity.class);
                    intent.putExtra("adv_url", advUrl);
                    startActivity(intent);
                }
                break;
            case R.id.title_left://切换平台
                // Empty until a platform reply with entries arrives, so the dialog opens only
                // after that.
                if (platforms.size() != 0) {
                    showPlatformDialog();
                } else {
                    showToast(context, "网络好像有点问题,请稍后再试");
                }
                break;
            case R.id.load_fail_btn://重新加载
                // Retries from the start of the chain, not just the earnings request.
                loadPlatforms();
                break;
        }
    }

    /**
     * Builds a new dialog and adapter over the shared platforms list on each open.
     */
    private void showPlatformDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.list_dialog, null);
        dialogRecyclerView = (RecyclerView) view.findViewById(R.id.dialog_recycle);
        platformAdapter = new PlatformDialogAdapter(dialogRecyclerView, 1);
        platformAdapter.setData(platforms);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());//添加LinearLayoutManager(直线)布局
        dialogRecyclerView.setLayoutManager(manager);
        dialogRecyclerView.setAdapter(platformAdapter);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        platformAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // channelId changes here at once, before the earnings reply arrives. The title
                // text changes only when the reply comes back with data, so a failed load leaves
                // the new id under the old title.
                channelId = platforms.get(position).getChannel_id();
                channelName = platforms.get(position).getChannel_name();
                showLoading(getActivity());
                loadEarnings(channelId);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void urlRequestEnd(CallBackResult callbackResult) {
        // Any reply, successful or not, hides the failure panel shown by urlRequestException.
        load_fail_ll.setVisibility(View.GONE);
        if (callbackResult.requestAction == 10005) {
            //收益情况数据
            if (callbackResult.obj != null) {
                // Null earnings data leaves loaded false, closes the progress dialog and shows the
                // server message.
                loaded = true;
                EarningBean bean = (EarningBean) callbackResult.obj;
                advUrl = bean.getExplain();
                // Uses the name stored when the request was sent, taken from the first platform or
                // the dialog choice.
                title_left.setText(channelName);
                tv_ljsr.setText("¥ " + bean.getProfit());
                sy_zhye.setText("账户余额 ¥ " + bean.getWallet());
                sy_zs.setText("¥ " + bean.getBusines());
                sy_hhr.setText("¥ " + bean.getPartner());
                profit = bean.getProfit();
                wallet = bean.getWallet();
                showSyTypes(bean.getList());
                dismissLoading();
            } else {
                dismissLoading();
                showToast(context, callbackResult.errInfo);
            }
        } else if (callbackResult.requestAction == 10029) {
            if (callbackResult.obj != null) {
                List<SyPlatformBean> list = (List<SyPlatformBean>) callbackResult.obj;
                // The list is replaced, not appended. An empty result leaves the current channel
                // as it was, requests no earnings and closes the progress dialog.
                platforms.clear();
                platforms.addAll(list);
                //加载平台
                if (!platforms.isEmpty()) {
                    // Example: a reply of three platforms selects index 0's id and name and
                    // requests its earnings; the dialog can switch to another later.
                    channelName = platforms.get(0).getChannel_name();
                    channelId = platforms.get(0).getChannel_id();
                    loadEarnings(channelId);
                } else {
                    dismissLoading();
                }
            } else {
                // A null reply leaves the previous platforms in place and only closes the progress
                // dialog.
                dismissLoading();
            }
        }
    }

    private void showSyTypes(List<EarningBean.SyType> list) {
        // A null or empty list keeps the rows already shown, so the adapter is refreshed only when
        // new types arrive.
        if (list != null && list.size() > 0) {
            syTypes.clear();
            syTypes.addAll(list);
            earningsAdapter.setData(syTypes);
            earningsAdapter.notifyDataSetChangedWrapper();
        }
    }

    @Override
    public void urlRequestException(CallBackResult callbackResult) {
        showToast(context, "网络好像有点问题，清稍后再试");
        // Shows the reload button panel; pressing it restarts the chain from the platform request.
        load_fail_ll.setVisibility(View.VISIBLE);
        // Clearing loaded lets the next onHiddenChanged(false) retry from the platform request.
        loaded = false;
        dismissLoading();
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        //跳转到各自的详情页
        Intent intent = new Intent(context, MentorAllowanceActivity.class);
        // The position indexes syTypes, the list behind the adapter, so the row's type and text
        // reach the detail screen together with the current channelId.
        intent.putExtra("type", syTypes.get(position).getType());
        intent.putExtra("name", syTypes.get(position).getText());
        intent.putExtra("channel", channelId);
        context.startActivity(intent);
    }
}
