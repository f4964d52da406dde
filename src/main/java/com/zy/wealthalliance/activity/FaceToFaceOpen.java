/*
 * Screen where a phone number and a six-character SMS code are entered and submitted for
 * verification. Tapping the get-code view asks for an SMS, and a successful reply starts a
 * 60-second countdown that disables that view and relabels it each second. Tapping submit sends
 * the phone, the code and the stored CODE_TOKEN. urlRequestEnd tells the two replies apart by
 * their request action numbers: 10017 for sending and 100054 for submitting. Replies and network
 * failures both come back through the RequestListener methods on this same object.
 */
package com.zy.wealthalliance.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.base.BaseActivity;
import com.zy.wealthalliance.callback.ApiRequests;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.callback.RequestDispatcher;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.utils.AppPreferences;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class FaceToFaceOpen extends BaseActivity implements View.OnClickListener, RequestListener {

    @Bind(R.id.face_code)
    EditText face_code;
    @Bind(R.id.face_phone)
    EditText face_phone;
    @Bind(R.id.register_getCode)
    TextView register_getCode;
    /**
     * Seconds left on the resend countdown. The timer thread decrements it, and the UI handler
     * puts it back to 60 once it reaches zero, so the next countdown starts from 60 again.
     */
    private int countdownSeconds = 60;
    @Bind(R.id.title_name)
    TextView title_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.face_to_face);
        // Must follow setContentView, because binding looks views up in the inflated layout;
        // initViews uses title_name, so it must follow binding.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        title_name.setText("推广");
    }


    @Override
    @OnClick({R.id.title_back, R.id.face_submit, R.id.register_getCode})
    public void onClick(View v) {
        // Both inputs are read and trimmed before the switch, even for the back button.
        // Surrounding spaces therefore never count: a 12-character entry with a trailing space
        // trims to 11 and passes the phone check.
        String phone = face_phone.getText().toString().trim();
        String vcode = face_code.getText().toString().trim();

        switch (v.getId()) {
            case R.id.title_back:
                this.finish();
                break;
            case R.id.face_submit:
                // Only lengths are checked here, so any 11-character text passes as a phone and
                // any 6-character text as a code.
                if (phone.length() != 11) {
                    showToast("请输入正确的手机号!");
                } else if (vcode.length() != 6) {
                    showToast("请输入正确的6位验证码!");
                } else {
                    verifyCode(phone, vcode);
                }
                break;
            case R.id.register_getCode:
                if (phone.length() != 11) {
                    showToast("请输入正确的11位手机号码");
                } else {
                    // This dialog is closed in urlRequestEnd for action 10017, or in
                    // urlRequestException if the request fails.
                    showProgressDialog(this);
                    sendVerifyCode(phone);
                }
                break;
            default:
                break;
        }
    }

    private void sendVerifyCode(String phone) {
        // The "1" goes unchanged to smsCodeParams; ForgetPwdActivity passes "2" to the same
        // builder, and both screens handle the reply under action 10017.
        Map<String, String> params = ApiRequests.smsCodeParams(phone, "1");
        RequestDispatcher.getInstance().sendRequest(this, params, "https://sms.example/api/user/getyzm", this, 10017, 0);
    }

    private void verifyCode(String phone, String vcode) {
        // The stored CODE_TOKEN, read with an empty default, goes along with the phone and code.
        // It is removed from preferences only after a successful 100054 reply.
        Map<String, String> params = ApiRequests.smsVerifyParams(phone, vcode, AppPreferences.getInstance().getString(AppPreferences.PrefKey.CODE_TOKEN, ""));
        RequestDispatcher.getInstance().dispatch(this, params, this, 100054, 2, 0);
    }

    /**
     * Runs only after a successful send reply. The view is disabled at once, then a Timer thread
     * ticks every 1000 ms starting at 0 ms. Each tick decrements countdownSeconds and posts an
     * empty message to a Handler bound to the calling thread's looper, and that Handler updates
     * the view.
     */
    public void startCountdown() {
        register_getCode.setEnabled(false);
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Trace: the first tick fires at once and takes 60 to 59, showing 59s. The
                // sixtieth tick, about 59 seconds later, reaches 0, so this else branch re-enables
                // the view and restores 60.
                if (countdownSeconds > 0) {
                    register_getCode.setText(countdownSeconds + "s后发送");
                    register_getCode.setTextColor(getResources().getColor(R.color.gray_c6));
                } else {
                    register_getCode.setText("获取验证码");
                    register_getCode.setEnabled(true);
                    register_getCode.setTextColor(getResources().getColor(R.color.theme_color));
                    countdownSeconds = 60;
                }
            }

        };

        Timer timer = new Timer();
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                countdownSeconds--;
                handler.sendEmptyMessage(0);
                // Cancelling from inside run stops further ticks. The reset to 60 happens
                // afterwards on the handler's thread, so the count seen here is still 0.
                if (countdownSeconds == 0) {
                    timer.cancel();
                }
            }
        };
        timer.schedule(task, 0, 1000);
    }

    @Override
    public void urlRequest(Object obj) {

    }

    @Override
    public void urlRequestEnd(CallBackResult callBackResult) {
        // The submit reply is handled without closing a dialog, because onClick opens none for
        // submit.
        if (callBackResult.requestAction == 100054) {
            if (callBackResult.success) {
                // The token is cleared only on success, so a failed submit can be retried with the
                // same stored token.
                AppPreferences.getInstance().remove(AppPreferences.PrefKey.CODE_TOKEN);
                showToast("已开通成功！");
            }else {
                showToast(callBackResult.errInfo);
            }
        } else if (callBackResult.requestAction == 10017) {
            if (callBackResult.success) {
                showToast("发送成功");
                startCountdown();
            } else {
                showToast(callBackResult.errInfo);
            }
            // Runs for both outcomes of the send request and closes the dialog opened in onClick.
            dismissProgressDialog();
        }
    }

    @Override
    public void urlRequestAbort(Object obj) {

    }

    @Override
    public void urlRequestException(CallBackResult callBackResult) {
        // Failures of either request land here, so the message is generic and the action is not
        // checked.
        dismissProgressDialog();
        showToast("网络异常，请检查后重试");
    }

    @Override
    public void urlRequestStart(Object obj) {

    }
}
