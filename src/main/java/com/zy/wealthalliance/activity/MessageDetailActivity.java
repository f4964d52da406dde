/*
 * Shows one message or strategy article chosen by the msgID and msgType extras. onCreate shows a
 * progress dialog, sets the title, and sends action 10022 when msgType is "1" or 10040 otherwise,
 * each with parameters built from the id. urlRequestEnd parses either reply as JSON and fills the
 * title, date-plus-source and content views; urlRequestException shows a failure toast. Both paths
 * close the dialog for these two actions.
 */
package com.zy.wealthalliance.activity;

import android.os.Bundle;
import android.view.View;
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
 * 消息详情
 *  攻略详情
 */
public class MessageDetailActivity extends BaseActivity implements View.OnClickListener,
        RequestListener {

  @Bind(R.id.message_detail_title) TextView message_detail_title;
  @Bind(R.id.message_detail_time) TextView message_detail_time;
  @Bind(R.id.message_detail_content) TextView message_detail_content;
  @Bind(R.id.title_name) TextView title_name;

  String msgId;
  String msgType;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
      | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    setContentView(R.layout.message_detail);
    ButterKnife.bind(this);
    msgId = getIntent().getStringExtra("msgID");
    msgType = getIntent().getStringExtra("msgType");
    showProgressDialog(this);
    updateTitle();
    // Any msgType other than the string "1", including a missing extra (null), takes the strategy
    // branch; updateTitle applies the same test, so the title and the request always agree.
    if("1".equals(msgType)){
    loadMessageDetail(msgId); }// 消息详情
    else {
      loadStrategyDetail(msgId);
    }
  }

  private void updateTitle() {
    // 1  消息详情
    //其余的是攻略详情
    if("1".equals(msgType)){
    title_name.setText("消息详情");
    }else title_name.setText("攻略详情");
  }

  private void loadMessageDetail(String msgId) {
    Map<String, String> params = ApiRequests.messageParams(msgId);
    // urlRequestEnd recognises the reply by the action code 10022; the trailing 1 is passed as the
    // refresh flag, which this activity never reads.
    RequestDispatcher.getInstance().dispatch(this, params, this, 10022,
      2, 1);
  }

  private void loadStrategyDetail(String msgId){
    Map<String, String> params = ApiRequests.attackParams(msgId);
    RequestDispatcher.getInstance().dispatch(this, params, this, 10040,
            2, 1);
  }


  @OnClick(R.id.title_back) @Override public void onClick(View v) {
    switch(v.getId()) {
      case R.id.title_back:
        finish();
        break;
      default:
        break;
    }
  }

  @Override public void urlRequest(Object result) {

  }

  @Override public void urlRequestStart(Object requestAction) {

  }

  /**
   * Replies with any other action code are ignored and leave the progress dialog showing.
   */
  @Override public void urlRequestEnd(CallBackResult result) {
    if(result.requestAction == 10022) {
      if(result.obj != null) {
        // The reply object is turned back into text and parsed as JSON; getString gives null for
        // an absent key, and date and source are joined without a separator, so a missing source
        // shows as the word null after the date.
        JSONObject json = JSONObject.parseObject(result.obj.toString());
        //标题
        message_detail_title.setText(json.getString("title"));
        //时间＋来源
        message_detail_time.setText(json.getString("date") + json.getString("from"));
        //内容
        message_detail_content.setText(json.getString("content"));
      } else {
        showToast(result.errInfo);
      }
      dismissProgressDialog();
    }else if(result.requestAction == 10040){
        if(result.obj != null) {
        JSONObject json = JSONObject.parseObject(result.obj.toString());
        //标题
        message_detail_title.setText(json.getString("title"));
        //时间＋来源
        message_detail_time.setText(json.getString("date") + json.getString("from"));
        //内容
        message_detail_content.setText(json.getString("content"));
      } else {
        showToast(result.errInfo);
      }
      dismissProgressDialog();
    }
  }

  /**
   * A failure of either request takes this path; the detail views keep their layout text and the
   * dialog opened in onCreate is closed.
   */
  @Override public void urlRequestException(CallBackResult result) {
    showToast(getResources().getString(R.string.load_fail));
    dismissProgressDialog();
  }

  @Override public void urlRequestAbort(Object params) {}
}
