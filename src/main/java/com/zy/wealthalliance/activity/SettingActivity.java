/*
 * Shows the signed-in user's settings screen, with name, referrer and avatar read from stored
 * preferences, and rows that open other screens, dial the referrer, log out or change the avatar.
 * Changing the avatar is a chain of asynchronous steps that share the fields imagePath,
 * uploadToken and avatarUrl. A picked image is checked on disk, and an upload token is requested
 * unless one is already cached. The file is then sent to Qiniu storage, and the resulting address
 * is posted back to the server. Network replies arrive in urlRequestEnd and are told apart by the
 * request action code given at dispatch.
 */
package com.zy.wealthalliance.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.GalleryFinal;

import com.qiniu.android.storage.UploadManager;
import com.zy.wealthalliance.R;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.base.AppConfig;
import com.zy.wealthalliance.base.BaseActivity;
import com.zy.wealthalliance.bean.enums.ChoosePicEnum;
import com.zy.wealthalliance.callback.ApiRequests;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.callback.RequestDispatcher;
import com.zy.wealthalliance.utils.AppPreferences;
import com.zy.wealthalliance.utils.AppUtils;
import com.zy.wealthalliance.utils.ImageUtils;
import com.zy.wealthalliance.utils.LogUtils;
import com.zy.wealthalliance.utils.image.GlideImageHelper;
import com.zy.wealthalliance.utils.image.RoundedCornersTransform;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener,RequestListener {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout-fullscreen lets the content draw under the status bar, and light-status-bar asks
        // for dark status icons over a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.setting);
        // bind must run after setContentView so the views exist, and before loadUserInfo, which
        // writes into the bound fields.
        ButterKnife.bind(this);
        loadUserInfo();
    }
    @Bind(R.id.iv_face)
    ImageView iv_face;
    @Bind(R.id.tv_nick)
    TextView tv_nick;
    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.tv_tj)
    TextView tv_tj;

    /**
     * Each value falls back to an empty string when its preference is unset. The avatar is drawn
     * here with a corner value of 5, while the refresh after a successful change uses 15.
     */
    private void loadUserInfo() {
        title_name.setText("设置");
        tv_nick.setText(AppPreferences.getInstance().getString(AppPreferences.PrefKey.USER_NAMR, ""));
        tv_tj.setText(AppPreferences.getInstance().getString(AppPreferences.PrefKey.TJ_USER, ""));
        String url = AppPreferences.getInstance().getString(AppPreferences.PrefKey.AVATAR,"");
        GlideImageHelper.display(this, new RoundedCornersTransform(this, 5), url , iv_face, R.mipmap.bg_default);
    }

    /**
     * Each id listed here has a case in the switch; a new clickable row needs both an entry in
     * this list and a case.
     */
    @OnClick({R.id.setting_loginOut,R.id.rl_authentication, R.id.rl_changeCard, R.id.rl_changePwd, R.id.rl_face, R.id.title_back,R.id.rl_tj,R.id.rl_txjl})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.rl_tj:
                dialTjUser();
                break;
            //退出登录
            case R.id.setting_loginOut:
                AppUtils.logout(this);
                break;
            case R.id.rl_authentication:
                startActivity(new Intent(this,RealnameActivity.class));
                break;
            case R.id.rl_changeCard:
                startActivity(new Intent(this,BindCardActivity.class));
                break;
            case R.id.rl_txjl:
                startActivity(new Intent(this,WithdrawalRecordActivity.class));
                break;
            case R.id.rl_changePwd:
                startActivity(new Intent(this,ChangePwdActivity.class));
                break;
            case R.id.rl_face:
                // Opens image selection with photoChoseCallback as the receiver of the picked
                // photos; the other arguments are handed to the base activity's dialog.
                showPhotoChoseDialog("选择相册", 1, 0, 0, true, 2, ChoosePicEnum.BOTH.key, photoChoseCallback);
                break;
        }
    }

    /**
     * Opens the dialer prefilled with the stored referrer number instead of placing the call, so
     * no call permission is needed. An unset preference gives a bare tel: URI.
     */
    private void dialTjUser() {
        Intent intent=new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:"+AppPreferences.getInstance().getString(AppPreferences.PrefKey.TJ_USERNUM, "")));
        startActivity(intent);
    }

    /**
     * Sends the new avatar address to the server under action code 10042. The reply lands in
     * urlRequestEnd, which stores avatarUrl, so avatarUrl must be set before this call.
     */
    private void updateAvatar(String fileName) {

        Map<String, String> urlMap = ApiRequests.urlParams(fileName);
        RequestDispatcher.getInstance().dispatch(this,
                urlMap,
                this,
                10042,
                2,
                0);

    }

    /**
     * Cached upload token. An empty value means none has been fetched yet; once set, it is reused
     * for later avatar changes while this activity lives.
     */
    String uploadToken = "";



    private String imagePath;
    private String avatarUrl = "";
    /**
     * Receives photos picked in the gallery. The first photo's path is processed into imagePath,
     * and once the file is confirmed to exist, the flow either fetches a token (action 10026) or
     * uploads at once with the cached one.
     */
    private GalleryFinal.OnHanlderResultCallback photoChoseCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                imagePath = ImageUtils.processImage(resultList.get(0).getPhotoPath());
                if (imagePath == null) {
                    showToast("需要先添加照片哦~~");
                    dismissProgressDialog();
                    return;
                } else {
                    File file = new File(imagePath);
                    if (!file.exists()) {
                        showToast("图片文件不存在");
                        return;
                    }
                }
                // The dialog is shown only after the file checks pass, so the early returns above
                // leave no open dialog behind.
                showProgressDialog(SettingActivity.this);

                if (TextUtils.isEmpty(uploadToken)) {
                    Map<String, String> fieldMap = ApiRequests.tokenOnlyParams();
                    RequestDispatcher.getInstance().dispatch(SettingActivity.this,
                            fieldMap,
                            SettingActivity.this,
                            10026,
                            2,
                            0);
                } else {
                    uploadAvatar(uploadToken);
                }

            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            showToast(errorMsg);
        }
    };

    /**
     * Same flow as photoChoseCallback, with the image path passed in as picPath. select false is
     * treated as no photo chosen.
     */
    @Override
    public void update(boolean select, String picPath) {
        if (select) {
            imagePath = picPath;
            if (imagePath == null) {
                showToast("需要先添加照片哦~~");
                dismissProgressDialog();
                return;
            } else {
                File file = new File(imagePath);
                if (!file.exists()) {
                    showToast("图片文件不存在");
                    return;
                }
            }
            showProgressDialog(SettingActivity.this);

            if ("".equals(uploadToken)) {
                Map<String, String> fieldMap = ApiRequests.tokenOnlyParams();
                RequestDispatcher.getInstance().dispatch(SettingActivity.this,
                        fieldMap,
                        SettingActivity.this,
                        10026,
                        2,
                        0);
            } else {
                uploadAvatar(uploadToken);
            }
        } else {
            showToast("需要先添加照片哦~~");
            dismissProgressDialog();
        }
    }

    @Override
    public void urlRequestStart(Object requestAction) {

    }

    @Override
    public void urlRequestEnd(CallBackResult result) {
        // Token reply: result.obj holds JSON whose token field becomes the cached uploadToken. A
        // null obj ends the flow with a toast and closes the dialog.
        if (result.requestAction == 10026) {
            if (result.obj != null) {
                // The file is checked again because it may have been removed while the token
                // request was pending.
                File file = new File(imagePath);
                if (!file.exists()) {
                    showToast("图片文件不存在");
                    dismissProgressDialog();
                    return;
                }
                uploadToken = com.alibaba.fastjson.JSONObject.parseObject(result.obj.toString()).getString("token");
                uploadAvatar(uploadToken);
                LogUtils.log("获取七牛Token成功", "");
            } else {
                dismissProgressDialog();
                showToast("获取七牛Token失败");
            }
        } else if (result.requestAction == 10042) {
            // Update reply: the dialog closes whatever the outcome. On success the new avatar is
            // shown, saved under AVATAR, and both status preferences are reset to "0".
            dismissProgressDialog();
            if (result.success) {
                GlideImageHelper.display(this, new RoundedCornersTransform(this, 15), avatarUrl, iv_face, R.mipmap.bg_default);
                AppPreferences.getInstance().putString(AppPreferences.PrefKey.AVATARSTATUS, "0");
                AppPreferences.getInstance().putString(AppPreferences.PrefKey.AVATARSTATUS1, "0");
                AppPreferences.getInstance().putString(AppPreferences.PrefKey.AVATAR, avatarUrl);
                showToast("修改成功");
            } else {
                showToast(result.errInfo);
            }
        }
    }

    /**
     * Builds a new upload manager for the zone from AppConfig on each call. The object key is
     * "avatar/" plus 32 random characters, so each upload normally lands under a new name instead
     * of replacing the previous file.
     */
    private void uploadAvatar(String token) {
        UploadManager uploadManager = new UploadManager(new com.qiniu.android.storage.Configuration.Builder().zone(AppConfig.uploadZone()).build());
        uploadManager.put(imagePath,
                "avatar/" + AppUtils.generateRandomString(32),
                token,
                new com.qiniu.android.storage.UpCompletionHandler() {
                    @Override
                    public void complete(String key, com.qiniu.android.http.ResponseInfo info, JSONObject response) {
                        // On success the key from the JSON response is appended to the fixed image
                        // host prefix to form avatarUrl, which is then posted to the server.
                        if (info.isOK()) {
                            try {
                                String fileName = response.getString("key");
                                LogUtils.log(
                                        "QiniuUpload", "上传图片成功，图片地址：http://img.example/" + fileName);
                                avatarUrl = "http://img.example/" + fileName;
                                updateAvatar(avatarUrl);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            showToast("图片上传失败");
                            dismissProgressDialog();
                        }
                    }
                },
                new com.qiniu.android.storage.UploadOptions(null, null, false, null, null));
    }

    @Override
    public void urlRequest(Object requestAction) {

    }

    @Override
    public void urlRequestException(CallBackResult result) {
        // A transport failure in either the token or the update request closes the dialog and
        // shows the same network toast. uploadToken keeps whatever value it had before.
        dismissProgressDialog();
        showToast("网络好像有点问题，请检查网络后重试");
    }

    @Override
    public void urlRequestAbort(Object requestAction) {

    }

}
