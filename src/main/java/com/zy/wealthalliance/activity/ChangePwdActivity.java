/*
 * Lets the user change their password. The submit button checks the three inputs locally, and only
 * when they pass does it show a progress dialog and dispatch a request, with this activity as
 * listener. The result arrives in urlRequestEnd or urlRequestException, which both act only on
 * action code 10019, the code requestChangePwd sends.
 */
package com.zy.wealthalliance.activity;

import android.os.Bundle;
import android.view.View;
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

import java.util.Map;

/**
 * 修改密码界面
 */
public class ChangePwdActivity extends BaseActivity implements View.OnClickListener,RequestListener{

    @Bind(R.id.change_pwd_oldPwd)
    EditText change_pwd_oldPwd;
    @Bind(R.id.change_pwd_newPwd)
    EditText change_pwd_newPwd;
    @Bind(R.id.change_pwd_renewPwd)
    EditText change_pwd_renewPwd;
    @Bind(R.id.title_name)
    TextView title_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw under the status bar and asks for dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.change_pwd);
        // Must follow setContentView so the ids exist; initTitle relies on title_name being set
        // here.
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle()
    {
        title_name.setText("修改密码");
    }

    @Override
    @OnClick({R.id.title_back,
             R.id.change_pwd_submit})
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.title_back:
            {
                finish();
            }
            break;

            case R.id.change_pwd_submit:{
                // Checks stop at the first failure: empty old, empty new, new equal to old,
                // confirmation differing from new. For example, old "a1", new "b2" and confirm
                // "b3" pass the first three and fail the fourth. Nothing is trimmed, so a single
                // space counts as input.
                if("".equals(change_pwd_oldPwd.getText().toString()))
                {
                    showToast("请先输入原始密码");
                }else if("".equals(change_pwd_newPwd.getText().toString()))
                {
                    showToast("请先输入新密码");
                }else if(change_pwd_oldPwd.getText().toString().equals(change_pwd_newPwd.getText().toString()))
                {
                    showToast("新旧密码不能一致，请检查");
                }else if(!change_pwd_renewPwd.getText().toString().equals(change_pwd_newPwd.getText().toString()))
                {
                    showToast("新密码不一致，请检查");
                }else {
                    showProgressDialog(this);
                    requestChangePwd(change_pwd_oldPwd.getText().toString(),change_pwd_newPwd.getText().toString());
                }
            }
                break;
        }
    }

    private void requestChangePwd(String oldPwd,String newPwd)
    {
        Map<String ,String> params = ApiRequests.changePasswordParams(oldPwd,newPwd);
        RequestDispatcher.getInstance().dispatch(this,params,this, 10019, 2, 0);
    }


    @Override
    public void urlRequestStart(Object requestAction) {

    }

    @Override
    public void urlRequestAbort(Object requestAction) {

    }

    @Override
    public void urlRequestEnd(CallBackResult data) {
        // Results with other action codes are ignored and leave the dialog open; on failure
        // errInfo from the result is shown.
        if(data.requestAction == 10019)
        {
            dismissProgressDialog();
            if(data.success) {
                showToast("密码修改成功");
                finish();
            }else
            {
                showToast(data.errInfo);
            }
        }
    }

    @Override
    public void urlRequestException(CallBackResult data) {
        // Unlike a failed result, this keeps the screen open so the user can submit again.
        if(data.requestAction == 10019) {
            showToast("密码修改失败，请稍后重试");
            dismissProgressDialog();
        }
    }

    @Override
    public void urlRequest(Object data) {

    }
}
