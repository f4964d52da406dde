/*
 * Robolectric tests that drive the shop screens against the ServerTest server and check both what
 * the screens show and what the server stored. A purchase runs from a platform's product list
 * (CyDetailActivity) through its pay button to SubmitPayActivity. The order screen shows the same
 * orders split by state over three tabs. Payment leaves for WeChat or Alipay and comes back
 * through WXPayEntryActivity and the PAYSTATE preference. Tests change the server's JSON state
 * before opening a screen and read it afterwards to see what a tap sent.
 */
package com.zy.wealthalliance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zy.wealthalliance.R;
import com.zy.wealthalliance.ServerTest;
import com.zy.wealthalliance.utils.AppPreferences;
import com.zy.wealthalliance.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** Issue 12: browse platforms and buy, my orders, pay for an order. */
public class ShopJobsTest extends ServerTest {

    /**
     * Looked up again for every tap and check instead of being kept, so each one reads the row
     * bound at that position at that moment.
     */
    private static View product(CyDetailActivity detail, int position) {
        return row((RecyclerView) detail.findViewById(R.id.cy_recyclew), position);
    }

    @Test
    public void buyMachines() {
        CyDetailActivity detail = openPlatform(home("13800000001"), 1);
        assertEquals("乐刷VIP版(950VIP)", text(product(detail, 0), R.id.cy_item_name));
        assertEquals("99.00", text(product(detail, 0), R.id.cy_item_price2));
        // The total starts at 318.80 for one item. Once a tap recomputes it, it prints without
        // trailing zeros: two adds give 3 × 318.8 = 956.4, and two reductions return to 318.8.
        assertEquals("¥ 318.80", text(detail, R.id.cy_price));
        tap(product(detail, 0).findViewById(R.id.ic_add));
        tap(product(detail, 0).findViewById(R.id.ic_add));
        assertEquals("¥ 956.4", text(detail, R.id.cy_price));
        tap(product(detail, 0).findViewById(R.id.ic_reduce));
        tap(product(detail, 0).findViewById(R.id.ic_reduce));
        assertEquals("¥ 318.8", text(detail, R.id.cy_price));
        tap(product(detail, 0).findViewById(R.id.ic_add));
        assertEquals("2", text(product(detail, 0), R.id.tv_num));
        // One add from 1 gives 2 × 318.8 = 637.6, the amount the order must carry.
        assertEquals("¥ 637.6", text(detail, R.id.cy_price));

        tap(detail.findViewById(R.id.cy_pay));
        waitUntil(detail::isFinishing);
        SubmitPayActivity pay = startedFrom(detail);
        // The order number on the pay screen is the key into the server's orders, so these checks
        // read what the pay tap sent: money in two decimals (637.60), while the screen shows
        // ¥637.6.
        JSONObject placed = order(text(pay, R.id.submit_pay_orderNo));
        assertEquals("2", placed.getString("user"));
        assertEquals("6", placed.getString("product_id"));
        assertEquals("2", placed.getString("number"));
        assertEquals("637.60", placed.getString("order_money"));
        assertEquals("Pay", placed.getString("state"));
        // The consignee address is the one saved on the server for this user;
        // WalletJobsTest.saveAddress changes it and checks that a new order follows.
        assertEquals("上海市浦东新区世纪大道100号", placed.getString("consign_address"));
        assertEquals("¥637.6", text(pay, R.id.submit_pay_money));
    }

