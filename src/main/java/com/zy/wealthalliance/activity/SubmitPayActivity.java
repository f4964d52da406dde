/*
 * Shows an order's number and amount, lets the user pick Alipay or WeChat Pay, asks the server for
 * payment parameters and passes them to the chosen SDK. onClick sends the request through
 * RequestDispatcher. urlRequestEnd then either sends a WeChat PayReq or starts payWithAlipay on a
 * worker thread, whose result returns through payHandler on the main thread. Either path shows a
 * status text and opens MyOrderActivity two seconds later. WeChat results are not handled by a
 * callback here; they are read back in onResume from the PAYSTATE preference.
 */
package com.zy.wealthalliance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zy.wealthalliance.R;
import com.zy.wealthalliance.base.BaseActivity;
import com.zy.wealthalliance.bean.PayResult;
import com.zy.wealthalliance.callback.ApiRequests;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.callback.RequestDispatcher;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.utils.AppPreferences;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SubmitPayActivity extends BaseActivity implements View.OnClickListener, RequestListener {
    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.submit_pay_orderNo)
    TextView submit_pay_orderNo;
    @Bind(R.id.submit_pay_money)
    TextView submit_pay_money;
    @Bind(R.id.pay_alipay)
    RadioButton pay_alipay;
    @Bind(R.id.pay_wechat)
    RadioButton pay_wechat;
    @Bind(R.id.submitPay_status)
    TextView submitPay_status;
    @Bind(R.id.title_back)
    LinearLayout title_back;
    @Bind(R.id.submitPay_status_rl)
    RelativeLayout submitPay_status_rl;

    /**
     * Both come from the launching Intent's "orderNo" and "money" extras. money must parse as a
     * float when submit is tapped.
     */
    String orderNo;
    String money;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays the content out behind the status bar and asks for dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.submit_pay);
        // Must run before showOrderInfo, which writes to the bound views.
        ButterKnife.bind(this);
        orderNo=getIntent().getStringExtra("orderNo");
        money=getIntent().getStringExtra("money");
        showOrderInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any non-empty PAYSTATE locks the back button and schedules the redirect, including the
        // "cy" marker written before opening WeChat. Only cy_success, cy_error and cy_fail also
        // show a status text. onResume also runs right after onCreate, so a value still stored
        // when the screen opens redirects at once.
        String payState= AppPreferences.getInstance().getString(AppPreferences.PrefKey.PAYSTATE,"");
        if (!"".equals(payState)) {
            title_back.setClickable(false);
            if ("cy_success".equals(payState)) {
                submitPay_status_rl.setVisibility(View.VISIBLE);
                submitPay_status.setText("付款成功");
            } else if ("cy_error".equals(payState)) {
                submitPay_status_rl.setVisibility(View.VISIBLE);
                submitPay_status.setText("付款错误");
            } else if ("cy_fail".equals(payState)) {
                submitPay_status_rl.setVisibility(View.VISIBLE);
                submitPay_status.setText("付款失败");
            }
            // After 2000 ms this opens MyOrderActivity, removes PAYSTATE so a later resume does
            // not repeat the redirect, and finishes this screen. It runs on the Timer's own
            // thread.
            TimerTask task = new TimerTask(){
                public void run() {
                    startActivity(new Intent(SubmitPayActivity.this, MyOrderActivity.class));
                    AppPreferences.getInstance().remove(AppPreferences.PrefKey.PAYSTATE);
                    //移除状态
                    finish();
                }
            };
            Timer timer = new Timer();
            timer.schedule(task, 2000);
        }
    }

    private void showOrderInfo(){
        title_name.setText("确认付款");
        submit_pay_orderNo.setText(orderNo);
        // For example, money "12.5" is shown as ¥12.5. WeChat is the preselected method.
        submit_pay_money.setText("¥"+money);
        pay_wechat.setChecked(true);
    }
    @Override
    @OnClick({R.id.title_back,R.id.submit_pay_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                startActivity(new Intent(this, MyOrderActivity.class));
                finish();
                break;
            case R.id.submit_pay_btn:
                showProgressDialog(this);
                // The amount is truncated to whole units before sending. For example, "12.5"
                // parses to 12.5f, (int) gives 12, and "12" is sent. An Alipay selection sends
                // payType "3"; anything else sends "2".
                float amount = Float.parseFloat(money);
                if(pay_alipay.isChecked()){
                    requestPay(""+(int)amount,orderNo,"3");
                }else {
                    requestPay(""+(int)amount,orderNo,"2");
                }
                break;
        }
    }

    private void requestPay(String orderPrice,String orderCode,String payType){
        Map<String, String> params = ApiRequests.orderTypeParams(orderPrice,orderCode,payType);
        // The answer comes back through urlRequestEnd or urlRequestException, matched by the
        // action code 10033.
        RequestDispatcher.getInstance().dispatch(this, params,this,10033,2,
                1);
    }
    @Override
    public void urlRequest(Object obj) {

    }

    @Override
    public void urlRequestEnd(CallBackResult callBackResult) {
        // Only responses tagged 10033 are handled here. Either outcome dismisses the progress
        // dialog opened in onClick. The data is parsed as a JSON object whose fields depend on the
        // method: partnerid, prepayid, noncestr, timestamp and sign for WeChat, or an order string
        // under "str" for Alipay.
        if (callBackResult.requestAction == 10033) {
            dismissProgressDialog();
            if (callBackResult.success) {
                JSONObject dataObject = JSONObject.parseObject(callBackResult.obj.toString());
                // Reads the radio state when the response arrives, not when the request was sent.
                if(pay_wechat.isChecked()){//微信支付
                    IWXAPI api= WXAPIFactory.createWXAPI(this,null);
                    api.registerApp("YOUR_WECHAT_APP_ID");
                    PayReq request = new PayReq();
                    request.appId = "YOUR_WECHAT_APP_ID";
                    request.partnerId =dataObject.getString("partnerid");
                    request.prepayId = dataObject.getString("prepayid");
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = dataObject.getString("noncestr");
                    request.timeStamp = dataObject.getString("timestamp");
                    request.sign = dataObject.getString("sign");
                    api.sendReq(request);
                    // Removing before putting guarantees onResume later finds a non-empty value,
                    // whatever was stored before.
                    AppPreferences.getInstance().remove(AppPreferences.PrefKey.PAYSTATE);
                    AppPreferences.getInstance().putString(AppPreferences.PrefKey.PAYSTATE,"cy");//在进入微信支付前存一个变量，用于判断微信支付情况
                }else {//支付宝支付
                    payWithAlipay(dataObject.getString("str"));
                }
            }else{
                showToast(callBackResult.errInfo);
            }
        }
    }

    @Override
    public void urlRequestException(CallBackResult callBackResult) {
        // Dismisses the dialog on a request exception so the screen is not left blocked.
        dismissProgressDialog();
    }

    @Override
    public void urlRequestAbort(Object obj) {

    }

    /**
     * payV2 blocks until Alipay returns, so it runs on a new thread. Its result map is sent to
     * payHandler because views may only be changed on the main thread.
     */
    public void payWithAlipay(final String orderInfo){   // 订单信息
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(SubmitPayActivity.this);
                Map<String,String> result = alipay.payV2(orderInfo,true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Built during activity construction, so the Handler is tied to the main looper and
     * handleMessage may touch views.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // Any status other than "9000" shows the failure text.
                    String resultStatus = payResult.getResultStatus();
                    title_back.setClickable(false);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        submitPay_status_rl.setVisibility(View.VISIBLE);
                        submitPay_status.setText("付款成功");
                    } else {
                        submitPay_status_rl.setVisibility(View.VISIBLE);
                        submitPay_status.setText("付款失败");
                    }
                }
            }
            // Unlike the task in onResume, this one leaves PAYSTATE untouched. It is scheduled for
            // every message, not only SDK_PAY_FLAG.
            TimerTask task = new TimerTask(){
                public void run() {
                    startActivity(new Intent(SubmitPayActivity.this, MyOrderActivity.class));
                    finish();
                }
            };
            Timer timer = new Timer();
            timer.schedule(task, 2000);
        }
    };
}
