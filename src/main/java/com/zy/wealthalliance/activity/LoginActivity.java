/*
 * Signs a user in with an 11-character phone number and a password. A shared text watcher enables
 * the submit button only while both fields pass length and blank checks. The submit click checks
 * again, shows a progress dialog and dispatches request 10020. On a non-null result, urlRequestEnd
 * parses the JSON, stores the profile fields and token in AppPreferences, sets the login flag,
 * registers the user id as a push alias and opens MainActivity. A tap on the eye area toggles the
 * password between masked and plain text, and every request exception closes the dialog and shows
 * the load-failure string.
 */
package com.zy.wealthalliance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.zy.wealthalliance.R;
import com.zy.wealthalliance.base.BaseActivity;
import com.zy.wealthalliance.callback.ApiRequests;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.callback.RequestDispatcher;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.utils.AppPreferences;

import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener, RequestListener {

    @Bind(R.id.login_username)
    EditText login_username;
    @Bind(R.id.login_pwd)
    EditText login_psd;
    @Bind(R.id.login_sub)
    Button login_sub;
    @Bind(R.id.log_pwd_img)
    ImageView log_pwd_img;

    /**
     * True while the password shows as plain text. It starts false to match the hidden icon set in
     * initViews and flips on each log_pwd_rl tap.
     */
    private Boolean passwordVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //软键盘弹起输入框不会被键盘遮挡
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.login);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // Starts with the hidden icon so the icon agrees with passwordVisible being false.
        log_pwd_img.setImageDrawable(getResources().getDrawable(R.drawable.psd_hide));
        // Both fields share one watcher, so an edit in either one re-checks both against the
        // button rules.
        login_username.addTextChangedListener(textWatcher);
        login_psd.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Both fields are read fresh instead of using charSequence, because the watcher cannot
            // tell which field changed.
            String username = login_username.getText().toString();
            String password = login_psd.getText().toString();
            // Example: an 11-character username with a 5-character password fails the length-6
            // floor and the button stays gray; typing a sixth character enables it. A username of
            // 11 spaces passes the length test but trims to empty, so it stays disabled.
            if (username.length() != 11 || password.length() < 6 || TextUtils.isEmpty(username.trim()) || TextUtils.isEmpty(password.trim())) {
                login_sub.setClickable(false);
                login_sub.setEnabled(false);
                // The text stays white in both states, and only the background drawable and the
                // enabled flag change.
                login_sub.setTextColor(getResources().getColor(R.color.white));
                login_sub.setBackgroundResource(R.drawable.bg_btn_gray);
            } else {
                login_sub.setClickable(true);
                login_sub.setEnabled(true);
                login_sub.setTextColor(getResources().getColor(R.color.white));
                login_sub.setBackgroundResource(R.drawable.btn_bg_theme);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    @OnClick({R.id.login_register, R.id.login_sub, R.id.login_forget, R.id.log_pwd_rl})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_register:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.login_forget:
                startActivity(new Intent(LoginActivity.this, ForgetPwdActivity.class));
                break;
            case R.id.login_sub:
                // The click check is looser than the watcher: the username needs 11 characters and
                // the password only needs to be non-empty.
                if (!"".equals(login_username.getText().toString()) && login_username.getText().length() == 11) {
                    if (!"".equals(login_psd.getText().toString())) {
                        // The dialog is shown before dispatch. It is closed in urlRequestEnd for
                        // action 10020 or in urlRequestException.
                        showProgressDialog(this);
                        login(login_username.getText().toString(), login_psd.getText().toString());
                        hintKeyboard();
                    } else {
                        showToast("密码不能为空");
                    }
                } else {
                    showToast("请填写正确的手机号码");
                }
                break;
            case R.id.log_pwd_rl:
                // Both branches swap the icon, the transformation and the flag together, which
                // keeps the icon matching what the field shows.
                if (!passwordVisible) {
                    log_pwd_img.setImageDrawable(getResources().getDrawable(R.drawable.psd_show));
                    login_psd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());        //显示密码
                    login_psd.setSelection(login_psd.getText().toString().length()); //将光标移至文字末尾
                    passwordVisible = !passwordVisible;
                } else {
                    log_pwd_img.setImageDrawable(getResources().getDrawable(R.drawable.psd_hide));
                    login_psd.setTransformationMethod(PasswordTransformationMethod.getInstance());           //隐藏密码
                    login_psd.setSelection(login_psd.getText().toString().length());
                    passwordVisible = !passwordVisible;
                }
                break;
        }
    }

    /**
     * 登陆
     */
    private void login(String username, String password) {
        // The raw field texts are sent as read at click time, with no trimming.
        Map<String, String> params = ApiRequests.passwordLoginParams(username, password);
        // 10020 must match the requestAction checked in urlRequestEnd.
        RequestDispatcher.getInstance().dispatch(this, params, this, 10020, 2, 1);
    }

    @Override
    public void urlRequest(Object o) {

    }

    @Override
    public void urlRequestEnd(CallBackResult result) {
        // Results for any other requestAction are ignored here, dialog included.
        if (result.requestAction == 10020) {
            // The dialog closes before obj is checked, so it closes on both the success path and
            // the error-message path.
            dismissProgressDialog();
            if (result.obj != null) {
                // result.obj's string form is parsed as a JSON object. A key missing from it
                // yields null, except is_real and is_bank, which the + "" turns into the text
                // "null".
                JSONObject jsonObject = JSONObject.parseObject(result.obj.toString());
                // The login flag is set to true whenever obj is non-null, before any profile field
                // is written.
                AppPreferences.getInstance().putBoolean(AppPreferences.PrefKey.LOGINSTATE, true);
                AppPreferences.getInstance().putString(AppPreferences.PrefKey.ISREALNAME, jsonObject.getString("is_real") + "");                      //是否实名
                AppPreferences.getInstance().putString(AppPreferences.PrefKey.ISBANKCARD, jsonObject.getString("is_bank") + "");                      //是否绑定银行卡
                AppPreferences.getInstance().putString(AppPreferences.PrefKey.USER_CODE, jsonObject.getString("code"));                                      //用户码（邀请码）
                AppPreferences.getInstance().putString(AppPreferences.PrefKey.AVATAR, jsonObject.getString("avatar"));                      //用户头像URL
                AppPreferences.getInstance().putString(AppPreferences.PrefKey.TJ_USER, jsonObject.getString("inviter"));                      //推荐人名字
                AppPreferences.getInstance().putString(AppPreferences.PrefKey.TJ_USERNUM, jsonObject.getString("inviterphone"));                      //推荐人手机号
                AppPreferences.getInstance().putString(AppPreferences.PrefKey.USER_NAMR, jsonObject.getString("name"));                                      //用户名字
                AppPreferences.getInstance().putString(AppPreferences.PrefKey.USER_TOKEN, jsonObject.getString("api_token"));                      //通信密钥
                // The stored phone number comes from the trimmed username field, not from the
                // response.
                AppPreferences.getInstance().putString(AppPreferences.PrefKey.USER_TEL, login_username.getText().toString().trim());                      //用户电话号码
                AppPreferences.getInstance().putString(AppPreferences.PrefKey.ISHIDDEN, jsonObject.getString("is_hidden"));                      //是否隐藏
                showToast("登录成功");

                // The alias is the response id under type "userID". The callback does nothing with
                // the result, so a failed registration does not stop the move to MainActivity.
                PushAgent mPushAgent = PushAgent.getInstance(LoginActivity.this);
                // 以用户ID作为推送别名
                mPushAgent.addAlias(jsonObject.getString("id"), "userID", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                    }
                });
                // Finishing after the start takes the login screen off the back stack, so back
                // from MainActivity does not return here.
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
            } else {
                showToast(result.errInfo);
            }
        }
    }

    @Override
    public void urlRequestException(CallBackResult result) {
        // Runs for every request exception, whatever its requestAction.
        dismissProgressDialog();
        // The same load_fail string is shown whatever caused the failure.
        showToast(getResources().getString(R.string.load_fail));
    }

    @Override
    public void urlRequestAbort(Object o) {

    }

    @Override
    public void urlRequestStart(Object o) {

    }
}