    /** On a 360x640dp phone the first two products show. */
    @Test
    public void quantityKeepsWithinOneAndTheMaximum() {
        CyDetailActivity detail = openFirstPlatform(home("13800000001"));
        // A reduce at count 1 is refused with a toast instead of going to 0.
        tap(product(detail, 0).findViewById(R.id.ic_reduce));
        assertEquals("已经为最小值", toast());
        // Tapping the row itself selects that product, and the total switches to its price,
        // 599.00.
        tap(product(detail, 1));
        assertEquals("¥ 599.00", text(detail, R.id.cy_price));
        // Four adds take the count from 1 to 5, and the next add is refused, so this product stops
        // at 5 with a total of 5 × 599 = 2995.0.
        for (int i = 1; i < 5; i++) {
            tap(product(detail, 1).findViewById(R.id.ic_add));
        }
        tap(product(detail, 1).findViewById(R.id.ic_add));
        assertEquals("已达到购买上限", toast());
        assertEquals("5", text(product(detail, 1), R.id.tv_num));
        assertEquals("¥ 2995.0", text(detail, R.id.cy_price));

        // Another product starts again at 1, and so does the order.
        tap(product(detail, 0));
        assertEquals("1", text(product(detail, 0), R.id.tv_num));
        tap(detail.findViewById(R.id.cy_pay));
        waitUntil(detail::isFinishing);
        SubmitPayActivity pay = startedFrom(detail);
        JSONObject placed = order(text(pay, R.id.submit_pay_orderNo));
        assertEquals("1", placed.getString("product_id"));
        assertEquals("1", placed.getString("number"));
        assertEquals("¥299.00", text(pay, R.id.submit_pay_money));
    }

    @Test
    public void onlyVerifiedUsersBuy() {
        // Counted before any tap, so the last check proves that neither refused user placed an
        // order.
        int orders = server.state().getJSONArray("orders").size();
        CyDetailActivity detail = openFirstPlatform(home("13800000000"));
        tap(detail.findViewById(R.id.cy_pay));
        assertEquals("您还没有实名,请先实名", toast());
        assertEquals(RealnameActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // Changed on the server before home() opens the app for this user, who then meets the
        // verification-pending message.
        server.user("13800000002").put("is_real", "2");
        detail = openFirstPlatform(home("13800000002"));
        // Drops activities started while the screens were opened, so the null check sees only what
        // the pay tap starts.
        shadowOf(detail).clearNextStartedActivities();
        tap(detail.findViewById(R.id.cy_pay));
        assertEquals("您的实名信息正在审核中,请耐心等待", toast());
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals(orders, server.state().getJSONArray("orders").size());
    }

    /** Opens "我的订单" from the "me" tab. */
    private static MyOrderActivity openMyOrders(String phone) {
        MainActivity main = meTab(phone);
        tap(main.findViewById(R.id.me_dd));
        return startedFrom(main);
    }

    private static RecyclerView tab(MyOrderActivity orders, int index) {
        ((TabLayout) orders.findViewById(R.id.tab_layout)).getTabAt(index).select();
        // Idling the main looper runs the work queued by the tab selection before the page is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Every page holds a list with the same id, my_partner_recycle, so the page is picked by
        // index first (0 shipped, 1 paid but unshipped, 2 awaiting payment); findViewById on the
        // activity would find only one of them.
        View page = index == 0 ? orders.sendView : index == 1 ? orders.notSendView : orders.payView;
        return (RecyclerView) page.findViewById(R.id.my_partner_recycle);
    }

    @Test
    public void myOrders() {
        MyOrderActivity orders = openMyOrders("13800000000");
        // The screen opens on "已发货" (shipped): logistics and the order's machines.
        RecyclerView shipped = (RecyclerView) orders.sendView.findViewById(R.id.my_partner_recycle);
        // Rows arrive after the server answers, so the test waits for row 1 before reading row 0.
        waitUntil(() -> row(shipped, 1) != null);
        assertEquals("100002", text(row(shipped, 0), R.id.my_order_item_orderNo));
        assertEquals("2 台", text(row(shipped, 0), R.id.my_order_item_num));
        assertEquals("¥ 599.00", text(row(shipped, 0), R.id.my_order_item_money));
        // On a shipped order, the right button shows the carrier and tracking number in a popup
        // window.
        tap(row(shipped, 0).findViewById(R.id.order_item_right_btn));
        assertEquals("中通快递 ZT9876543210", text(popup(), R.id.order_popup_tv));
        // The left button opens a dialog that loads one serial number per machine (two for this
        // order of 2 台). The waits cover the dialog's list appearing and then its rows.
        tap(row(shipped, 0).findViewById(R.id.order_item_left_btn));
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_recycle) != null);
        Dialog machines = ShadowDialog.getLatestDialog();
        RecyclerView sns = (RecyclerView) machines.findViewById(R.id.dialog_recycle);
        waitUntil(() -> row(sns, 1) != null);
        assertEquals("机具列表", ((TextView) machines.findViewById(R.id.textView)).getText().toString());
        assertEquals("LS950A0006", text(row(sns, 0), R.id.list_dialog_item_tv));
        assertEquals("LS950A0007", text(row(sns, 1), R.id.list_dialog_item_tv));
        machines.dismiss();

