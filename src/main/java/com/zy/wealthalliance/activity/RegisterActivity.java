/*
 * Registration screen for a phone number, SMS code, password and invite code. A shared text
 * watcher enables the submit button only while all four fields pass length checks. The code button
 * first requires the agreement checkbox and an 11-character phone number, then requests an SMS
 * code. Both requests report back through urlRequestEnd, tagged 10017 for the code and 10018 for
 * registration. A sent code starts a 60-second countdown that the Timer thread drives and a
 * Handler shows on the button. A successful registration removes the stored code token and closes
 * the screen.
 */
package com.zy.wealthalliance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.base.BaseActivity;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.callback.ApiRequests;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.callback.RequestDispatcher;
import com.zy.wealthalliance.utils.AppPreferences;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, RequestListener {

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
    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.reg_check)
    CheckBox reg_check;

    /**
     * Seconds left before the code button re-enables. The Timer thread decrements it, and the
     * Handler reads it and resets it to 60 once it reaches 0.
     */
    private int countdown = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window so the focused field stays above the keyboard, instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.register);
        // Must run after setContentView, because the lookups search the inflated layout. initViews
        // then relies on the bound fields.
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        title_name.setText("用户注册");
        // The same watcher is on all four fields, so any edit re-evaluates the whole form.
        reg_username.addTextChangedListener(textWatcher);
        reg_code.addTextChangedListener(textWatcher);
        reg_pwd.addTextChangedListener(textWatcher);
        reg_comfirmPwd.addTextChangedListener(textWatcher);
    }

    /**
     * Field initializers run at construction, so this is already non-null when initViews attaches
     * it from onCreate.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads every field rather than s, because the edit that fired could be in any of the
            // four.
            String phone = reg_username.getText().toString();
            String code = reg_code.getText().toString();
            String pwd = reg_pwd.getText().toString();
            // The reg_comfirmPwd field holds the value sent as the invite code.
            String inviteCode = reg_comfirmPwd.getText().toString();

            // The phone must be exactly 11 characters (the >= 11 and <= 11 pair). The code and
            // password need at least 6, the inviter code at least 5, and none may be blank after
            // trimming. A 10-digit phone keeps the button gray whatever the others hold.
            if (phone.length() >= 11 && code.length() >= 6 && pwd.length() >= 6 && phone.length() <= 11 && inviteCode.length() >= 5
                    && !TextUtils.isEmpty(phone.trim())
                    && !TextUtils.isEmpty(code.trim())
                    && !TextUtils.isEmpty(pwd.trim())
                    && !TextUtils.isEmpty(inviteCode.trim())){
                reg_sub.setClickable(true);
                reg_sub.setEnabled(true);
                reg_sub.setTextColor(getResources().getColor(R.color.white));
                reg_sub.setBackgroundResource(R.drawable.btn_bg_theme);
            }else{
                reg_sub.setClickable(false);
                reg_sub.setEnabled(false);
                // The text colour is white in both branches; only the background shows the state.
                reg_sub.setTextColor(getResources().getColor(R.color.white));
                reg_sub.setBackgroundResource(R.drawable.bg_btn_gray);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    @Override
    @OnClick({R.id.reg_sub, R.id.register_getCode, R.id.title_back,R.id.tv_agreement})
    public void onClick(View view) {

        // Read once here and shared by the submit and code branches.
        String phone = reg_username.getText().toString();
        String code = reg_code.getText().toString();
        String pwd = reg_pwd.getText().toString();
        String inviteCode = reg_comfirmPwd.getText().toString();

        switch (view.getId()) {
            case R.id.reg_sub:
                // Sends the four values as typed, without trimming. The button is only enabled
                // once the watcher's checks pass.
                submitRegister(phone, pwd, code, inviteCode);
                break;
            case R.id.register_getCode:
                // Checks run in order: agreement first, then exact phone length. For example, a
                // 10-digit number with the box ticked gets the phone-number toast and sends no
                // request.
                if(!reg_check.isChecked()){
                    showToast("请先同意用户协议");
                }else if(phone.length()!=11){
                    showToast("请输入正确的手机号码以供注册");
                }else{
                    // This dialog is dismissed in urlRequestEnd for action 10017, or in
                    // urlRequestException.
                    showProgressDialog(this);
                    requestSmsCode(reg_username.getText().toString());
                }
                break;
            case R.id.title_back:
                finish();
                break;

            case R.id.tv_agreement:
                // Opens AdvOpenActivity with the agreement page address in the adv_url extra.
                Intent intent = new Intent(this, AdvOpenActivity.class);
                intent.putExtra("adv_url", "http://www.docs.example/app/public/pdf/cu.html");
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * 请求gte验证码
     */
    private void requestSmsCode(String phone) {
        Map<String, String> params = ApiRequests.smsCodeParams(phone, "1");
        // Action 10017 tags the response, so urlRequestEnd can tell it apart from registration.
        RequestDispatcher.getInstance().sendRequest(this, params, "https://api.example/api/user/getyzm", this, 10017, 0);
    }

    /**
     * 提交注册
     */
    private void submitRegister(String phone, String pwd, String code, String inviteCode) {

        // Adds the code token kept in preferences to the register parameters. urlRequestEnd
        // removes that token once registration succeeds.
        Map<String, String> params = ApiRequests.registerParams(phone, pwd, code, inviteCode,
                AppPreferences.getInstance().getString(AppPreferences.PrefKey.CODE_TOKEN, ""));
        // Action 10018 routes the response to the registration branch of urlRequestEnd. No
        // progress dialog is shown for this request.
        RequestDispatcher.getInstance().dispatch(this, params, this, 10018, 2, 0);
    }

    /**
     * 倒计时60秒 重新获取
     */
    public void startCountdown() {
        // Disabled at once, so the button cannot start a second countdown while this one runs.
        register_getCode.setEnabled(false);
        // The no-argument Handler binds to the Looper of the calling thread. Label updates
        // therefore run there, while the Timer's own thread only posts messages.
        final Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                if (countdown > 0) {
                    register_getCode.setText(countdown + "s后发送");
                    register_getCode.setTextColor(getResources().getColor(R.color.gray_c6));
                } else {
                    register_getCode.setText("获取验证码");
                    register_getCode.setEnabled(true);
                    register_getCode.setTextColor(getResources().getColor(R.color.get_code_nor));
                    countdown = 60;
                }
            }
        };

        // Each call creates its own Timer thread, which ends when cancel runs at countdown 0.
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                // The first run is immediate, so the label first reads "59s后发送". The 60th run
                // brings countdown to 0 and cancels the timer, and its message restores the label
                // and resets countdown to 60.
                countdown--;
                handler.sendEmptyMessage(0);
                if (countdown == 0) {
                    timer.cancel();
                }
            }
        };

        // Zero delay and a one-second period give 60 runs over about 59 seconds.
        timer.schedule(task, 0L, 1000L);
    }

    /**
     * The start, progress and abort callbacks need no work on this screen.
     */
    @Override
    public void urlRequestStart(Object param) {

    }

    @Override
    public void urlRequest(Object param) {

    }

    @Override
    public void urlRequestEnd(CallBackResult result) {
        // Responses are told apart only by requestAction; any other action is ignored here.
        if (result.requestAction == 10018) {
            if (result.success) {
                // The token is removed only on success, so a failed attempt keeps it for a retry.
                AppPreferences.getInstance().remove(AppPreferences.PrefKey.CODE_TOKEN);
                showToast("注册成功，马上登录吧");
                finish();
            } else {
                showToast(result.errInfo);
            }

        } else if (result.requestAction == 10017) {
            if (result.success) {
                showToast("发送成功");
                startCountdown();
            } else {
                showToast(result.errInfo);
            }
            // Dismissed after either outcome of the code request.
            dismissProgressDialog();
        }
    }

    @Override
    public void urlRequestAbort(Object param) {

    }

    @Override
    public void urlRequestException(CallBackResult result) {
        // Covers any failed request from this screen, whatever its action.
        dismissProgressDialog();
        showToast("网络异常，请检查后重试");
    }

}
