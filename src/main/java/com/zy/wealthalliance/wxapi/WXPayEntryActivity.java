/*
 * Receives WeChat's payment result. The activity passes each launching intent to the WeChat SDK,
 * which calls onResp. onResp maps the result code to one of three PAYSTATE strings in
 * AppPreferences and then finishes, leaving another screen to read that value.
 */
package com.zy.wealthalliance.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zy.wealthalliance.utils.AppPreferences;

/**
 * WeChat calls this screen back after a payment. It stores the outcome in PAYSTATE, which
 * SubmitPayActivity.onResume shows, and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is kept so onNewIntent can reuse it when the activity is delivered a new
        // intent while still alive.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the latest callback rather than the one the activity
        // was created with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 0 paid, -2 cancelled by the user, anything else an error.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            AppPreferences.getInstance().putString(AppPreferences.PrefKey.PAYSTATE, "cy_success");
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            AppPreferences.getInstance().putString(AppPreferences.PrefKey.PAYSTATE, "cy_fail");
        } else {
            AppPreferences.getInstance().putString(AppPreferences.PrefKey.PAYSTATE, "cy_error");
        }
        // Finishes right after storing the result, so the user goes back to the screen that
        // started the payment, which reads PAYSTATE.
        finish();
    }
}