        // On the paid tab, the right button of 100003 asks the server for shipping. The server
        // records notified_at before the popup confirms.
        RecyclerView paid = tab(orders, 1);
        waitUntil(() -> row(paid, 0) != null);
        assertEquals("100003", text(row(paid, 0), R.id.my_order_item_orderNo));
        tap(row(paid, 0).findViewById(R.id.order_item_right_btn));
        waitUntil(() -> order("100003").containsKey("notified_at"));
        waitUntil(() -> "已为您通知客服发货！".equals(text(popup(), R.id.order_popup_tv)));

        RecyclerView unpaid = tab(orders, 2);
        waitUntil(() -> row(unpaid, 1) != null);
        assertEquals("100005", text(row(unpaid, 0), R.id.my_order_item_orderNo));
        // The left button of an unpaid order asks for confirmation. OK deletes the order on the
        // server, and the list drops from 2 rows to 1, moving 100004 up to row 0.
        tap(row(unpaid, 0).findViewById(R.id.order_item_left_btn));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除该订单吗？", ((TextView) confirm.findViewById(R.id.content)).getText().toString());
        tap(confirm.findViewById(R.id.ok));
        waitUntil(() -> unpaid.getAdapter().getItemCount() == 1);
        assertNull(order("100005"));
        assertEquals("100004", text(row(unpaid, 0), R.id.my_order_item_orderNo));

