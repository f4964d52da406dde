/*
 * Runs a real-name verification screen. On open it either hides the status panel, when preferences
 * already hold "1", or shows a loading animation and asks the server for the current status.
 * Submitting checks the name, an 18-character id number and three chosen photos. It then requests
 * an upload token, uploads the front, back and handheld photos one after another to Qiniu storage,
 * and finally sends the name, the number and the three photo URLs. Every server answer returns
 * through urlRequestEnd or urlRequestException, which branch on the request action code.
 * photoType, the photo paths, the URLs and uploadCount are shared by the click handler, the photo
 * callbacks and the upload chain.
 */
package com.zy.wealthalliance.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;

import com.qiniu.android.storage.UploadManager;
import com.zy.wealthalliance.R;
import com.zy.wealthalliance.base.AppConfig;
import com.zy.wealthalliance.base.BaseActivity;
import com.zy.wealthalliance.bean.enums.ChoosePicEnum;
import com.zy.wealthalliance.callback.ApiRequests;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.callback.RequestDispatcher;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.utils.AppPreferences;
import com.zy.wealthalliance.utils.AppUtils;
import com.zy.wealthalliance.utils.ImageUtils;
import com.zy.wealthalliance.utils.LogUtils;
import com.zy.wealthalliance.view.LoadingView;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RealnameActivity extends BaseActivity implements View.OnClickListener, RequestListener {
    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.tv_positive_id)
    TextView tv_positive_id;
    @Bind(R.id.tv_negative_id)
    TextView tv_negative_id;
    @Bind(R.id.iv_positive_id)
    ImageView iv_positive_id;
    @Bind(R.id.iv_negative_id)
    ImageView iv_negative_id;
    @Bind(R.id.iv_sc_id)
    ImageView iv_sc_id;
    @Bind(R.id.tv_sc_id)
    TextView tv_sc_id;
    @Bind(R.id.real_name_submit)
    Button real_name_submit;
    @Bind(R.id.real_name_name)
    EditText real_name_name;
    @Bind(R.id.real_name_num)
    EditText real_name_num;
    @Bind(R.id.certification_status)
    LinearLayout certification_status;
    @Bind(R.id.auth_status_img)
    ImageView auth_status_img;
    @Bind(R.id.auth_status_tv)
    TextView auth_status_tv;
    @Bind(R.id.auth_name)
    TextView auth_name;
    @Bind(R.id.auth_id)
    TextView auth_id;

    private int photoType;//1表示正面，2表示反面，3表示手持
    /**
     * The three paths are filled by the photo callbacks, and submit proceeds only when all three
     * are non-empty.
     */
    private String positivePhotoPath;
    private String negativePhotoPath;
    private String handheldPhotoPath;
    private boolean positiveUploaded;
    private boolean negativeUploaded;
    private boolean handheldUploaded;
    /**
     * Each URL is set when its upload completes and is read by submitRealnameInfo.
     */
    private String positiveUrl;
    private String negativeUrl;
    private String handheldUrl;
    @Bind(R.id.mentor_allowance_content)
    LinearLayout mentor_allowance_content;
    @Bind(R.id.load_fail_ll)
    LinearLayout load_fail_ll;
    /**
     * Created only when the stored state is not "1".
     */
    LoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets content draw under the status bar and asks for dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.real_name);
        // Binding has to happen before checkRealnameState, which writes to the bound views.
        ButterKnife.bind(this);
        checkRealnameState();
    }

    // 查看本地是否已认证
    private void checkRealnameState() {
        title_name.setText("实名认证");
        // Only "1" hides the status panel and skips the server query; any other value, including
        // the "" default, starts the fetch.
        String isRealName = AppPreferences.getInstance().getString(AppPreferences.PrefKey.ISREALNAME, "");
        if("1".equals(isRealName)){
            certification_status.setVisibility(View.GONE);
        }else{
            mentor_allowance_content.setVisibility(View.VISIBLE);
            loadingView = new LoadingView((ViewGroup) findViewById(R.id.mentor_allowance_content), this,
                    new int[]{R.mipmap.gif_loading1,R.mipmap.gif_loading2,R.mipmap.gif_loading3,R.mipmap.gif_loading4,R.mipmap.gif_loading5,
                            R.mipmap.gif_loading6,R.mipmap.gif_loading7,R.mipmap.gif_loading8,R.mipmap.gif_loading9,R.mipmap.gif_loading10,
                            R.mipmap.gif_loading11,R.mipmap.gif_loading12,R.mipmap.gif_loading13,R.mipmap.gif_loading14,R.mipmap.gif_loading15,
                            R.mipmap.gif_loading16,R.mipmap.gif_loading17,R.mipmap.gif_loading18,R.mipmap.gif_loading19,R.mipmap.gif_loading20,
                            R.mipmap.gif_loading21,R.mipmap.gif_loading22,R.mipmap.gif_loading23,R.mipmap.gif_loading24,R.mipmap.gif_loading25,
                            R.mipmap.gif_loading26,R.mipmap.gif_loading27,R.mipmap.gif_loading28,R.mipmap.gif_loading29,R.mipmap.gif_loading30});
            loadingView.show();
            fetchRealnameStatus();//查询实名认证状态
        }
    }
    /**
     * Also used by the retry button. The answer comes back under action 10056 in urlRequestEnd or
     * urlRequestException.
     */
    private void fetchRealnameStatus() {
        Map<String, String> params = ApiRequests.tokenOnlyParams();
        RequestDispatcher.getInstance().dispatch(this, params, this, 10056, 2, 1);
    }
    @Override
    @OnClick({R.id.title_back, R.id.rl_positive_id, R.id.rl_negative_id, R.id.rl_sc_id, R.id.real_name_submit,R.id.load_fail_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.load_fail_btn:
                fetchRealnameStatus();
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.real_name_submit:
                // The checks run in a fixed order: name, then an id number of exactly 18
                // characters (its content is not checked further), then all three photos. The
                // first check that fails shows its toast and stops the submit.
                if (TextUtils.isEmpty(real_name_name.getText().toString())) {
                    showToast("请先输入实名名字");
                } else if (TextUtils.isEmpty(real_name_num.getText().toString()) || real_name_num.getText().toString().length()!= 18) {
                    showToast("请输入正确的实名身份证号码");
                } else if (TextUtils.isEmpty(positivePhotoPath) || TextUtils.isEmpty(negativePhotoPath) || TextUtils.isEmpty(handheldPhotoPath)) {
                    showToast("您需要先上传正反面身份证以及手持身份证照片");
                } else {
                    // The progress dialog shown here is dismissed on the failure paths or when the
                    // final submit answer arrives.
                    showProgressDialog(RealnameActivity.this);
                    requestUploadToken();
                    // Stays blocked until a failure path re-enables it: a missing token, a
                    // failed photo upload, a rejected submit or a request exception.
                    real_name_submit.setClickable(false);
                }
                break;
            case R.id.rl_positive_id:
                mImageView = iv_positive_id;
                // photoType tells photoCallback and update which of the three slots the chosen
                // picture belongs to, so it must be set before the picker opens.
                photoType = 1;
                showPhotoChoseDialog("选择相册", 1, 0, 0, true, 2, ChoosePicEnum.BOTH.key,photoCallback);
                break;
            case R.id.rl_negative_id:
                mImageView = iv_negative_id;
                photoType = 2;
                showPhotoChoseDialog("选择相册", 1, 0, 0, true, 2, ChoosePicEnum.BOTH.key,photoCallback);
                break;
            case R.id.rl_sc_id:
                mImageView = iv_sc_id;
                photoType = 3;
                showPhotoChoseDialog("选择相册", 1, 0, 0, true, 2, ChoosePicEnum.BOTH.key,photoCallback);
                break;
        }
    }

    /**
     * The answer is handled under 10026 in urlRequestEnd, which starts the upload chain with the
     * returned token.
     */
    private void requestUploadToken() {
        Map<String, String> params = ApiRequests.tokenOnlyParams();
        RequestDispatcher.getInstance().dispatch(this, params, this, 10026, 2, 0);
    }

    // 提交实名认证信息
    private void submitRealnameInfo() {
        Map<String, String> params = ApiRequests.identityParams(real_name_name.getText().toString(),
                real_name_num.getText().toString(), handheldUrl, positiveUrl, negativeUrl);
        RequestDispatcher.getInstance().dispatch(this, params, this, 10027, 2, 0);
    }

    @Override
    public void update(boolean select, String picPath) {
        if (select) {
            if (photoType == 1) {
                positivePhotoPath = picPath;
                tv_positive_id.setBackgroundResource(R.drawable.bg_trans_white);
            } else if (photoType == 2) {
                negativePhotoPath = picPath;
                tv_negative_id.setBackgroundResource(R.drawable.bg_trans_white);
            } else if (photoType == 3) {
                handheldPhotoPath = picPath;
                tv_sc_id.setBackgroundResource(R.drawable.bg_trans_white);
            }
        } else {
            showToast("需要先添加照片哦~~");
            dismissProgressDialog();
        }
    }

    /**
     * Only the first picked photo is used. It is passed through ImageUtils.processImage, and the
     * returned path is both stored and shown in the slot's image view. A null result list changes
     * nothing.
     */
    private GalleryFinal.OnHanlderResultCallback photoCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<cn.finalteam.galleryfinal.model.PhotoInfo> resultList) {
            if (resultList != null) {
                if (photoType == 1) {
                    positivePhotoPath = ImageUtils.processImage(resultList.get(0).getPhotoPath());
                    iv_positive_id.setImageURI(Uri.fromFile(new File(positivePhotoPath)));
                } else if (photoType == 2) {
                    negativePhotoPath = ImageUtils.processImage(resultList.get(0).getPhotoPath());
                    iv_negative_id.setImageURI(Uri.fromFile(new File(negativePhotoPath)));
                } else if (photoType == 3) {
                    handheldPhotoPath = ImageUtils.processImage(resultList.get(0).getPhotoPath());
                    iv_sc_id.setImageURI(Uri.fromFile(new File(handheldPhotoPath)));
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            showToast(errorMsg);
        }
    };
    /**
     * Reset to 0 each time a token answer starts a new chain.
     */
    int uploadCount = 0;
    // 上传图片到七牛，type：1正面 2反面 3手持，依次上传
    private void uploadImage(final String token, final String filePath, final int type) {
        // A missing file ends the chain at that step. The later photos are not uploaded and submit
        // is enabled again.
        File file = new File(filePath);
        if (!file.exists()) {
            showToast("图片文件不存在");
            dismissProgressDialog();
            real_name_submit.setClickable(true);
            return;
        }

        // Each upload gets a fresh object name: "user/" followed by 32 random characters from
        // AppUtils.
        String key = "user/" + AppUtils.generateRandomString(32);

        // A new UploadManager is built for each photo, with its zone taken from AppConfig.
        UploadManager uploadManager = new UploadManager(new com.qiniu.android.storage.Configuration.Builder().zone(AppConfig.uploadZone()).build());
        uploadManager.put(filePath, key, token, new com.qiniu.android.storage.UpCompletionHandler() {
            @Override
            public void complete(String key, com.qiniu.android.http.ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    String url = null;
                    try {
                        // The public URL is a fixed host followed by the key from the response. If
                        // the response has no "key", the JSONException is printed and url stays
                        // null.
                        url = "http://img.photohost.example/" + response.getString("key");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (type == 1) {
                        positiveUploaded = true;
                        positiveUrl = url;
                        // After the front photo, the back photo upload is posted 500 ms later with
                        // the same token. The back photo then posts the handheld one the same way,
                        // so the order is 1, then 2, then 3.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                uploadImage(token,negativePhotoPath,2);
                            }
                        },500);
                    } else if (type == 2) {
                        negativeUploaded = true;
                        negativeUrl = url;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                uploadImage(token,handheldPhotoPath,3);
                            }
                        },500);
                    } else {
                        // Any type other than 1 or 2 lands here and ends the chain without
                        // scheduling another upload.
                        handheldUploaded = true;
                        handheldUrl = url;
                    }

                    LogUtils.info("QiniuUpload", "上传图片成功，图片地址："+ url);
                } else {
                    // On failure the slot's flag is cleared, the dialog closes, submit is enabled
                    // again, and the return skips the counter, so the chain stops at this photo.
                    Log.e("aaa", info.toString());
                    if (type == 1) {
                        positiveUploaded = false;
                    } else if (type == 2) {
                        negativeUploaded = false;
                    } else {
                        handheldUploaded = false;
                    }
                    dismissProgressDialog();
                    showToast("图片上传失败，请稍后重试");
                    real_name_submit.setClickable(true);
                    return;
                }
                // Counts every successful upload; a failed one ends the chain above. The form is
                // submitted once the count reaches 3.
                uploadCount++;
                if (uploadCount>=3) {
                    submitRealnameInfo();
                }
            }
        }, new com.qiniu.android.storage.UploadOptions(null, null, false, null, null));

    }

    @Override
    public void urlRequest(Object call) {

    }

    @Override
    public void urlRequestStart(Object call) {

    }

    @Override
    public void urlRequestEnd(CallBackResult result) {
        if (result.requestAction == 10026) {//获取七牛Token
            // Without a result object no upload starts; the toast is shown and submit is enabled
            // again.
            if (result.obj != null) {
                LogUtils.debug("获取七牛Token成功", result.obj.toString());
                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(result.obj.toString());
                String token = jsonObject.getString("token");
                showProgressDialog(RealnameActivity.this);
                // Each submit counts its own three uploads.
                uploadCount = 0;
                uploadImage(token, positivePhotoPath, 1);
            } else {
                showToast("上传失败，请稍后重试！");
                real_name_submit.setClickable(true);
            }
        }else if (result.requestAction == 10027) {//提交实名认证
            // On success the entered name is stored, ISREALNAME is set to "3" and USERNAME_STATUS
            // to "1", and the screen closes. Because "3" is not "1", the next visit still queries
            // the server for the status.
            dismissProgressDialog();
            if (result.success) {
                showToast("上传成功！");
                AppPreferences.getInstance().putString(AppPreferences.PrefKey.USER_NAMR, real_name_name.getText().toString());
                AppPreferences.getInstance().putString(AppPreferences.PrefKey.ISREALNAME, "3");
                AppPreferences.getInstance().putString(AppPreferences.PrefKey.USERNAME_STATUS, "1");
                finish();
            } else {
                showToast(result.errInfo);
                real_name_submit.setClickable(true);
            }
        }else if (result.requestAction == 10056 && result.obj == null) {
            // An answer without data fails as a request exception does: the retry panel shows.
            urlRequestException(result);
            // The toast shows the server's error text after the retry panel is shown.
            showToast(result.errInfo);
        }else if (result.requestAction == 10056) {//查看是否已经实名认证
            // Because the null-data case is handled by the branch above, result.obj is non-null by
            // the time this branch parses it.
            mentor_allowance_content.setVisibility(View.GONE);
            load_fail_ll.setVisibility(View.GONE);
            certification_status.setVisibility(View.VISIBLE);
            dismissProgressDialog();
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(result.obj.toString());
            String is_real = jsonObject.getString("is_real");
            // An is_real of "2" shows the waiting image and text, and "3" shows the completed
            // ones. Any other value keeps the layout's defaults, but is still stored in
            // preferences as received.
            if("2".equals(is_real)){
                auth_status_img.setImageResource(R.drawable.auth_wait);
                auth_status_tv.setText("实名认证待审核");
            }else if("3".equals(is_real)){
                auth_status_img.setImageResource(R.drawable.auth_success);
                auth_status_tv.setText("您已完成实名认证");
            }
            auth_name.setText(jsonObject.getString("name"));
            auth_id.setText(jsonObject.getString("idcard"));
            AppPreferences.getInstance().putString(AppPreferences.PrefKey.ISREALNAME, is_real);
        }
    }
    @Override
    public void urlRequestAbort(Object call) {}
    @Override
    public void urlRequestException(CallBackResult result) {
        // A failed status query hides the loading panel and shows the retry panel. Any other
        // failing action closes the progress dialog and shows the upload-failure toast. In every
        // case submit becomes clickable again.
        if(result.requestAction == 10056){
            mentor_allowance_content.setVisibility(View.GONE);
            load_fail_ll.setVisibility(View.VISIBLE);
        }else{
            dismissProgressDialog();
            showToast("上传失败，请稍后重试！");
        }
        real_name_submit.setClickable(true);
    }

}
