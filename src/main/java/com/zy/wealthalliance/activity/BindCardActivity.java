/*
 * Binds or updates a bank card with three photos: front, back and held. On open it fetches the
 * card on file and fills the form and the photo slots with the stored URLs. Tapping a slot opens
 * the photo picker, and a picked picture replaces that slot's URL with a local path. On submit,
 * after validation, any local path triggers a token request (10026), and uploadNext uploads the
 * pending files one by one before posting the form (10028); with none it posts straight away.
 * Submit stays unclickable until success, or until a failure enables it again.
 */
package com.zy.wealthalliance.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.fastjson.JSONObject;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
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
import com.zy.wealthalliance.utils.image.GlideImageHelper;

import org.json.JSONException;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 绑定/修改银行卡：卡号、开户行、支行、地区，以及银行卡正面、反面、手持三张照片
 */
public class BindCardActivity extends BaseActivity implements View.OnClickListener, RequestListener {

    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.bind_card_num)
    EditText bind_card_num;
    @Bind(R.id.bind_card_bank)
    EditText bind_card_bank;
    @Bind(R.id.bind_card_branch)
    EditText bind_card_branch;
    @Bind(R.id.bind_card_area)
    EditText bind_card_area;
    @Bind(R.id.iv_card_front)
    ImageView iv_card_front;
    @Bind(R.id.iv_card_back)
    ImageView iv_card_back;
    @Bind(R.id.iv_card_held)
    ImageView iv_card_held;
    @Bind(R.id.bind_card_submit)
    Button bind_card_submit;

    /**
     * photoType and mImageView are set together in onClick and read later by photoCallback through
     * setPhoto, so both must name the same slot.
     */
    private int photoType;//0正面，1反面，2手持
    /**
     * Per slot: a picked file not yet uploaded, and the photo's URL (from the card on file or
     * from a finished upload). Picking a new file clears the slot's URL.
     */
    private String[] photoPaths = new String[3];
    private String[] photoUrls = new String[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.bind_card);
        ButterKnife.bind(this);
        title_name.setText("绑定银行卡");
        showProgressDialog(this);
        requestBankCard();
    }

    private void requestBankCard() {
        Map<String, String> params = ApiRequests.tokenOnlyParams();
        RequestDispatcher.getInstance().dispatch(this, params, this, 10035, 2, 0);
    }

    private void requestUploadToken() {
        Map<String, String> params = ApiRequests.tokenOnlyParams();
        // Sent only when a slot holds a local file. The token in the reply goes to uploadNext and
        // is reused for every upload in the chain.
        RequestDispatcher.getInstance().dispatch(this, params, this, 10026, 2, 0);
    }

    /**
     * Called only after every slot has a URL. The arguments pass the held photo before front and
     * back, that is, slots 2, 0 and 1 in that order.
     */
    private void submitBankCard() {
        Map<String, String> params = ApiRequests.bankCardParams(bind_card_num.getText().toString(),
                bind_card_bank.getText().toString(), bind_card_branch.getText().toString(),
                photoUrls[2], photoUrls[0], photoUrls[1], bind_card_area.getText().toString());
        RequestDispatcher.getInstance().dispatch(this, params, this, 10028, 2, 0);
    }

    @Override
    @OnClick({R.id.title_back, R.id.rl_card_front, R.id.rl_card_back, R.id.rl_card_held, R.id.bind_card_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            // All three slots open the same picker with the same photoCallback; only mImageView
            // and photoType differ.
            case R.id.rl_card_front:
                mImageView = iv_card_front;
                photoType = 0;
                showPhotoChoseDialog("选择相册", 1, 0, 0, true, 2, ChoosePicEnum.BOTH.key, photoCallback);
                break;
            case R.id.rl_card_back:
                mImageView = iv_card_back;
                photoType = 1;
                showPhotoChoseDialog("选择相册", 1, 0, 0, true, 2, ChoosePicEnum.BOTH.key, photoCallback);
                break;
            case R.id.rl_card_held:
                mImageView = iv_card_held;
                photoType = 2;
                showPhotoChoseDialog("选择相册", 1, 0, 0, true, 2, ChoosePicEnum.BOTH.key, photoCallback);
                break;
            case R.id.bind_card_submit:
                if (TextUtils.isEmpty(bind_card_num.getText().toString())) {
                    showToast("请输入银行卡号");
                } else if (TextUtils.isEmpty(bind_card_bank.getText().toString())) {
                    showToast("请输入开户银行");
                } else if (TextUtils.isEmpty(bind_card_branch.getText().toString())) {
                    showToast("请输入开户支行");
                } else if (TextUtils.isEmpty(bind_card_area.getText().toString())) {
                    showToast("请输入开户地区");
                } else if (!hasPhoto(0) || !hasPhoto(1) || !hasPhoto(2)) {
                    showToast("您需要先上传银行卡正反面以及手持银行卡照片");
                } else {
                    showProgressDialog(this);
                    bind_card_submit.setClickable(false);
                    // Only newly picked photos are uploaded; with none, the form goes straight out.
                    if (photoPaths[0] != null || photoPaths[1] != null || photoPaths[2] != null) {
                        requestUploadToken();
                    } else {
                        submitBankCard();
                    }
                }
                break;
        }
    }

    private boolean hasPhoto(int type) {
        return photoPaths[type] != null || !TextUtils.isEmpty(photoUrls[type]);
    }

    /**
     * Clearing the URL marks the slot for upload, so a replaced photo is never submitted with its
     * old URL. The preview shows the local file at once.
     */
    private void setPhoto(int type, String path) {
        photoPaths[type] = path;
        photoUrls[type] = null;
        mImageView.setImageURI(Uri.fromFile(new File(path)));
    }

    private GalleryFinal.OnHanlderResultCallback photoCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Only the first picked photo is used; a null or empty list leaves the slot unchanged.
            if (resultList != null && resultList.size() > 0) {
                String path = ImageUtils.processImage(resultList.get(0).getPhotoPath());
                // When processImage returns null there is no usable photo, and the slot keeps what
                // it had.
                if (path == null) {
                    showToast("需要先添加照片哦~~");
                    return;
                }
                setPhoto(photoType, path);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            showToast(errorMsg);
        }
    };

    // 依次上传尚未上传的照片到七牛，全部完成后提交
    private void uploadNext(final String token) {
        // Finds the lowest slot that still holds a local path. With new front and held photos it
        // uploads slot 0, then on success calls itself and uploads slot 2, then finds none and
        // submits.
        int next = -1;
        for (int i = 0; i < photoPaths.length; i++) {
            if (photoPaths[i] != null) {
                next = i;
                break;
            }
        }
        if (next == -1) {
            submitBankCard();
            return;
        }
        final int type = next;
        // A missing file stops the whole chain. Slots already uploaded keep their URLs and are not
        // sent again on a retry.
        if (!new File(photoPaths[type]).exists()) {
            showToast("图片文件不存在");
            dismissProgressDialog();
            bind_card_submit.setClickable(true);
            return;
        }
        // Each file gets a new random key under the user/ prefix instead of reusing one.
        String key = "user/" + AppUtils.generateRandomString(32);
        UploadManager uploadManager = new UploadManager(new Configuration.Builder().zone(AppConfig.uploadZone()).build());
        uploadManager.put(photoPaths[type], key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                // The URL is built from the key returned in the response, not from the local key
                // variable. A failed response or a missing key leaves url null.
                String url = null;
                if (info.isOK()) {
                    try {
                        url = "http://img.photohost.example/" + response.getString("key");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (url != null) {
                    // Clearing the path after storing the URL is what moves the chain on; without
                    // it uploadNext would pick the same slot again and again.
                    photoUrls[type] = url;
                    photoPaths[type] = null;
                    uploadNext(token);
                } else {
                    // Any failed upload ends the chain and makes submit clickable again.
                    dismissProgressDialog();
                    bind_card_submit.setClickable(true);
                    showToast("图片上传失败，请稍后重试");
                }
            }
        }, new UploadOptions(null, null, false, null, null));
    }

    /**
     * Stored URLs fill photoUrls so an unchanged slot passes hasPhoto and is submitted as it is.
     * Only slots with a URL get a preview; the others keep what the layout shows.
     */
    private void showBankCard(JSONObject card) {
        bind_card_num.setText(card.getString("bankCard"));
        bind_card_bank.setText(card.getString("backName"));
        bind_card_branch.setText(card.getString("bankBranch"));
        bind_card_area.setText(card.getString("area"));
        photoUrls[0] = card.getString("bankCardFront");
        photoUrls[1] = card.getString("bankCardBack");
        photoUrls[2] = card.getString("bankCardHeld");
        ImageView[] views = {iv_card_front, iv_card_back, iv_card_held};
        for (int i = 0; i < views.length; i++) {
            if (!TextUtils.isEmpty(photoUrls[i])) {
                GlideImageHelper.display(this, null, photoUrls[i], views[i], R.mipmap.bg_default);
            }
        }
    }

    /**
     * Each reply is routed by the action code its request was sent with. The progress dialog stays
     * open from the token reply until the uploads end.
     */
    @Override
    public void urlRequestEnd(CallBackResult result) {
        if (result.requestAction == 10035) {//查看已绑定的银行卡
            dismissProgressDialog();
            if (result.obj != null) {
                showBankCard(JSONObject.parseObject(result.obj.toString()));
            } else {
                showToast(result.errInfo);
            }
        } else if (result.requestAction == 10026) {//获取七牛Token
            // The dialog is not dismissed here because uploadNext continues the same submit. It
            // closes only when the chain fails or the final reply arrives.
            if (result.obj != null) {
                uploadNext(JSONObject.parseObject(result.obj.toString()).getString("token"));
            } else {
                dismissProgressDialog();
                bind_card_submit.setClickable(true);
                showToast("上传失败，请稍后重试！");
            }
        } else if (result.requestAction == 10028) {//提交银行卡
            dismissProgressDialog();
            if (result.success) {
                // Records locally, under the ISBANKCARD key, that a card is bound, before the
                // screen closes.
                AppPreferences.getInstance().putString(AppPreferences.PrefKey.ISBANKCARD, "T");
                showToast("银行卡绑定成功");
                finish();
            } else {
                showToast(result.errInfo);
                bind_card_submit.setClickable(true);
            }
        }
    }

    @Override
    public void urlRequestException(CallBackResult result) {
        dismissProgressDialog();
        // Any failure other than the initial load counts as a failed submit, which covers both the
        // token request and the form post.
        if (result.requestAction == 10035) {
            showToast("加载失败，请稍后重试");
        } else {
            showToast("提交失败，请稍后重试！");
            bind_card_submit.setClickable(true);
        }
    }
}
