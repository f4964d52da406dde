/*
 * Robolectric tests of the wallet and profile screens reached from the home and "me" tabs, run
 * against the ServerTest server. Each test types or taps through a screen, then checks the screen,
 * the toast and the user record on the server. The withdraw tap depends on the user: one with a
 * bound card (13800000001) gets WithdrawalActivity, while 13900000000 gets BindCardActivity first
 * and WithdrawalActivity once the card is bound. The saved address flows into orders placed from
 * CyDetailActivity.
 */
package com.zy.wealthalliance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.zy.wealthalliance.R;
import com.zy.wealthalliance.ServerTest;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/** Issue 6: withdraw, bind a card, save an address, share a poster or the invite code, open a web page. */
public class WalletJobsTest extends ServerTest {

    /** Taps the "me" tab's withdraw (me_tx). */
    private static void tapWithdraw(MainActivity main) {
        // me_tx sits on the me tab, so that tab is selected first.
        tap(main.findViewById(R.id.re_me));
        tap(main.findViewById(R.id.me_tx));
    }

    @Test
    public void withdraw() {
        MainActivity main = home("13800000001");
        tapWithdraw(main);
        WithdrawalActivity screen = startedFrom(main);
        // The balance comes from the server, so the test waits for it before acting.
        waitUntil(() -> "¥ 2000.00".equals(text(screen, R.id.withdrawal_all)));
        assertEquals("6222020200112233445", text(screen, R.id.withdrawal_card));
        type(screen, R.id.withdrawal_money, "100");
        tap(screen.findViewById(R.id.withdrawal_submit));
        // Withdrawing 100 leaves 2000.00 − 100.00 = 1900.00. The screen shows a fee of 6.00 and a
        // payout of 100.00 − 6.00 = 94.00, while the server's wallet falls by the full 100.
        waitUntil(() -> "¥ 1900.00".equals(text(screen, R.id.withdrawal_all)));
        assertEquals("¥ 100.00", text(screen, R.id.withdrawal_tx_money));
        assertEquals("¥ 6.00", text(screen, R.id.withdrawal_tax_money));
        assertEquals("¥ 94.00", text(screen, R.id.withdrawal_account_money));
        assertEquals("1900.00", server.user("13800000001").getString("wallet"));
    }

