/*
 * Shows the user's recommender and lets them dial the recommender's number. onCreate binds views,
 * sets the title and dispatches a token-only request with action code 10061. urlRequestEnd fills
 * the avatar and name from the JSON result, and urlRequestException falls back to values saved in
 * AppPreferences. Dialing does not use the response: it reads the number from the TJ_USERNUM
 * preference.
 */
package com.zy.wealthalliance.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zy.wealthalliance.R;
import com.zy.wealthalliance.base.BaseActivity;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.callback.ApiRequests;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.callback.RequestDispatcher;
import com.zy.wealthalliance.utils.AppPreferences;
import com.zy.wealthalliance.utils.image.AvatarLoadListener;
import com.zy.wealthalliance.utils.image.GlideImageHelper;

import java.util.Map;

public class CollectionActivity extends BaseActivity implements RequestListener{
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.tjr_img)
    ImageView tjrImg;
    @Bind(R.id.tjr_name)
    TextView tjrName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        initTitle();
        requestRecommender();
    }

    private void initTitle()
    {
        titleName.setText("联系推荐人");
    }

    private void requestRecommender()
    {
        Map<String,String> params = ApiRequests.tokenOnlyParams();
        // Sent last in onCreate because the callback writes to tjrImg and tjrName, which
        // ButterKnife.bind must set first.
        RequestDispatcher.getInstance().dispatch(this,params,this, 10061, 2, 1);
    }

    @OnClick({R.id.title_back, R.id.tjr_tel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tjr_tel:
                callRecommender();
                break;
        }
    }

    private void callRecommender()
    {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        intent.setData(Uri.parse("tel:"+ AppPreferences.getInstance().getString(AppPreferences.PrefKey.TJ_USERNUM,"")));
        startActivity(intent);
    }

    @Override
    public void urlRequestStart(Object requestAction) {

    }

    @Override
    public void urlRequestAbort(Object requestAction) {

    }

    @Override
    public void urlRequestEnd(CallBackResult data) {
        if(data.requestAction == 10061)
        {
            // A null obj leaves the views as the layout set them. Otherwise obj is parsed as a
            // JSON object whose avatar_url and uname keys fill the views, with ic_default passed
            // as the fallback image.
            if(data.obj != null)
            {
                JSONObject obj = JSON.parseObject(data.obj.toString());
                GlideImageHelper.display(this, new AvatarLoadListener(CollectionActivity.this), obj.getString("avatar_url"), tjrImg, R.mipmap.ic_default);
                tjrName.setText(obj.getString("uname"));
            }
        }
    }

    @Override
    public void urlRequestException(CallBackResult data) {
        // Has no requestAction check, so an exception on any request this activity sent triggers
        // the fallback. The avatar comes from the AVATAR preference and the name from TJ_USER.
        GlideImageHelper.display(this, new AvatarLoadListener(CollectionActivity.this), AppPreferences.getInstance().getString(AppPreferences.PrefKey.AVATAR,""), tjrImg, R.mipmap.ic_default);
        tjrName.setText(AppPreferences.getInstance().getString(AppPreferences.PrefKey.TJ_USER,""));
    }

    @Override
    public void urlRequest(Object data) {

    }
}
