/*
 * Lets the user view and edit a delivery address. onCreate binds the views and at once fetches the
 * saved consignee name, phone and address, showing a progress dialog until the reply comes. The
 * save click checks the three fields and sends them. Both requests go through RequestDispatcher
 * with this activity as listener, and replies come back to urlRequestEnd or urlRequestException,
 * told apart by requestAction (10030 to load, 10031 to save). The save button cannot be clicked
 * while a save is pending and is enabled again on any failure.
 */
package com.zy.wealthalliance.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.zy.wealthalliance.R;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.base.BaseActivity;
import com.zy.wealthalliance.callback.ApiRequests;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.callback.RequestDispatcher;

import java.util.Map;

/**
 * 收货地址：显示已保存的收货人、电话、地址，修改后保存
 */
public class AddressActivity extends BaseActivity implements View.OnClickListener, RequestListener {

    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.address_name)
    EditText address_name;
    @Bind(R.id.address_phone)
    EditText address_phone;
    @Bind(R.id.address_detail)
    EditText address_detail;
    @Bind(R.id.address_save)
    Button address_save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.address);
        // Binding must follow setContentView and come before any use of the annotated fields
        // below.
        ButterKnife.bind(this);
        title_name.setText("收货地址");
        showProgressDialog(this);
        requestAddress();
    }

    private void requestAddress() {
        Map<String, String> params = ApiRequests.tokenOnlyParams();
        // The action code comes back in CallBackResult.requestAction, and the callbacks rely on it
        // to tell the load reply from the save reply.
        RequestDispatcher.getInstance().dispatch(this, params, this, 10030, 2, 0);
    }

    private void saveAddress(String name, String phone, String address) {
        Map<String, String> params = ApiRequests.consignParams(name, phone, address);
        RequestDispatcher.getInstance().dispatch(this, params, this, 10031, 2, 0);
    }

    @Override
    @OnClick({R.id.title_back, R.id.address_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.address_save:
                String name = address_name.getText().toString();
                String phone = address_phone.getText().toString();
                String address = address_detail.getText().toString();
                // The checks run in order, so an empty field is reported before a bad phone. The
                // phone check only tests length: a 10-character entry is rejected, and any 11
                // characters pass.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)) {
                    showToast("请填写完整的收货信息");
                } else if (phone.length() != 11) {
                    showToast("请输入正确的手机号码");
                } else {
                    showProgressDialog(this);
                    // The button stays blocked until a callback enables it again, so a second save
                    // request cannot be sent while the first is pending.
                    address_save.setClickable(false);
                    saveAddress(name, phone, address);
                }
                break;
        }
    }

    @Override
    public void urlRequestEnd(CallBackResult result) {
        if (result.requestAction == 10030) {
            dismissProgressDialog();
            // A null obj counts as a failed load: errInfo is shown and the input fields are left
            // as they were.
            if (result.obj != null) {
                JSONObject jsonObject = JSONObject.parseObject(result.obj.toString());
                address_name.setText(jsonObject.getString("consign_name"));
                address_phone.setText(jsonObject.getString("consign_phone"));
                address_detail.setText(jsonObject.getString("consign_address"));
            } else {
                showToast(result.errInfo);
            }
        } else if (result.requestAction == 10031) {
            dismissProgressDialog();
            // On success the screen closes. On failure the button is enabled again so the user can
            // retry.
            if (result.success) {
                showToast("收货地址保存成功");
                finish();
            } else {
                showToast(result.errInfo);
                address_save.setClickable(true);
            }
        }
    }

    @Override
    public void urlRequestException(CallBackResult result) {
        dismissProgressDialog();
        if (result.requestAction == 10030) {
            showToast("加载失败，请稍后重试");
        } else if (result.requestAction == 10031) {
            showToast("保存失败，请稍后重试");
            address_save.setClickable(true);
        }
    }
}