    @Test
    public void withdrawRefusesAnAmountItCannotPay() {
        MainActivity main = home("13800000001");
        tapWithdraw(main);
        WithdrawalActivity screen = startedFrom(main);
        waitUntil(() -> "¥ 2000.00".equals(text(screen, R.id.withdrawal_all)));
        // An empty amount and one a cent over the 2000.00 balance are both refused, and the
        // server's wallet stays at 2000.00.
        tap(screen.findViewById(R.id.withdrawal_submit));
        assertEquals("请输入提现金额", toast());
        type(screen, R.id.withdrawal_money, "2000.01");
        tap(screen.findViewById(R.id.withdrawal_submit));
        assertEquals("提现金额不能大于可提现余额", toast());
        assertEquals("2000.00", server.user("13800000001").getString("wallet"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bindCard() throws IOException {
        MainActivity main = home("13900000000");
        tapWithdraw(main);
        BindCardActivity screen = startedFrom(main);
        // Typing waits until the screen's loading dialog has closed.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        type(screen, R.id.bind_card_num, "6217000010001234567");
        type(screen, R.id.bind_card_bank, "中国建设银行");
        type(screen, R.id.bind_card_branch, "北京西城支行");
        type(screen, R.id.bind_card_area, "北京");
        pick(screen, R.id.rl_card_front, photo("front.png", Color.RED));
        pick(screen, R.id.rl_card_back, photo("back.png", Color.GREEN));
        pick(screen, R.id.rl_card_held, photo("held.png", Color.BLUE));
        tap(screen.findViewById(R.id.bind_card_submit));
        waitUntil(screen::isFinishing);
        assertEquals("银行卡绑定成功", toast());
        JSONObject user = server.user("13900000000");
        assertEquals("T", user.getString("is_bank"));
        JSONObject card = user.getJSONObject("bank");
        assertEquals("6217000010001234567", card.getString("bankCard"));
        assertEquals("北京", card.getString("area"));
        // The held-card photo went up, and the server stored its hosted address.
        assertTrue(card.getString("bankCardHeld").startsWith("http://img.photohost.example/user/"));

        // With is_bank now T, the same tap opens WithdrawalActivity instead of BindCardActivity.
        tapWithdraw(main);
        assertEquals(WithdrawalActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveAddress() {
        CyDetailActivity detail = openFirstPlatform(home("13800000001"));
        tap(detail.findViewById(R.id.cy_address));
        AddressActivity screen = startedFrom(detail);
        waitUntil(() -> "李四".equals(text(screen, R.id.address_name)));
        assertEquals("上海市浦东新区世纪大道100号", text(screen, R.id.address_detail));
        type(screen, R.id.address_name, "李小四");
        type(screen, R.id.address_phone, "13911112222");
        type(screen, R.id.address_detail, "杭州市西湖区文三路1号");
        tap(screen.findViewById(R.id.address_save));
        waitUntil(screen::isFinishing);
        assertEquals("收货地址保存成功", toast());

        // An order placed after saving carries the new consignee name, phone and address.
        tap(detail.findViewById(R.id.cy_pay));
        waitUntil(detail::isFinishing);
        SubmitPayActivity pay = startedFrom(detail);
        JSONObject placed = order(text(pay, R.id.submit_pay_orderNo));
        assertEquals("李小四", placed.getString("consign_name"));
        assertEquals("13911112222", placed.getString("consign_phone"));
        assertEquals("杭州市西湖区文三路1号", placed.getString("consign_address"));
    }

    @Test
    public void addressNeedsEveryFieldAndAPhoneNumber() {
        CyDetailActivity detail = openFirstPlatform(home("13800000001"));
        tap(detail.findViewById(R.id.cy_address));
        AddressActivity screen = startedFrom(detail);
        waitUntil(() -> "李四".equals(text(screen, R.id.address_name)));
        // An emptied field gives one toast. After refilling it, a 10-digit phone gives another,
        // the screen stays open and the server's address is untouched.
        type(screen, R.id.address_detail, "");
        tap(screen.findViewById(R.id.address_save));
        assertEquals("请填写完整的收货信息", toast());
        type(screen, R.id.address_detail, "杭州市西湖区文三路1号");
        type(screen, R.id.address_phone, "1391111222");
        tap(screen.findViewById(R.id.address_save));
        assertEquals("请输入正确的手机号码", toast());
        assertFalse(screen.isFinishing());
        assertEquals("上海市浦东新区世纪大道100号", server.user("13800000001").getJSONObject("address").getString("consign_address"));
    }

    @Test
    public void openWebPage() {
        CyDetailActivity detail = openFirstPlatform(home("13800000001"));
        // The item's text opens an in-app WebView on the channel's page.
        tap(detail.findViewById(R.id.cy_item_tv));
        AdvOpenActivity page = startedFrom(detail);
        assertEquals("http://www.docs.example/app/channel/2.html",
                shadowOf((WebView) page.findViewById(R.id.adv_webview)).getLastLoadedUrl());
    }

    /** Opens "邀请好友" (tag 16) from the home grid. */
    private static InviteFriendActivity inviteFriends(String phone) {
        return fromHomeGrid(home(phone), 3);
    }

    private static Intent shared(ShareActivity screen) {
        // share_btn starts a chooser, and the tests check the send intent wrapped inside it.
        tap(screen.findViewById(R.id.share_btn));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void sharePoster() {
        InviteFriendActivity invite = inviteFriends("13800000000");
        tap(invite.findViewById(R.id.invite_ewm));
        PromoteActivity promote = startedFrom(invite);
        waitUntil(() -> row((RecyclerView) promote.findViewById(R.id.promote_recycle), 0) != null);
        tap(promote.findViewById(R.id.title_right));
        ShareActivity screen = startedFrom(promote);
        Intent send = shared(screen);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The poster link carries the user's invite code, ZS8001, in its query.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("http://img.example/poster/red.png?code=ZS8001&"));
    }

    @Test
    public void shareInviteCode() {
        InviteFriendActivity invite = inviteFriends("13800000000");
        tap(invite.findViewById(R.id.invite_url));
        ShareActivity screen = startedFrom(invite);
        assertEquals("我的邀请码：ZS8001", text(screen, R.id.share_code));
        assertEquals("我的邀请码：ZS8001", shared(screen).getStringExtra(Intent.EXTRA_TEXT));
    }
}
