/*
 * Shows the wallet balances and bank card of one channel, checks an entered amount and sends a
 * withdrawal. onCreate reads the channel id and starts the wallet request, and urlRequestEnd and
 * urlRequestException tell the answers apart by request action. The wallet answer is stored in
 * wallet, and the submit check compares the amount against its walletAll. A successful withdrawal
 * fills the result panel and loads the wallet again, so the stored balance follows the server.
 * While a withdrawal is pending the submit button is not clickable; either answer makes it
 * clickable again.
 */
package com.zy.wealthalliance.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.base.BaseActivity;
import com.zy.wealthalliance.bean.GetWithdrawalBean;
import com.zy.wealthalliance.callback.ApiRequests;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.callback.RequestDispatcher;

import java.util.Map;

/**
 * 提现界面：显示钱包余额与到账银行卡，输入金额后提现（extra "channel" 为平台 id）
 */
public class WithdrawalActivity extends BaseActivity implements View.OnClickListener, RequestListener {

    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.withdrawal_all)
    TextView withdrawal_all;
    @Bind(R.id.withdrawal_act)
    TextView withdrawal_act;
    @Bind(R.id.withdrawal_profit)
    TextView withdrawal_profit;
    @Bind(R.id.withdrawal_card)
    TextView withdrawal_card;
    @Bind(R.id.withdrawal_name)
    TextView withdrawal_name;
    @Bind(R.id.withdrawal_branch)
    TextView withdrawal_branch;
    @Bind(R.id.withdrawal_tax)
    TextView withdrawal_tax;
    @Bind(R.id.withdrawal_money)
    EditText withdrawal_money;
    @Bind(R.id.withdrawal_submit)
    Button withdrawal_submit;
    @Bind(R.id.withdrawal_result)
    LinearLayout withdrawal_result;
    @Bind(R.id.withdrawal_tx_money)
    TextView withdrawal_tx_money;
    @Bind(R.id.withdrawal_tax_money)
    TextView withdrawal_tax_money;
    @Bind(R.id.withdrawal_account_money)
    TextView withdrawal_account_money;
    @Bind(R.id.withdrawal_account_card)
    TextView withdrawal_account_card;

    /**
     * Channel id from the intent's "channel" extra, sent with both the wallet request and the
     * withdrawal request.
     */
    String channel;
    /**
     * The last wallet answer (10013); its walletAll is the balance the amount is checked against.
     */
    GetWithdrawalBean wallet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout extend under the status bar and asks for dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.withdrawal);
        // Must follow setContentView, because the bound views are looked up in that layout and
        // title_name is used on the next lines.
        ButterKnife.bind(this);
        channel = getIntent().getStringExtra("channel");
        title_name.setText("提现");
        // Stays up until the wallet answer or its failure arrives; both 10013 branches dismiss it.
        showProgressDialog(this);
        requestWallet();
    }

    private void requestWallet() {
        Map<String, String> params = ApiRequests.channelIdParams(channel);
        // The answer returns to this screen's urlRequestEnd or urlRequestException with action
        // 10013.
        RequestDispatcher.getInstance().dispatch(this, params, this, 10013, 2, 0);
    }

    private void requestWithdraw(String amount) {
        // type "1": a withdrawal to the bank card shown on this screen.
        Map<String, String> params = ApiRequests.withdrawParams(amount, channel, "1");
        RequestDispatcher.getInstance().dispatch(this, params, this, 10024, 2, 0);
    }

    @Override
    @OnClick({R.id.title_back, R.id.withdrawal_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.withdrawal_submit:
                // Trimmed text, so " 50.5 " becomes "50.5"; this string, not the parsed double, is
                // what requestWithdraw sends.
                String amount = withdrawal_money.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    showToast("请输入提现金额");
                    return;
                }
                double money;
                try {
                    money = Double.parseDouble(amount);
                } catch (NumberFormatException e) {
                    showToast("请输入正确的提现金额");
                    return;
                }
                // Zero or a negative amount is refused first, then anything above the stored
                // balance. With walletAll "100.00", 100 passes and 100.01 is refused. Before any
                // wallet has loaded, balance() gives 0, so every amount is refused.
                if (money <= 0) {
                    showToast("请输入正确的提现金额");
                } else if (money > balance()) {
                    showToast("提现金额不能大于可提现余额");
                } else {
                    showProgressDialog(this);
                    // Blocks a second submit while this one is pending; both answer handlers make
                    // the button clickable again.
                    withdrawal_submit.setClickable(false);
                    requestWithdraw(amount);
                }
                break;
        }
    }

    /**
     * Balance from the last wallet answer, or 0 when no answer has arrived or walletAll is empty.
     */
    private double balance() {
        if (wallet == null || TextUtils.isEmpty(wallet.getWalletAll())) {
            return 0;
        }
        return Double.parseDouble(wallet.getWalletAll());
    }

    private void showWallet(GetWithdrawalBean bean) {
        // Kept so that later submits are checked against this balance.
        wallet = bean;
        withdrawal_all.setText("¥ " + bean.getWalletAll());
        withdrawal_act.setText("¥ " + bean.getWalletAct());
        withdrawal_profit.setText("¥ " + bean.getWalletProfit());
        withdrawal_card.setText(bean.getBankCard());
        withdrawal_name.setText(bean.getName());
        withdrawal_branch.setText(bean.getBankBranch());
        withdrawal_tax.setText(bean.getTaxPoint());
    }

    /**
     * The result panel stays hidden until a successful withdrawal whose answer carries details.
     */
    private void showWithdrawResult(GetWithdrawalBean bean) {
        withdrawal_tx_money.setText("¥ " + bean.getTx_money());
        withdrawal_tax_money.setText("¥ " + bean.getTax_money());
        withdrawal_account_money.setText("¥ " + bean.getAccount_money());
        withdrawal_account_card.setText(bean.getAccpunt_card());
        withdrawal_result.setVisibility(View.VISIBLE);
    }

    @Override
    public void urlRequestEnd(CallBackResult result) {
        // Each branch first undoes what its own request set up: the dialog, and for a withdrawal
        // also the button.
        if (result.requestAction == 10013) {
            dismissProgressDialog();
            if (result.obj != null) {
                showWallet((GetWithdrawalBean) result.obj);
            } else {
                // The earlier wallet, if any, stays stored and still limits the amount.
                showToast(result.errInfo);
            }
        } else if (result.requestAction == 10024) {
            dismissProgressDialog();
            withdrawal_submit.setClickable(true);
            if (result.success) {
                showToast("提现成功");
                withdrawal_money.setText("");
                if (result.obj != null) {
                    showWithdrawResult((GetWithdrawalBean) result.obj);
                }
                // The balance has changed on the server; load it again.
                requestWallet();
            } else {
                showToast(result.errInfo);
            }
        }
    }

    @Override
    public void urlRequestException(CallBackResult result) {
        // Failures end the same way as answers: the dialog is dismissed, and for a withdrawal the
        // button is made clickable again so the user can retry.
        if (result.requestAction == 10013) {
            dismissProgressDialog();
            showToast("加载失败，请稍后重试");
        } else if (result.requestAction == 10024) {
            dismissProgressDialog();
            withdrawal_submit.setClickable(true);
            showToast("提现失败，请稍后重试");
        }
    }
}
