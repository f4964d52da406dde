/*
 * Shows the user's "me" tab. Profile, wallet and verification values come from AppPreferences;
 * there is also a scrolling notice bar, a statistics panel shown on request, and entries that open
 * other screens. onCreateView inflates and binds the views, then requests notices, whose answer
 * reaches urlRequestEnd and fills the marquee. Profile text is refreshed each time the fragment
 * becomes visible, and the avatar on each resume. Tapping me_jycx sends a second request, whose
 * result bindDemand writes into the panel; every tap first hides that panel, and after unbinding
 * the callbacks use a null demand_ll to drop late answers.
 */
package com.zy.wealthalliance.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.activity.BindCardActivity;
import com.zy.wealthalliance.activity.CollectionActivity;
import com.zy.wealthalliance.activity.DemandDetailActivity;
import com.zy.wealthalliance.activity.EarningsActivity;
import com.zy.wealthalliance.activity.MessageActivity;
import com.zy.wealthalliance.activity.MyMachine;
import com.zy.wealthalliance.activity.MyMerchantsActivity;
import com.zy.wealthalliance.activity.MyOrderActivity;
import com.zy.wealthalliance.activity.MyParnterActivity;
import com.zy.wealthalliance.activity.RealnameActivity;
import com.zy.wealthalliance.activity.SettingActivity;
import com.zy.wealthalliance.activity.WithdrawalActivity;
import com.zy.wealthalliance.base.BaseFragment;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.bean.DeMandBean;
import com.zy.wealthalliance.bean.MessageBean;
import com.zy.wealthalliance.callback.ApiRequests;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.callback.RequestDispatcher;
import com.zy.wealthalliance.utils.AppPreferences;
import com.zy.wealthalliance.utils.ToastUtil;
import com.zy.wealthalliance.utils.image.AvatarLoadListener;
import com.zy.wealthalliance.utils.image.GlideImageHelper;
import com.zy.wealthalliance.view.MarqueeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own click listener and request listener, so one onClick and one pair of
 * callbacks serve every view and both requests, told apart by view id and by requestAction.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener,RequestListener {
    /**
     * Set to the host activity in onCreateView before requestSysInfo uses it, and then used for
     * intents, toasts and requests.
     */
    private Context context;
    @Bind(R.id.me_xxtz)
    MarqueeView me_xxtz;//消息通知栏
    @Bind(R.id.index_name)
    TextView indexName;//用户名
    @Bind(R.id.index_tel)
    TextView indexTel;//用户电话
    @Bind(R.id.index_tjr)
    TextView indexTjr;//推荐码
    @Bind(R.id.me_ktx_num)
    TextView meKtxNum;//可提现金额
    @Bind(R.id.me_zsr_num)
    TextView meZsrNum;//总收益
    @Bind(R.id.me_jycx)
    TextView me_jycx;//交易查询
    @Bind(R.id.index_sm)
    TextView index_sm;//是否实名
    @Bind(R.id.me_face)
    ImageView me_face;

    //我的需求

    @Bind(R.id.demand_gr_jh_zr)
    TextView demandGrJhZr;
    /**
     * The panel fields from here down are filled only by bindDemand, so until a me_jycx request
     * succeeds they show whatever the layout defines.
     */
    @Bind(R.id.demand_gr_jh_dy)
    TextView demandGrJhDy;
    @Bind(R.id.demand_gr_jh_lj)
    TextView demandGrJhLj;
    @Bind(R.id.demand_td_jh_zr)
    TextView demandTdJhZr;
    @Bind(R.id.demand_td_jh_dy)
    TextView demandTdJhDy;
    @Bind(R.id.demand_td_jh_lj)
    TextView demandTdJhLj;
    @Bind(R.id.demand_gr_jyl_zrvalue)
    TextView demandGrJylZrvalue;
    @Bind(R.id.demand_gr_jyl_dyvalue)
    TextView demandGrJylDyvalue;
    @Bind(R.id.demand_td_jyl_zrvalue)
    TextView demandTdJylZrvalue;
    @Bind(R.id.demand_td_jyl_dyvalue)
    TextView demandTdJylDyvalue;
    /**
     * The container of the demand panel. It is hidden on every tap and shown again once a 10058
     * answer carries data.
     */
    @Bind(R.id.demand_ll)
    LinearLayout demand_ll;
    @Bind(R.id.demand_gr_jybs_dyvalue)
    TextView demandGrJybsDyvalue;
    @Bind(R.id.demand_gr_jybslj)
    TextView demandGrJybslj;
    @Bind(R.id.demand_td_jybs_zrvalue)
    TextView demandTdJybsZrvalue;
    @Bind(R.id.demand_td_jybslj)
    TextView demandTdJybslj;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent leaves the view unattached, and the fragment system
        // attaches the returned view itself.
        View view = inflater.inflate(R.layout.main_me,null);
        // Binding has to happen before requestSysInfo, so that me_xxtz already exists when the
        // answer arrives.
        ButterKnife.bind(this, view);
        context = getActivity();
        requestSysInfo();
        return view;
    }

    private void showUserInfo(){
        // Every preference read falls back to "-/-", so before any value is stored this line reads
        // "￥ -/-".
        meKtxNum.setText("￥ "+ AppPreferences.getInstance().getString(AppPreferences.PrefKey.profitWallet,"-/-"));
        meZsrNum.setText("￥ "+ AppPreferences.getInstance().getString(AppPreferences.PrefKey.profitSum,"-/-"));
        // Worked example: a stored 12345678901 is shown as "123****8901  合伙人", while the
        // 3-character default "-/-" is too short for masking and shows unchanged.
        String tel = AppPreferences.getInstance().getString(AppPreferences.PrefKey.USER_TEL,"-/-");
        // mask the middle digits of an 11-digit number, show anything shorter as is
        String telActual = tel.length() >= 11 ? tel.substring(0,3)+"****"+tel.substring(7,11) : tel;
        indexName.setText(AppPreferences.getInstance().getString(AppPreferences.PrefKey.USER_NAMR,"-/-"));
        indexTel.setText(telActual+"  合伙人");
        indexTjr.setText("推荐码  "+AppPreferences.getInstance().getString(AppPreferences.PrefKey.USER_CODE,"-/-"));
        // ISREALNAME
        String isRealName = AppPreferences.getInstance().getString(AppPreferences.PrefKey.ISREALNAME, "");
        // Only "3" (verified) and "2" (under review) have their own labels; an empty value or any
        // other value shows the not-verified label.
        if ("3".equals(isRealName)) {
            index_sm.setText("已实名");
        } else if ("2".equals(isRealName)) {
            index_sm.setText("审核中");
        } else {
            index_sm.setText("未实名");
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Running on every resume means a newly stored AVATAR value shows as soon as this fragment
        // resumes.
        loadAvatar();
    }

    @Override
    public void onVisibilityChanged(boolean hidden) {
        super.onVisibilityChanged(hidden);
        // Refreshing on each show picks up wallet and profile values that were stored while the
        // tab was hidden.
        if (!hidden){ showUserInfo();}
    }

    private void loadAvatar(){
        // The stored AVATAR value, possibly empty, is passed to GlideImageHelper together with
        // me_face and R.mipmap.ic_default.
        GlideImageHelper.display(getActivity(), new AvatarLoadListener(context), AppPreferences.getInstance()
                        .getString(AppPreferences.PrefKey.AVATAR, ""),
                me_face, R.mipmap.ic_default);
    }

    @Override
    @OnClick({R.id.index_tz,R.id.me_dd,R.id.me_message,R.id.me_szmx, R.id.me_lxtjr, R.id.me_tx, R.id.me_hhr, R.id.me_kf, R.id.me_jj, R.id.me_sh, R.id.setting,R.id.me_jycx,R.id.demand_ll})
    public void onClick(View view) {
        // This runs for every bound id before the switch, so any tap closes the panel. A repeated
        // me_jycx tap reopens it only after its new answer arrives.
        demand_ll.setVisibility(View.GONE);
        switch (view.getId()) {

            case R.id.me_szmx://收支明细
                startActivity(new Intent(context, EarningsActivity.class));
                break;
            case R.id.me_lxtjr:
               startActivity(new Intent(context, CollectionActivity.class));
                break;
            case R.id.me_tx://提现
                // Withdrawal is gated in this order: ISREALNAME "1" opens real-name entry, "2"
                // only shows a waiting toast, and ISBANKCARD "F" opens card binding. Any other
                // combination, empty values included, goes straight to WithdrawalActivity.
                String isReal = AppPreferences.getInstance().getString(AppPreferences.PrefKey.ISREALNAME, "");
                String isCard = AppPreferences.getInstance().getString(AppPreferences.PrefKey.ISBANKCARD, "");
                if ("1".equals(isReal)) {
                    ToastUtil.show("您还没有实名,请先实名");
                    startActivity(new Intent(context, RealnameActivity.class));
                    return;
                }
                if ("2".equals(isReal)) {
                    ToastUtil.show("您的实名信息正在审核中,请耐心等待");
                    return;
                }
                if ("F".equals(isCard)) {
                    startActivity(new Intent(context, BindCardActivity.class));
                    return;
                }
                Intent intent = new Intent(context, WithdrawalActivity.class);
                intent.putExtra("channel", "2");
                startActivity(intent);
                break;
            case R.id.me_hhr://合伙人
                startActivity(new Intent(context, MyParnterActivity.class));
                break;

            case R.id.me_kf:
                // The chat URI is opened only when isQqInstalled finds the package, because
                // startActivity throws ActivityNotFoundException when no app handles an intent.
                if (isQqInstalled(context)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.
                            parse("mqqwpa://im/chat?chat_type=wpa&uin=100000001&version=1")));
                } else {
                    Toast.makeText(context, "请安装QQ客户端", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.me_jj:
                startActivity(new Intent(context, MyMachine.class));
                break;
            case R.id.me_sh:
                startActivity(new Intent(context, MyMerchantsActivity.class));
                break;
            case R.id.me_dd:
                startActivity(new Intent(context, MyOrderActivity.class));
                break;
            case R.id.setting:
                startActivity(new Intent(context, SettingActivity.class));
                break;
            case R.id.me_message:
                startActivity(new Intent(context, MessageActivity.class));
                break;
            case R.id.me_jycx:
                // The loading indicator shown here is dismissed by either callback for request
                // 10058, whether it succeeds or fails.
                showLoading(context);
                requestDemandInfo();
                break;
            case R.id.demand_ll:  //查询我的需求
                startActivity(new Intent(context, DemandDetailActivity.class));
                break;
            // Opens the same MessageActivity as the me_message entry.
            case R.id.index_tz:
                startActivity(new Intent(context, MessageActivity.class));
                break;
        }
    }

    /**
     * 判断 用户是否安装QQ客户端
     */
    public static boolean isQqInstalled(Context context) {
        // Scans every installed package for an exact name match, and a null list counts as not
        // installed.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                String pn = installedPackages.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }


    private void requestSysInfo() {
        // Requests the "sys" notices, and action code 10021 tags the answer so urlRequestEnd can
        // route it to showNotices.
        Map<String,String> params = ApiRequests.typeIndexParams("sys",1);
        RequestDispatcher.getInstance().dispatch(context,params,this,10021,
                2,1);
    }
    private void requestDemandInfo() {
        // Only the token is sent. Code 10058 is the tag that both urlRequestEnd and
        // urlRequestException match on.
        Map<String,String> params = ApiRequests.tokenOnlyParams();
        RequestDispatcher.getInstance().dispatch(context,params,this,10058,
                2,1);
    }

    @Override
    public void urlRequestEnd(CallBackResult result) {
        // An answer that arrives once onDestroyView has unbound the views (the screen is gone) is dropped.
        if (demand_ll == null){
            return;
        }
        // Each branch casts result.obj to the bean for its action. A null obj leaves the views
        // unchanged, although for 10058 the loading indicator is still dismissed.
        if (result.requestAction == 10021){
            if (result.obj != null){
                MessageBean msg = (MessageBean) result.obj;
                showNotices(msg.getList());
            }
        }
        else if (result.requestAction == 10058){
            dismissLoading();
            if (result.obj != null){
                demand_ll.setVisibility(View.VISIBLE);
                DeMandBean demand = (DeMandBean) result.obj;
                bindDemand(demand);
            }
        }
    }

    /**
     * A missing or empty list passes null rather than an empty list to setTextList; otherwise the
     * titles are passed in item order.
     */
    private void showNotices(List<MessageBean.MessageItemBean> items){
        List<String> notices = null;
        if (items != null && items.size() > 0){
            notices = new ArrayList<>();
            for (MessageBean.MessageItemBean b : items){
                notices.add(b.getTitle());
            }
        }
        me_xxtz.setTextList(notices);
    }

    @Override
    public void urlRequestException(CallBackResult result) {
        // Only failures of the demand request produce a toast, and a failed notice request leaves
        // the marquee as it was. The null check skips the toast once the views are unbound.
        if (result.requestAction == 10058 && demand_ll != null){
            dismissLoading();
            ToastUtil.show("网络加载失败,请点击重试！");
        }
    }

    /**
     * Copies each value from the bean into its TextView. Only the two cumulative trade counts get
     * a prefix, so a value of 12 shows as "累计：12", and all other values are set as they come.
     */
    private void bindDemand(DeMandBean bean){

        demandGrJhZr.setText(bean.getMylastnum());
        demandGrJhDy.setText(bean.getMymonthnum());
        demandGrJhLj.setText(bean.getMynum());

        demandTdJhZr.setText(bean.getGrouplastnum());
        demandTdJhDy.setText(bean.getGroupmonthnum());
        demandTdJhLj.setText(bean.getGroupnum());

        demandGrJylZrvalue.setText(bean.getMylasttrademoney());
        demandGrJylDyvalue.setText(bean.getMytrademoney());
        demandTdJylZrvalue.setText(bean.getGrouplasttrademoney());
        demandTdJylDyvalue.setText(bean.getGrouptrademoney());

        demandGrJybsDyvalue.setText(bean.getMymonthtradenum());
        demandGrJybslj.setText("累计："+bean.getMysumtradenum());
        demandTdJybsZrvalue.setText(bean.getGroupmonthtradenum());
        demandTdJybslj.setText("累计："+bean.getGroupsumtradenum());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and the demand_ll null checks in both request callbacks
        // rely on that.
        ButterKnife.unbind(this);
    }
}
