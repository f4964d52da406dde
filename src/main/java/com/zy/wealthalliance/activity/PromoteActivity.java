/*
 * Shows promotion images as a horizontal strip of PromoteBean thumbnails, with a large preview of
 * the selected one, and hands the selected image's URL to ShareActivity. requestPromote fetches
 * the list under action 10025 in onCreate. It fetches again in onResume when a stored avatar or
 * username flag signals a change. urlRequestEnd replaces promotes, previews the first item and
 * sets imgUrl. A tap on a thumbnail moves imgUrl, the preview and the adapter's selection
 * together, and the 下一步 title button passes imgUrl on.
 */
package com.zy.wealthalliance.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.adapter.PromoteAdapter;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.base.BaseActivity;
import com.zy.wealthalliance.bean.PromoteBean;
import com.zy.wealthalliance.callback.ApiRequests;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.callback.RequestDispatcher;
import com.zy.wealthalliance.utils.AppPreferences;
import com.zy.wealthalliance.utils.image.GlideImageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description: 推广页面
 */
public class PromoteActivity extends BaseActivity implements View.OnClickListener, BGAOnRVItemClickListener, RequestListener {
    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.title_back)
    LinearLayout title_back;
    @Bind(R.id.promote_img)
    ImageView promote_img;
    @Bind(R.id.promote_recycle)
    RecyclerView promote_recycle;

    private Context context;
    private PromoteAdapter adapter;
    private LinearLayoutManager layoutManager;
    private List<PromoteBean> promotes = new ArrayList<>();
    String imgUrl;
    boolean loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
        setContentView(R.layout.promote);
        ButterKnife.bind(this);
        context = this;
        setupViews();
        requestPromote();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An AVATARSTATUS other than "1" means the avatar changed; a missing value reads as "1".
        // The flag is reset after reloading so the reload happens only once.
        if (!"1".equals(AppPreferences.getInstance().getString(AppPreferences.PrefKey.AVATARSTATUS, "1"))) {//头像状态变更后重新加载
            showProgressDialog(context);
            adapter.clearImageCache();
            requestPromote();
            AppPreferences.getInstance().putString(AppPreferences.PrefKey.AVATARSTATUS, "1");
        } else if ("1".equals(AppPreferences.getInstance().getString(AppPreferences.PrefKey.USERNAME_STATUS, "0"))) {
            showProgressDialog(context);
            adapter.clearImageCache();
            requestPromote();
            AppPreferences.getInstance().putString(AppPreferences.PrefKey.USERNAME_STATUS, "0");
        }
    }

    private void setupViews() {
        title_name.setText("推广");
        title_right.setVisibility(View.VISIBLE);
        title_right.setText("下一步");
        adapter = new PromoteAdapter(promote_recycle, context, this, 0);
        adapter.setData(promotes);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        promote_recycle.setLayoutManager(layoutManager);
        // Selecting item 0 matches the first item, which urlRequestEnd shows as the preview.
        adapter.setSelectedPosition(0);
        adapter.setOnRVItemClickListener(this);
        promote_recycle.setAdapter(adapter);
    }

    @Override
    @OnClick({R.id.title_back, R.id.title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                // imgUrl is empty before the first load returns and when the list came back empty.
                if(imgUrl == null || "".equals(imgUrl)){
                    showToast("网络好像有点问题，请稍后再试吧");
                }else {
                    Intent shareIntent = new Intent(context, ShareActivity.class);
                    shareIntent.putExtra("imgUrl", imgUrl);
                    startActivity(shareIntent);
                }
                break;
        }
    }

    private void requestPromote() {
        Map<String, String> params = ApiRequests.tokenOnlyParams();
        // The reFresh value 1 is passed, but urlRequestEnd here does not read it.
        RequestDispatcher.getInstance().dispatch(context, params, this, 10025, 2, 1);
    }

    @Override
    public void urlRequestStart(Object requestTag) {

    }

    @Override
    public void urlRequestEnd(CallBackResult cr) {
        if (cr.requestAction == 10025) {
            // The dialog is closed before the result is checked, so it also closes when obj is
            // null.
            dismissProgressDialog();
            if (cr.obj != null) {
                loaded = true;
                List<PromoteBean> pList = (List<PromoteBean>) cr.obj;
                // The first item supplies both the large image and the share URL; an empty list
                // leaves no image to preview or pass on.
                String first = pList.isEmpty() ? null : pList.get(0).getUrl();
                GlideImageHelper.display(context, null, first, promote_img, R.mipmap.bg_default);
                imgUrl = first;
                // The list is cleared before adding, so each load replaces the thumbnails instead
                // of appending to them.
                promotes.clear();
                promotes.addAll(pList);
                adapter.setData(promotes);
                adapter.notifyDataSetChangedWrapper();
            } else
                showToast(cr.errInfo);
        }
    }

    @Override
    public void urlRequestException(CallBackResult cr) {
        // Unlike urlRequestEnd, this does not check the action, so any failed request from this
        // screen shows this toast.
        dismissProgressDialog();
        loaded = false;
        showToast("网络好像有点问题，请检查网络后重试");
    }

    @Override
    public void urlRequestAbort(Object requestTag) {

    }

    @Override
    public void onRVItemClick(ViewGroup parent, View childView, int position) {
        // position indexes promotes, the same list the adapter displays.
        imgUrl = promotes.get(position).getUrl();
        GlideImageHelper.display(context, null, imgUrl, promote_img, R.mipmap.bg_default);
        adapter.setSelectedPosition(position);
    }

    @Override
    public void urlRequest(Object requestTag) {

    }
}
