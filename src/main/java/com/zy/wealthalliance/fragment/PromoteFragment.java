/*
 * Shows a horizontal strip of promotion images with a large preview of the chosen one. The title's
 * right button passes the chosen image's url to ShareActivity. onCreateView binds the views,
 * builds the adapter over promoteList and requests the list. urlRequestEnd then fills promoteList,
 * the preview and imageUrl, and sets loaded. imageUrl is the shared state: a load or an item click
 * writes it, and onClick reads it. onHiddenChanged asks again when no load has succeeded yet, or
 * when a flag in AppPreferences reports a changed avatar or user name.
 */
package com.zy.wealthalliance.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.zy.wealthalliance.activity.ShareActivity;
import com.zy.wealthalliance.base.BaseFragment;
import com.zy.wealthalliance.bean.PromoteBean;
import com.zy.wealthalliance.callback.ApiRequests;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.callback.RequestDispatcher;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.utils.AppPreferences;
import com.zy.wealthalliance.utils.image.GlideImageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PromoteFragment extends BaseFragment implements View.OnClickListener, BGAOnRVItemClickListener, RequestListener {
    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.title_right)
    TextView title_right;

    @Bind(R.id.promote_img)
    ImageView promote_img;

    @Bind(R.id.promote_recycle)
    RecyclerView promote_recycle;
    @Bind(R.id.title_back)
    LinearLayout title_back;
    private Context context;
    private PromoteAdapter adapter;
    private List<PromoteBean> promoteList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    String imageUrl;

    /**
     * Only a response with data sets this, and a failed request clears it, so the next time the
     * fragment is shown it tries again.
     */
    boolean loaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.promote, null);
        ButterKnife.bind(this, view);
        context = getActivity();
        initView();
        // No loading dialog is shown for this first request, though the callbacks still dismiss
        // one.
        requestData();
        return view;
    }

    // Reloads when shown again, or when the avatar or user name has changed
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) return;
        if (!loaded) {
            requestData();
        } else {
            // The avatar flag defaults to "1" and counts as changed when it holds anything else,
            // while the user-name flag defaults to "0" and counts as changed at "1". Because of
            // the else-if, a set user-name flag stays set while the avatar is handled, and it
            // causes one more reload the next time the fragment is shown.
            if (!"1".equals(AppPreferences.getInstance().getString(AppPreferences.PrefKey.AVATARSTATUS, "1"))) {
                showLoading(getActivity());
                adapter.clearImageCache();
                requestData();
                // The flag is reset once the request is sent, not once it succeeds; a failed
                // reload is instead retried through loaded being false.
                AppPreferences.getInstance().putString(AppPreferences.PrefKey.AVATARSTATUS, "1");
            } else if ("1".equals(AppPreferences.getInstance().getString(AppPreferences.PrefKey.USERNAME_STATUS, "0"))) {
                showLoading(getActivity());
                adapter.clearImageCache();
                requestData();
                AppPreferences.getInstance().putString(AppPreferences.PrefKey.USERNAME_STATUS, "0");
            }
        }
    }

    private void initView() {
        title_name.setText("推广");
        title_right.setVisibility(View.VISIBLE);
        title_right.setText("下一步");
        title_back.setVisibility(View.GONE);
        adapter = new PromoteAdapter(promote_recycle, context, getActivity(), 0);
        adapter.setData(promoteList);
        layoutManager = new LinearLayoutManager(getActivity());
        // The strip scrolls sideways, one item per image.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        promote_recycle.setLayoutManager(layoutManager);
        // Position 0 is highlighted from the start, matching the preview that a load sets to the
        // first image.
        adapter.setSelectedPosition(0);
        adapter.setOnRVItemClickListener(this);
        promote_recycle.setAdapter(adapter);
    }


    @OnClick({R.id.title_right})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_right) {
            // imageUrl stays unset until a load returns a non-empty list or an item is clicked, so
            // until then the button only shows a toast.
            if (imageUrl == null || "".equals(imageUrl)){
                showToast(context,"网络好像有点问题，请稍后再试吧");
            }else {
                Intent intent = new Intent(getActivity(), ShareActivity.class);
                intent.putExtra("imgUrl", imageUrl);
                startActivity(intent);
            }

        }
    }


    /**
     * No page is sent, and a successful answer replaces the whole list.
     */
    private void requestData() {
        Map<String, String> params = ApiRequests.tokenOnlyParams();
        // 请求广告图片接口
        RequestDispatcher.getInstance().dispatch(context, params, this, 10025, 2, 1);
    }


    @Override
    public void urlRequestEnd(CallBackResult result) {
        if (result.requestAction == 10025) {
            dismissLoading();
            if (result.obj != null) {
                loaded = true;
                // The result is cast without a check and taken to be a list of PromoteBean.
                List<PromoteBean> list = (List<PromoteBean>) result.obj;
                // An empty list leaves no image to preview or pass on.
                String first = list.isEmpty() ? null : list.get(0).getUrl();
                GlideImageHelper.display(context, null, first, promote_img, R.mipmap.bg_default);
                imageUrl = first;
                // The list is refilled in place rather than replaced, so the adapter and
                // onRVItemClick keep working on the same object.
                promoteList.clear();
                promoteList.addAll(list);
                adapter.setData(promoteList);
                // The preview shows the first image again, so the strip highlights it too.
                adapter.setSelectedPosition(0);
                adapter.notifyDataSetChangedWrapper();
            } else {
                // A response without data keeps the current list and leaves loaded as it was.
                showToast(context, result.errInfo);
            }
        }
    }

    @Override
    public void urlRequestException(CallBackResult result) {
        // The request action is not checked here, since 10025 is the only request this fragment
        // sends.
        dismissLoading();
        loaded = false;
        showToast(context, "网络好像有点问题，请检查网络后重试");
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View view, int position) {
        // position indexes promoteList, which the adapter was given, so the two stay in step.
        imageUrl = promoteList.get(position).getUrl();
        GlideImageHelper.display(context, null, imageUrl, promote_img, R.mipmap.bg_default);
        adapter.setSelectedPosition(position);
    }
}
