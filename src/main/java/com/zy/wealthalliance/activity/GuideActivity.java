/*
 * Launch screen that shows a five-second skip countdown while it fetches a remote app
 * configuration. loadAppConfig requests the main config under action 10064; a failed reply or a
 * network error goes to urlRequestException. That method tries the backup under 10065 and, if the
 * backup also fails, only shows a toast. A successful reply stores the state, ad URL and share
 * text, sets configLoaded and calls jumpToNext right away. jumpToNext picks the next screen from
 * manageAppState, the guide flag and the login flag. CountdownHandler and jumpToNext share
 * countdownHandler, and its pending ticks are removed once the screen moves on.
 */
package com.zy.wealthalliance.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zy.wealthalliance.R;
import com.zy.wealthalliance.callback.ApiRequests;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.callback.RequestDispatcher;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.utils.AppPreferences;
import com.zy.wealthalliance.utils.AppUtils;
import com.zy.wealthalliance.utils.ToastUtil;

import java.util.Map;

public class GuideActivity extends Activity implements RequestListener {

    @Bind(R.id.start_tv)
    TextView start_tv;
    /**
     * The message what value used for every countdown tick.
     */
    private final int initialFlag = 1;
    /**
     * Stays 3 until config arrives; jumpToNext treats only 1 specially, so any other value leads
     * to the ad screen.
     */
    private int manageAppState = 3;
    private boolean configLoaded = false;
    /**
     * Seconds shown on the skip label, counted down from 5 by CountdownHandler.
     */
    private int skipCountdown = 5;
    private CountdownHandler countdownHandler = null;
    String cloudFunction;
    String backgroundFunction;
    String adUrl;
    String adUrlBackup;
    String shareContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When a launcher intent starts a copy that is not the task root, that copy finishes at
        // once instead of showing a second splash on top.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        setContentView(R.layout.native_loading);
        ButterKnife.bind(this);
        start_tv.setText("跳过 " + skipCountdown + " s");

        // Both values are read through AppUtils.getMetaData under these keys; backgroundFunction
        // is sent as the app id of the main config request.
        cloudFunction = AppUtils.getMetaData(getApplicationContext(), "CLOUD_FUNCTION");
        backgroundFunction = AppUtils.getMetaData(getApplicationContext(), "BACKGROUND_FUNCTION");

        loadAppConfig();

        countdownHandler = new CountdownHandler();
        // The first tick is posted 1 second out, so the label shows 5 and then 4 a second later.
        if (countdownHandler != null) {
            countdownHandler.sendEmptyMessageDelayed(initialFlag, 1000);
        }
    }

    // 备用配置请求，在主配置请求出错时调用
    private void loadFunctionConfig() {
        Map<String, String> params = ApiRequests.appIdParams("YOUR_APP_ID");
        RequestDispatcher.getInstance().sendRequest(this, params, "https://config-backup.example/index.php/Admin/interface/get", this, 10065, 1);
    }

    private void loadAppConfig() {
        Map<String, String> params = ApiRequests.appIdParams(backgroundFunction);
        RequestDispatcher.getInstance().sendRequest(this, params, "https://config.example/index.php/Admin/interface/get", this, 10064, 1);
    }

    @Override
    public void urlRequestStart(Object callBackResult) {
    }

    @Override
    public void urlRequest(Object callBackResult) {

    }

    @Override
    public void urlRequestEnd(CallBackResult callBackResult) {
        // Main and backup replies go through the same path.
        if (callBackResult.requestAction == 10064 || callBackResult.requestAction == 10065) {
            if (callBackResult.success) {
                JSONObject config = JSON.parseObject(callBackResult.obj.toString());
                // manage_app_state arrives as a string and is parsed to an int, which decides the
                // next screen in jumpToNext.
                manageAppState = Integer.parseInt(config.getString("manage_app_state"));

                configLoaded = true;

                adUrl = config.getString("manage_app_url1");
                adUrlBackup = config.getString("manage_app_url2");
                shareContent = config.getString("manage_app_share");

                // Navigation starts as soon as the config is in, without waiting for the countdown
                // to end.
                jumpToNext();

                start_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToNext();
                    }
                });
            } else {
                // A config service that answers with a failure is treated as one that cannot be reached.
                urlRequestException(callBackResult);
            }
        }
    }

    @Override
    public void urlRequestAbort(Object callBackResult) {

    }

    @Override
    public void urlRequestException(CallBackResult callBackResult) {
        if (callBackResult.requestAction == 10064) {
            // A main-request failure falls back to the backup once. A backup failure only shows a
            // toast, so once the countdown reaches 0 the screen stays put.
            loadFunctionConfig();
        } else if (callBackResult.requestAction == 10065) {
            ToastUtil.show(getApplicationContext(), "网络好像有点问题,请检查！");
        }
    }


    @SuppressLint("HandlerLeak")
    private class CountdownHandler extends Handler {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final int what = msg.what;
            // Trace: ticks at 1 s to 5 s take skipCountdown from 5 to 0 and update the label. The
            // tick at 6 s finds 0 and either jumps, if configLoaded, or stops posting.
            if (what == initialFlag) {
                if (skipCountdown != 0) {
                    skipCountdown--;
                    start_tv.setText("跳过 " + skipCountdown + " s");
                    if (countdownHandler != null) {
                        countdownHandler.sendEmptyMessageDelayed(initialFlag, 1000);
                    }
                } else {
                    if (configLoaded) {
                        jumpToNext();
                    } else {
                        if (countdownHandler != null) {
                            // No tick remains queued after this and nothing restarts the
                            // countdown, so a later successful config reply navigates by itself
                            // through jumpToNext.
                            countdownHandler.removeMessages(initialFlag);
                        }
                    }
                }
            }
        }
    }

    //处理跳转问题
    private void jumpToNext() {

        // Clearing pending ticks first keeps CountdownHandler from calling jumpToNext again after
        // this navigation.
        if (countdownHandler != null) {
            countdownHandler.removeMessages(initialFlag);
        }
        // shouldShowGuide takes this class's name as its key. When it returns true, state 1 opens
        // Guide1Activity and any other state opens the ad screen with the fetched URL and share
        // text.
        boolean shouldGuide = AppUtils.shouldShowGuide(GuideActivity.this, getClass().getName());
        if (shouldGuide) {
            if (manageAppState == 1) {
                startActivity(new Intent(GuideActivity.this, Guide1Activity.class));
            } else {
                Intent intent = new Intent(this, AdvOpenActivity.class);
                intent.putExtra("adv_url", adUrl);
                intent.putExtra("shareContent", shareContent);
                startActivity(intent);
            }
        } else {
            // Without the guide, state 1 goes straight to MainActivity or LoginActivity based on
            // the stored login flag, and any other state opens the ad screen.
            if (manageAppState == 1) {
                if (AppPreferences.getInstance().getBoolean(AppPreferences.PrefKey.LOGINSTATE, false)) {
                    startActivity(new Intent(GuideActivity.this, MainActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                    finish();
                }
            } else {
                Intent intent = new Intent(this, AdvOpenActivity.class);
                intent.putExtra("adv_url", adUrl);
                intent.putExtra("shareContent", shareContent);
                startActivity(intent);
            }
        }
        // Finishing in every branch means back never returns to this splash.
        finish();
    }
}
