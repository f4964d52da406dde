/*
 * Shows the customer-service screen: the recommender's name and number read from AppPreferences,
 * plus a button that opens a chat page inside AdvOpenActivity. Nothing here sends a network
 * request.
 */
package com.zy.wealthalliance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.base.BaseActivity;
import com.zy.wealthalliance.utils.AppPreferences;

/**
 * 客服中心界面
 */
public class CustomerServiceActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.kf_tv1)
    TextView kf_tv1;
    @Bind(R.id.kf_wxNum)
    TextView kf_wxNum;
    @Bind(R.id.title_name)
    TextView title_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.customer_service);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Runs after ButterKnife.bind in onCreate because it writes to the bound views. Preferences
     * not yet saved fall back to the empty default.
     */
    private void initViews()
    {
        title_name.setText("客服中心");
        kf_tv1.setText("推荐人："+ AppPreferences.getInstance().getString(AppPreferences.PrefKey.TJ_USER,""));
        kf_wxNum.setText(AppPreferences.getInstance().getString(AppPreferences.PrefKey.TJ_USERNUM,""));
    }

    @Override
    @OnClick({R.id.title_back, R.id.zxkf})
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.title_back:
            {
                finish();
            }
            break;
            case R.id.zxkf:
            {
                // The chat page address goes to AdvOpenActivity under the adv_url key. This
                // activity stays on the back stack, so leaving the chat returns here.
                Intent intent = new Intent(this,AdvOpenActivity.class);
                intent.putExtra("adv_url","http://p.qiao.baidu.com/cps/chat?siteId=YOUR_SITE_ID&userId=YOUR_USER_ID");
                startActivity(intent);
            }
            break;
        }
    }
}
