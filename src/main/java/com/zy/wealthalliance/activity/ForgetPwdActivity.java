/*
 * Password-reset screen where the user enters a phone number, an SMS code and a new password
 * twice. One shared TextWatcher keeps the submit button disabled until every field is long enough.
 * onClick checks that the two passwords match, then sends the reset with the stored CODE_TOKEN.
 * The get-code view requests an SMS and, on success, starts a 60-second countdown. urlRequestEnd
 * separates the reset reply (10023) from the send reply (10017); on a successful reset it removes
 * the token and closes the screen.
 */
package com.zy.wealthalliance.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener, RequestListener {
    @Bind(R.id.reg_username)
    EditText reg_username;
    @Bind(R.id.reg_code)
    EditText reg_code;
    @Bind(R.id.reg_pwd)
    EditText reg_pwd;
    @Bind(R.id.reg_comfirmPwd)
    EditText reg_comfirmPwd;
    @Bind(R.id.reg_sub)
    Button reg_sub;
    @Bind(R.id.register_getCode)
    TextView register_getCode;
    /**
     * Remaining countdown seconds. It is decremented on the timer thread and set back to 60 by the
     * handler when it hits zero.
     */
    private int countdownSeconds = 60;
    /**
     * All four inputs share this one watcher, so it ignores which text changed and re-reads every
     * field on each edit.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String username = reg_username.getText().toString();
            String code = reg_code.getText().toString();
            String pwd = reg_pwd.getText().toString();
            String comfirmPwd = reg_comfirmPwd.getText().toString();

            // Submit is enabled only when the phone has at least 11 characters, the code and each
            // password at least 6, and none is blank after trimming. Example: a phone of 11 spaces
            // passes the length test but trims to empty, so the button stays gray.
            if (username.length() < 11 || code.length() < 6 || pwd.length() < 6 || comfirmPwd.length() < 6 ||
                    TextUtils.isEmpty(username.trim()) || TextUtils.isEmpty(pwd.trim()) || TextUtils.isEmpty(comfirmPwd.trim())
                    || TextUtils.isEmpty(code.trim())
                    ) {
                // Setting both clickable and enabled makes the button neither look nor act
                // tappable. The text color is white in both branches; only the background changes.
                reg_sub.setClickable(false);
                reg_sub.setEnabled(false);
                reg_sub.setTextColor(getResources().getColor(R.color.white));
                reg_sub.setBackgroundResource(R.drawable.bg_btn_gray);
            } else {
                reg_sub.setClickable(true);
                reg_sub.setEnabled(true);
                reg_sub.setTextColor(getResources().getColor(R.color.white));
                reg_sub.setBackgroundResource(R.drawable.btn_bg_theme);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN shifts the window instead of resizing it when the keyboard opens, which keeps
        // the focused input visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.forget_pwd);
        ButterKnife.bind(this);
        // Watchers are attached only after binding. Until the first edit, the button keeps
        // whatever state the layout gives it.
        addTextWatchers();
    }

    private void addTextWatchers() {
        reg_username.addTextChangedListener(inputWatcher);
        reg_code.addTextChangedListener(inputWatcher);
        reg_pwd.addTextChangedListener(inputWatcher);
        reg_comfirmPwd.addTextChangedListener(inputWatcher);
    }

    @Override
    @OnClick({R.id.title_back, R.id.reg_sub, R.id.register_getCode})
    public void onClick(View v) {
        // These inputs are not trimmed, so spaces count toward lengths and are sent exactly as
        // typed.
        String phone = reg_username.getText().toString();
        String vcode = reg_code.getText().toString();
        String pwd = reg_pwd.getText().toString();
        String comfirm = reg_comfirmPwd.getText().toString();

        switch (v.getId()) {
            case R.id.title_back:
                this.finish();
                break;
            case R.id.reg_sub:
                // Length rules come from the watcher that enables the button; this branch adds
                // only the equality check before opening the dialog and sending.
                if (!pwd.equals(comfirm)) {
                    showToast("新密码不一致，请检查");
                } else {
                    showProgressDialog(this);
                    resetPassword(phone, pwd, vcode);
                }
                break;
            case R.id.register_getCode:
                if (phone.length() != 11) {
                    showToast("请输入正确的手机号码");
                } else {
                    showProgressDialog(this);
                    // Re-reads the field instead of using phone; both hold the same untrimmed
                    // text.
                    sendVerifyCode(reg_username.getText().toString());
                }

                break;
            default:
                break;
        }
    }

    private void sendVerifyCode(String phone) {
        // Passes "2" where FaceToFaceOpen passes "1" to the same builder; the reply is matched
        // under action 10017.
        Map<String, String> params = ApiRequests.smsCodeParams(phone, "2");
        RequestDispatcher.getInstance().sendRequest(this, params, "https://sms.example/api/user/getyzm", this, 10017, 0);
    }

    private void resetPassword(String phone, String pwd, String vcode) {
        // The stored CODE_TOKEN, read with an empty default, is sent with the reset. It is removed
        // only after a successful 10023 reply.
        Map<String, String> params = ApiRequests.resetPasswordParams(phone, pwd, vcode, AppPreferences.getInstance().getString(AppPreferences.PrefKey.CODE_TOKEN, ""));
        RequestDispatcher.getInstance().dispatch(this, params, this, 10023, 2, 0);
    }

    /**
     * Same countdown as in FaceToFaceOpen. The view is disabled, and a Timer thread ticking every
     * 1000 ms from 0 ms decrements the counter and posts to a Handler on the calling thread's
     * looper. At zero the handler re-enables the view and restores 60. Only the color restored at
     * the end differs.
     */
    public void startCountdown() {
        register_getCode.setEnabled(false);
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (countdownSeconds > 0) {
                    register_getCode.setText(countdownSeconds + "s后发送");
                    register_getCode.setTextColor(getResources().getColor(R.color.gray_c6));
                } else {
                    register_getCode.setText("获取验证码");
                    register_getCode.setEnabled(true);
                    register_getCode.setTextColor(getResources().getColor(R.color.get_code_nor));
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
                // Cancelling inside the task stops further ticks. Because the first tick runs at 0
                // ms, this happens on the sixtieth run, about 59 seconds in.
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
        if (callBackResult.requestAction == 10023) {
            if (callBackResult.success) {
                showToast("密码重置成功，请使用新密码登录");
                AppPreferences.getInstance().remove(AppPreferences.PrefKey.CODE_TOKEN);
                // The token is cleared before the screen finishes, so it is not sent again with a
                // later request.
                this.finish();
            } else {
                showToast(callBackResult.errInfo);
            }
            // Runs for both outcomes and closes the dialog opened for submit in onClick.
            dismissProgressDialog();
        } else if (callBackResult.requestAction == 10017) {
            if (callBackResult.success) {
                showToast("发送成功");
                startCountdown();
            } else {
                showToast(callBackResult.errInfo);
            }
            dismissProgressDialog();
        }
    }

    @Override
    public void urlRequestAbort(Object obj) {
    }

    @Override
    public void urlRequestException(CallBackResult callBackResult) {
        // Failures of either request land here, so the dialog is closed and a generic message is
        // shown without checking the action.
        dismissProgressDialog();
        showToast("网络异常，请检查后重试");
    }

    @Override
    public void urlRequestStart(Object obj) {

    }

}