        tap(row(unpaid, 0).findViewById(R.id.order_item_right_btn));
        SubmitPayActivity pay = startedFrom(orders);
        assertEquals("100004", text(pay, R.id.submit_pay_orderNo));
        assertEquals("¥2690.00", text(pay, R.id.submit_pay_money));
    }

    @Test
    public void aRefreshedOrderTabShowsItsNewOrders() {
        MyOrderActivity orders = openMyOrders("13800000000");
        RecyclerView shipped = (RecyclerView) orders.sendView.findViewById(R.id.my_partner_recycle);
        waitUntil(() -> row(shipped, 1) != null);
        // The server moves 100003 to the shipped state, but the tab shows it only after a pull
        // refresh reloads it: 3 rows, 100003 first and 100001 last.
        order("100003").put("state", "SendGoods");
        ((BGARefreshLayout) orders.sendView.findViewById(R.id.my_partner_refresh)).beginRefreshing();
        waitUntil(() -> shipped.getAdapter().getItemCount() == 3);
        assertEquals("100003", rowText(shipped, 0, R.id.my_order_item_orderNo));
        assertEquals("100001", rowText(shipped, 2, R.id.my_order_item_orderNo));
    }

    @Test
    public void anOrderTabGetsItsNextPageAfterAFailedOrRefusedOneAndEmptiesOnAnEmptyRefresh() {
        // Ten copies of 100001, with ids 200000 to 200009, give the shipped tab 12 orders, of
        // which the first page shows 10.
        for (int i = 0; i < 10; i++) {
            JSONObject more = (JSONObject) order("100001").clone();
            more.put("order_id", "20000" + i);
            server.state().getJSONArray("orders").add(more);
        }
        MyOrderActivity orders = openMyOrders("13800000000");
        RecyclerView shipped = (RecyclerView) orders.sendView.findViewById(R.id.my_partner_recycle);
        waitUntil(() -> shipped.getAdapter().getItemCount() == 10);
        BGARefreshLayout refresh = orders.sendView.findViewById(R.id.my_partner_refresh);
        // A failed and a refused load-more add nothing. The next one still brings the last 2 rows
        // (10 + 2 = 12), so the failures did not skip a page.
        failedLoadMore(refresh);
        refusedLoadMore(refresh);
        loadMore(refresh);
        waitUntil(() -> shipped.getAdapter().getItemCount() == 12);

        // With every order awaiting payment, a refresh of the shipped tab gets an empty list: the
        // adapter empties and load_fail_ll shows.
        for (Object order : server.state().getJSONArray("orders")) {
            ((JSONObject) order).put("state", "Pay");
        }
        refresh.beginRefreshing();
        waitUntil(() -> orders.sendView.findViewById(R.id.load_fail_ll).isShown());
        assertEquals(0, shipped.getAdapter().getItemCount());
    }

    private static View popup() {
        // The content of the newest popup window in the whole application, where the order screens
        // put their messages.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Opens the pay screen of order 100004 from the awaiting-payment tab. */
    private static ActivityController<SubmitPayActivity> openPayScreen() {
        MyOrderActivity orders = openMyOrders("13800000000");
        RecyclerView unpaid = tab(orders, 2);
        waitUntil(() -> row(unpaid, 1) != null);
        // Row 1 is 100004, because 100005 comes first on this tab.
        tap(row(unpaid, 1).findViewById(R.id.order_item_right_btn));
        // Built from the started intent through a controller, so that payWithWeChat can pause and
        // resume the pay screen.
        Intent intent = shadowOf(orders).getNextStartedActivity();
        return Robolectric.buildActivity(SubmitPayActivity.class, intent).setup();
    }

    @Test
    public void payWithWeChat() {
        ActivityController<SubmitPayActivity> screen = openPayScreen();
        SubmitPayActivity pay = screen.get();
        assertTrue(((RadioButton) pay.findViewById(R.id.pay_wechat)).isChecked());
        tap(pay.findViewById(R.id.submit_pay_btn));
        // Submitting records the pay type on the order (2 for WeChat, 3 for Alipay) and sets
        // PAYSTATE to cy.
        waitUntil(() -> "cy".equals(pref(AppPreferences.PrefKey.PAYSTATE)));
        assertEquals("2", order("100004").getString("pay_type"));

        // WeChat comes back through WXPayEntryActivity with the user's cancel, then the pay screen resumes.
        screen.pause();
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(resp);
        screen.resume();
        // After resuming, the screen reports the cy_fail that onResp stored for the cancel, then
        // finishes into MyOrderActivity, and the order stays in state Pay.
        assertEquals("付款失败", text(pay, R.id.submitPay_status));
        waitUntil(pay::isFinishing);
        assertEquals(MyOrderActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Pay", order("100004").getString("state"));
    }

    @Test
    public void payWithAlipay() {
        SubmitPayActivity pay = openPayScreen().get();
        // The Alipay SDK refuses a second call within 3 s of the clock; start past that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        tap(pay.findViewById(R.id.pay_alipay));
        tap(pay.findViewById(R.id.submit_pay_btn));
        waitUntil(() -> pay.findViewById(R.id.submitPay_status_rl).getVisibility() == View.VISIBLE);
        assertEquals("付款失败", text(pay, R.id.submitPay_status));
        assertEquals("3", order("100004").getString("pay_type"));
        waitUntil(pay::isFinishing);
        assertEquals(MyOrderActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Pay", order("100004").getString("state"));
    }

    @Test
    public void weChatResultBecomesPayState() {
        // Codes map by position to the PAYSTATE value that onResp stores. A fresh entry activity
        // is built each round because onResp finishes it.
        int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_COMM};
        String[] states = {"cy_success", "cy_fail", "cy_error"};
        for (int i = 0; i < codes.length; i++) {
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            PayResp resp = new PayResp();
            resp.errCode = codes[i];
            entry.onResp(resp);
            assertEquals(states[i], pref(AppPreferences.PrefKey.PAYSTATE));
            assertTrue(entry.isFinishing());
        }
    }
}
