/*
 * Shows the products of one channel, lets the user pick a product and a quantity, and places an
 * order for it. onCreate reads channelId from the intent, builds the list, and sends a detail
 * request through RequestDispatcher with this activity as the callback. urlRequestEnd and
 * urlRequestException sort responses by request code: 10015 fills the image, price and product
 * list, and 10032 opens payment with the new order. The fields price, productId and buyCount hold
 * the current selection. Three places write them: the first item of a loaded list, a tapped row,
 * and the adapter's count listener. The pay button reads them.
 */
package com.zy.wealthalliance.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.alibaba.fastjson.JSONObject;
import com.zy.wealthalliance.R;
import com.zy.wealthalliance.adapter.EntrepreneurshipAdapter;
import com.zy.wealthalliance.base.BaseActivity;
import com.zy.wealthalliance.bean.EntrepreneurshipBean;
import com.zy.wealthalliance.callback.ApiRequests;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.callback.RequestDispatcher;
import com.zy.wealthalliance.utils.AppPreferences;
import com.zy.wealthalliance.utils.image.GlideImageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CyDetailActivity extends BaseActivity implements View.OnClickListener,BGAOnRVItemClickListener{
    Context context;
    String channelId;
    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.cy_item_tv)
    ImageView cy_item_tv;
    @Bind(R.id.cy_recyclew)
    RecyclerView cy_recyclew;
    @Bind(R.id.load_fail_ll)
    LinearLayout load_fail_ll;
    @Bind(R.id.cy_price)
    TextView cy_price;
    @Bind(R.id.cy_pay)
    Button cy_pay;
    @Bind(R.id.cy_detail_ll)
    LinearLayout cy_detail_ll;
    @Bind(R.id.cy_detail_tip)
    TextView cy_detail_tip;
    private LinearLayoutManager layoutManager;
    private EntrepreneurshipAdapter adapter;
    /**
     * This is the quantity sent with the order. It starts at 1 and changes through the adapter's
     * count listener; selecting another product restarts it at 1, as the adapter does.
     */
    private int buyCount = 1;
    /**
     * Passed to the adapter when it is built in initView; no value is assigned to it in this
     * class.
     */
    int adapterMode;
    /**
     * Starts empty so that tapping the header image before the detail loads does nothing.
     */
    String advUrl="";
    String price;
    String productId;
    /**
     * This one list object is handed to the adapter in initView and filled later in urlRequestEnd,
     * so the adapter and the activity share it.
     */
    private List<EntrepreneurshipBean.ProductList> productList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw behind the status bar and asks for dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.main_cy_item);
        ButterKnife.bind(this);
        // The dialog stays up until a request-10015 response or exception calls
        // dismissProgressDialog.
        showProgressDialog(this);
        context=this;
        // Passed to loadDetail as it comes from the intent and reused by the retry button.
        channelId=getIntent().getStringExtra("channelId");
        initView();
        loadDetail(channelId);
    }

    private void initView() {
        title_name.setText("采购");
        // The adapter starts with the still-empty productList and is filled after the detail
        // response.
        adapter = new EntrepreneurshipAdapter(cy_recyclew, context, this, adapterMode);
        adapter.setOnRVItemClickListener(this);
        adapter.setData(productList);
        // Vertical scrolling is disabled, and nested scrolling is turned off below, so the list
        // never scrolls by itself.
        layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        cy_recyclew.setHasFixedSize(true);
        cy_recyclew.setNestedScrollingEnabled(false);
        cy_recyclew.setLayoutManager(layoutManager);
        // Selects row 0 before any data arrives, matching urlRequestEnd, which takes the first
        // product's price and ID.
        adapter.setSelectedPosition(0);
        cy_recyclew.setAdapter(adapter);
        ((SimpleItemAnimator) cy_recyclew.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.setCountChangeListener(new EntrepreneurshipAdapter.CountChangeListener() {
            @Override
            public void onCountChanged(int count, double price, String product_id) {
                buyCount = count;
                CyDetailActivity.this.price=""+price;
                cy_price.setText("¥ " + price);
                productId = product_id;
            }
        });
    }

    @OnClick({R.id.title_back,R.id.cy_item_tv,R.id.cy_pay,R.id.load_fail_btn,R.id.cy_address})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cy_address:
                startActivity(new Intent(this,AddressActivity.class));
                break;
            case R.id.load_fail_btn:
                loadDetail(channelId);
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.cy_item_tv:
                // The advert screen opens only after a detail response has set a non-empty advUrl.
                if(!"".equals(advUrl)){
                Intent intent=new Intent(CyDetailActivity.this, AdvOpenActivity.class);
                intent.putExtra("adv_url",advUrl);
                startActivity(intent);
                }
                break;
            case R.id.cy_pay:
                // The stored real-name state defaults to "" when missing, so an unset value falls
                // to the last branch and opens RealnameActivity.
                String isRealname = AppPreferences.getInstance().getString(AppPreferences.PrefKey.ISREALNAME, "");
                // Only the value "3" places an order. "2" shows a toast saying verification is
                // under review. Any other value sends the user to RealnameActivity.
                if ("3".equals(isRealname)) {
                    showProgressDialog(context);
                    // The quantity is sent as text, so a buyCount of 2 goes out as "2".
                    submitOrder(productId,buyCount+"");
                } else if ("2".equals(isRealname)) {
                    showToast("您的实名信息正在审核中,请耐心等待");
                } else {
                    showToast("您还没有实名,请先实名");
                    startActivity(new Intent(this, RealnameActivity.class));
                }
                break;
        }
    }
    //加载详情
    private void loadDetail(String channelId){
        Map<String, String> params = ApiRequests.channelParams(channelId);
        // The code 10015 is what urlRequestEnd and urlRequestException check to pick up this
        // response.
        RequestDispatcher.getInstance().dispatch(context, params, this, 10015, 2, 1);
    }
    //提交订单
    private void submitOrder(String productId,String quantity){
        Map<String, String> params = ApiRequests.productOrderParams(productId, quantity);
        // Answered in urlRequestEnd under request code 10032. The progress dialog shown in onClick
        // is dismissed there, or in urlRequestException.
        RequestDispatcher.getInstance().dispatch(context, params, this, 10032, 2, 1);
    }
    @Override
    public void onRVItemClick(ViewGroup viewGroup, View view, int position) {
        // Marks the tapped row as selected. If productId differs from that row's product ID, the
        // label, price and productId are taken from the row and buyCount goes back to 1.
        adapter.setSelectedPosition(position);
        if (productId != productList.get(position).getProduct_id()) {
            cy_price.setText("¥ " + productList.get(position).getMoney());
            price=productList.get(position).getMoney();
            productId =productList.get(position).getProduct_id();
            buyCount = 1;
        }
    }

    @Override
    public void urlRequestStart(Object requestCode) {

    }

    @Override
    public void urlRequest(Object requestCode) {

    }

    @Override
    public void urlRequestEnd(CallBackResult callBackResult) {
        // Every response first hides the failure panel and shows the pay button. The empty-list
        // and no-detail branches below can hide the button again.
        load_fail_ll.setVisibility(View.GONE);
        cy_pay.setVisibility(View.VISIBLE);
		// Both request codes dismiss the progress dialog on every path. Other request codes leave
		// the screen as it is after the reset above.
		if(callBackResult.requestAction==10015){
            dismissProgressDialog();
            if (callBackResult.obj != null) {
                EntrepreneurshipBean bean = (EntrepreneurshipBean) callBackResult.obj;
                advUrl=bean.getAboutUrl();
                // The header image loads from bean.getAbout() into cy_item_tv, with
                // R.mipmap.bg_default passed as well.
                GlideImageHelper.display(this, null, bean.getAbout(), cy_item_tv, R.mipmap.bg_default);
                // With no products there is nothing to buy, so the tip, the detail section and the
                // pay button are all hidden.
                if (bean.getList() == null || bean.getList().isEmpty()) {
                    cy_detail_tip.setVisibility(View.GONE);
                    cy_detail_ll.setVisibility(View.GONE);
                    cy_pay.setVisibility(View.GONE);
                } else {
                    List<EntrepreneurshipBean.ProductList> product_list = bean.getList();
                    cy_price.setText("¥ " + product_list.get(0).getMoney());
                    price=""+product_list.get(0).getMoney();
                    productId =product_list.get(0).getProduct_id();
                    // Adds to the shared list instead of replacing it, so the adapter sees the
                    // same object it was given in initView.
                    productList.addAll(product_list );
                    adapter.setData(productList);
                    adapter.notifyDataSetChangedWrapper();
                }
            } else {
                cy_pay.setVisibility(View.GONE);
                showToast(callBackResult.errInfo);
            }
        }else if(callBackResult.requestAction==10032){
            if (callBackResult.success) {
                dismissProgressDialog();
                // The response object's text is parsed as JSON, and its order_id is passed on as
                // orderNo, together with the price shown for the selection.
                JSONObject result = JSONObject.parseObject(callBackResult.obj.toString());
                Intent intent=new Intent(this, SubmitPayActivity.class);
                intent.putExtra("orderNo",result.getString("order_id"));
                intent.putExtra("money",price);
                startActivity(intent);
                // Closes this screen so that going back from payment does not return to the
                // product selection.
                finish();
            } else {
                dismissProgressDialog();
                showToast(callBackResult.errInfo);
            }
        }

	}

	@Override
	public void urlRequestException(CallBackResult callBackResult) {
        dismissProgressDialog();
        // Only a failed detail load shows the failure panel, whose load_fail_btn calls loadDetail
        // again. A failed order only shows a toast.
        if(callBackResult.requestAction==10015){
            load_fail_ll.setVisibility(View.VISIBLE);
            cy_pay.setVisibility(View.GONE);
        }else{
            showToast(context.getResources().getString(R.string.load_fail));
        }
	}

    @Override
    public void urlRequestAbort(Object requestCode) {

    }
}
