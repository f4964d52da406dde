/*
 * Shows a screen with a three-column button grid, a banner slideshow, a news list, and the user's
 * name and avatar. onCreateView binds the views, opens a loading dialog, sets up both lists and
 * sends request 10014 through RequestDispatcher. The dispatcher answers through urlRequestEnd or
 * urlRequestException on this fragment, which acts as its RequestListener. A successful answer
 * stores three profit figures, replaces the news and, unless ISHIDDEN is "T", refills the grid and
 * banner. A failure shows a panel whose retry button sends the request again.
 */
package com.zy.wealthalliance.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.adapter.IndexNewsAdapter;
import com.zy.wealthalliance.adapter.MiddleBtnAdapter;
import com.zy.wealthalliance.activity.AdvOpenActivity;
import com.zy.wealthalliance.activity.MessageActivity;
import com.zy.wealthalliance.base.BaseFragment;
import com.zy.wealthalliance.bean.IndexBean;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.callback.ApiRequests;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.callback.RequestDispatcher;
import com.zy.wealthalliance.utils.FullyLinearLayoutManager;
import com.zy.wealthalliance.utils.AppPreferences;
import com.zy.wealthalliance.utils.image.AvatarLoadListener;
import com.zy.wealthalliance.utils.image.GlideImageHelper;
import com.zy.wealthalliance.view.SlideShowView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IndexFragment extends BaseFragment implements RequestListener, View.OnClickListener {

    /**
     * Set from getActivity in onCreateView. It is used for the loading dialog, the request and the
     * toasts.
     */
    private Context context;
    private FullyLinearLayoutManager layoutManager;
    private IndexNewsAdapter newsAdapter;
    private MiddleBtnAdapter middleBtnAdapter;
    @Bind(R.id.index_tip)
    TextView index_tip;
    @Bind(R.id.index_recycleview)
    RecyclerView index_recycleview;
    @Bind(R.id.index_adv)
    SlideShowView index_adv;
    @Bind(R.id.load_fail_ll)
    LinearLayout load_fail_ll;
    @Bind(R.id.index_name)
    TextView index_name;
    @Bind(R.id.index_tjr)
    TextView index_tjr;
    @Bind(R.id.index_jjl)
    TextView index_jjl;
    @Bind(R.id.index_zsy)
    TextView index_zsy;
    @Bind(R.id.index_zsh)
    TextView index_zsh;
    @Bind(R.id.index_hhr)
    TextView index_hhr;
    @Bind(R.id.me_face)
    ImageView me_face;
    @Bind(R.id.index_middle_recycle)
    RecyclerView index_middle_recycle;

    /**
     * Backs the news adapter. Each successful response replaces its content with the news it
     * carries.
     */
    private List<IndexBean.News> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because the view is inflated with a null parent, the root's own layout_ attributes are
        // not applied. ButterKnife.bind must run next, since every later step uses the bound
        // fields.
        View view = inflater.inflate(R.layout.main_index, null);
        ButterKnife.bind(this, view);
        context = getActivity();
        // This dialog is closed by dismissLoading once the 10014 answer or a failure arrives.
        showLoading(context);
        // Both adapters must exist before an answer reaches urlRequestEnd, which calls each of
        // them.
        initRecyclers();
        index_adv.setmFragment(this);
        loadData(1);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The avatar is reloaded only when AVATARSTATUS1 holds "0"; a missing key reads as "1", so
        // the reload is skipped. Writing "1" back makes later resumes skip the reload until the
        // flag becomes "0" again.
        if ("0".equals(AppPreferences.getInstance().getString(AppPreferences.PrefKey.AVATARSTATUS1, "1"))) {
            GlideImageHelper.display(getActivity(), new AvatarLoadListener(getActivity()),
                    AppPreferences.getInstance().getString(AppPreferences.PrefKey.AVATAR, ""), me_face,
                    R.mipmap.ic_default);
            AppPreferences.getInstance().putString(AppPreferences.PrefKey.AVATARSTATUS1, "1");
        }

        index_name.setText(AppPreferences.getInstance().getString(AppPreferences.PrefKey.USER_NAMR, ""));
    }

    // 初始化recyclerview
    private void initRecyclers() {
        middleBtnAdapter = new MiddleBtnAdapter(index_middle_recycle, context, getActivity());
        index_middle_recycle.setAdapter(middleBtnAdapter);
        // Three columns, with vertical scrolling switched off in the layout manager so the grid
        // never scrolls on its own.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        index_middle_recycle.setLayoutManager(manager);

        newsAdapter = new IndexNewsAdapter(index_recycleview, context, getActivity(), "1");
        newsAdapter.setData(list);
        layoutManager = new FullyLinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The news list also never scrolls by itself and takes no part in nested scrolling.
        index_recycleview.setHasFixedSize(true);
        index_recycleview.setNestedScrollingEnabled(false);
        index_recycleview.setLayoutManager(layoutManager);
        index_recycleview.setAdapter(newsAdapter);

    }

    /**
     * Overwrites the three stored profit strings on every successful 10014 answer.
     */
    private void saveProfit(IndexBean indexBean){
        AppPreferences.getInstance().putString(AppPreferences.PrefKey.profitSum, indexBean.getProfitSum());
        AppPreferences.getInstance().putString(AppPreferences.PrefKey.profitWallet, indexBean.getProfitWallet());
        AppPreferences.getInstance().putString(AppPreferences.PrefKey.profitYtd, indexBean.getProfitYtd());
    }

    // 加载首页信息

    private void loadData(int fresh) {
        Map<String, String> params = ApiRequests.tokenParams();
        // urlRequestEnd checks for 10014 to recognise this answer. The fresh value is passed
        // through, but this fragment never reads it back.
        RequestDispatcher.getInstance().dispatch(context, params, this, 10014, 2, fresh);
    }

    @Override
    public void urlRequestEnd(CallBackResult cbResult) {
        // An answer that arrives once the screen is gone (the fragment detached) is dropped.
        if (getActivity() == null) {
            return;
        }
        // The failure panel is hidden for any answer, including answers for other actions, before
        // the action is checked.
        load_fail_ll.setVisibility(View.GONE);
        if (cbResult.requestAction == 10014) {
            if (cbResult.obj != null) {
                IndexBean indexBean = (IndexBean) cbResult.obj;
                saveProfit(indexBean);
                index_tip.setText("最新消息");
                List<IndexBean.News> news = indexBean.getNews();
                // Replaced, not appended, so a later response does not repeat the items already in
                // the list. A missing news list leaves it empty.
                list.clear();
                if (news != null) {
                    list.addAll(news);
                }
                // Any value other than "T", including a missing key read as "", shows and refills
                // the grid and banner. With "T" both are hidden and keep whatever data they had.
                if (!AppPreferences.getInstance().getString(AppPreferences.PrefKey.ISHIDDEN, "").equals("T")) {
                    index_middle_recycle.setVisibility(View.VISIBLE);
                    index_adv.setVisibility(View.VISIBLE);
                    middleBtnAdapter.setData(indexBean.getBtn());
                    middleBtnAdapter.notifyDataSetChangedWrapper();
                    index_adv.setDate(indexBean.getBanner());
                } else {
                    index_middle_recycle.setVisibility(View.GONE);
                    index_adv.setVisibility(View.GONE);
                }
                newsAdapter.setData(list);
                newsAdapter.notifyDataSetChangedWrapper();
            } else{
                // An answer without data only shows the server's message. The news, grid and
                // banner keep what they showed before.
                showToast(context,cbResult.errInfo);
            }
            dismissLoading();
        }
    }

    @Override
    public void urlRequestException(CallBackResult cbResult) {
        if (getActivity() == null) {
            return;
        }
        dismissLoading();
        // The panel stays up until the next answer hides it. load_fail_btn resends the request
        // through onClick.
        load_fail_ll.setVisibility(View.VISIBLE);
        showToast(context,context.getResources().getString(R.string.load_fail));
    }

    @OnClick({R.id.load_fail_btn, R.id.index_kf, R.id.index_message})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.load_fail_btn:
                // The retry does not reopen the loading dialog, and the failure panel stays
                // visible until urlRequestEnd hides it.
                loadData(1);
                break;
            case R.id.index_kf:
                Intent intent = new Intent(getActivity(), AdvOpenActivity.class);
                // Opens AdvOpenActivity with a chat page address passed in the adv_url extra.
                intent.putExtra("adv_url", "http://p.qiao.baidu.com/cps/chat?siteId=YOUR_SITE_ID&userId=YOUR_USER_ID");
                startActivity(intent);
                break;

            case R.id.index_message:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            default:
                break;
        }
    }
}
