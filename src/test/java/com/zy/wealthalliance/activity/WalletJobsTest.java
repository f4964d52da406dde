package com.zy.wealthalliance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.finalteam.galleryfinal.PhotoPickActivity;

import com.alibaba.fastjson.JSONObject;
import com.zy.wealthalliance.R;
import com.zy.wealthalliance.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Issue 6: withdraw, bind a card, save an address, share a poster or the invite code, open a web page. */
public class WalletJobsTest extends ServerTest {

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in and shows the home tab. */
    private static MainActivity home(String phone) {
        logIn(phone);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the "me" tab's withdraw (me_tx). */
    private static void tapWithdraw(MainActivity main) {
        tap(main.findViewById(R.id.re_me));
        tap(main.findViewById(R.id.me_tx));
    }

    @Test
    public void withdraw() {
        MainActivity main = home("13800000001");
        tapWithdraw(main);
        WithdrawalActivity screen = startedFrom(main);
        waitUntil(() -> "¥ 2000.00".equals(text(screen, R.id.withdrawal_all)));
        assertEquals("6222020200112233445", text(screen, R.id.withdrawal_card));
        type(screen, R.id.withdrawal_money, "100");
        tap(screen.findViewById(R.id.withdrawal_submit));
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
        tap(screen.findViewById(R.id.withdrawal_submit));
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.withdrawal_money, "2000.01");
        tap(screen.findViewById(R.id.withdrawal_submit));
        assertEquals("提现金额不能大于可提现余额", ShadowToast.getTextOfLatestToast());
        assertEquals("2000.00", server.user("13800000001").getString("wallet"));
    }

    /** Picks a fresh picture for one of the card photo slots through the gallery. */
    private static void pickPhoto(BindCardActivity screen, int slot) throws IOException {
        tap(screen.findViewById(slot));
        ShadowAlertDialog chooser = shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog());
        chooser.clickOnItem(1);
        PhotoPickActivity picker = startedFrom(screen);
        File picture = File.createTempFile("card", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bindCard() throws IOException {
        MainActivity main = home("13900000000");
        tapWithdraw(main);
        BindCardActivity screen = startedFrom(main);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        type(screen, R.id.bind_card_num, "6217000010001234567");
        type(screen, R.id.bind_card_bank, "中国建设银行");
        type(screen, R.id.bind_card_branch, "北京西城支行");
        type(screen, R.id.bind_card_area, "北京");
        pickPhoto(screen, R.id.rl_card_front);
        pickPhoto(screen, R.id.rl_card_back);
        pickPhoto(screen, R.id.rl_card_held);
        tap(screen.findViewById(R.id.bind_card_submit));
        waitUntil(screen::isFinishing);
        assertEquals("银行卡绑定成功", ShadowToast.getTextOfLatestToast());
        JSONObject user = server.user("13900000000");
        assertEquals("T", user.getString("is_bank"));
        JSONObject card = user.getJSONObject("bank");
        assertEquals("6217000010001234567", card.getString("bankCard"));
        assertEquals("北京", card.getString("area"));
        assertTrue(card.getString("bankCardHeld").startsWith("http://img.photohost.example/user/"));

        tapWithdraw(main);
        assertEquals(WithdrawalActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the first platform from the home grid's "创业平台" (tag 13), its products shown. */
    private static CyDetailActivity openFirstPlatform(MainActivity main) {
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.index_middle_recycle);
        waitUntil(() -> row(grid, 0) != null);
        tap(row(grid, 0));
        EntrepreneurshipActivity platforms = startedFrom(main);
        RecyclerView platformList = (RecyclerView) platforms.findViewById(R.id.cy_recycle);
        waitUntil(() -> row(platformList, 0) != null);
        tap(row(platformList, 0));
        CyDetailActivity detail = startedFrom(platforms);
        waitUntil(() -> row((RecyclerView) detail.findViewById(R.id.cy_recyclew), 0) != null);
        return detail;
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
        assertEquals("收货地址保存成功", ShadowToast.getTextOfLatestToast());

        tap(detail.findViewById(R.id.cy_pay));
        waitUntil(detail::isFinishing);
        SubmitPayActivity pay = startedFrom(detail);
        JSONObject placed = null;
        for (Object o : server.state().getJSONArray("orders")) {
            if (text(pay, R.id.submit_pay_orderNo).equals(((JSONObject) o).getString("order_id"))) {
                placed = (JSONObject) o;
            }
        }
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
        type(screen, R.id.address_detail, "");
        tap(screen.findViewById(R.id.address_save));
        assertEquals("请填写完整的收货信息", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.address_detail, "杭州市西湖区文三路1号");
        type(screen, R.id.address_phone, "1391111222");
        tap(screen.findViewById(R.id.address_save));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals("上海市浦东新区世纪大道100号", server.user("13800000001").getJSONObject("address").getString("consign_address"));
    }

    @Test
    public void openWebPage() {
        CyDetailActivity detail = openFirstPlatform(home("13800000001"));
        tap(detail.findViewById(R.id.cy_item_tv));
        AdvOpenActivity page = startedFrom(detail);
        assertEquals("http://www.docs.example/app/channel/2.html",
                shadowOf((WebView) page.findViewById(R.id.adv_webview)).getLastLoadedUrl());
    }

    /** Opens "邀请好友" (tag 16) from the home grid. */
    private static InviteFriendActivity inviteFriends(String phone) {
        MainActivity main = home(phone);
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.index_middle_recycle);
        waitUntil(() -> row(grid, 3) != null);
        tap(row(grid, 3));
        return startedFrom(main);
    }

    private static Intent shared(ShareActivity screen) {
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
