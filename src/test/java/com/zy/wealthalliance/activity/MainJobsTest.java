/*
 * Exercises the main screen and the screens it leads to, each test logging in a seeded account and
 * building activities with Robolectric against ServerTest's server. The main screen shows a
 * privacy dialog, then an update dialog when the server reports a newer version, and hosts a home
 * tab and a "me" tab as fragments found by tag. Helpers wait for the home tab's news list to fill
 * and clear launches queued during startup, so each tap's started activity can be read and
 * compared by short class name. Other tests cover failure panels and retries, answers arriving
 * after the screen is destroyed, the withdraw gate per account, and the message lists with paging,
 * read marks and per-tab refresh.
 */
package com.zy.wealthalliance.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zy.wealthalliance.R;
import com.zy.wealthalliance.ServerTest;
import com.zy.wealthalliance.base.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** Issue 8: the main screen, the home tab, the "me" tab and messages. */
public class MainJobsTest extends ServerTest {
    /**
     * Phone number of the seeded unverified account most tests log in with.
     */
    private static final String ZHANG = "13800000000";

    /**
     * Pops the next activity the given one started and returns its class name relative to the
     * package, such as ".activity.MessageActivity"; each call consumes one launch.
     */
    private static String started(android.app.Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getShortClassName();
    }

    /**
     * MainActivity adds its tabs under these tag names; returns the tab fragment's root view.
     */
    private static View tab(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Waits for the home tab's answer (the "me" tab asks first, so it has had its own by then). */
    private static MainActivity loaded(MainActivity main) {
        RecyclerView news = (RecyclerView) tab(main, "IndexFragment").findViewById(R.id.index_recycleview);
        waitUntil(() -> news.getAdapter().getItemCount() > 0);
        return main;
    }

    private MainActivity openMain(String phone) {
        MainActivity main = loaded(home(phone));
        // Drops launches queued during startup, so started() in a test sees only the activities
        // its own taps open.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    @Test
    public void mainScreen() throws Exception {
        // A newer version than the default "1.0.0" makes the update dialog appear after the
        // privacy one.
        server.state().getJSONObject("version").put("androidversion", "1.0.1");
        logIn(ZHANG);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("用户隐私协议", shadowOf(privacy).getTitle());
        tap(privacy.getButton(AlertDialog.BUTTON_POSITIVE));
        // The update check follows the privacy dialog only after a delay, so simulated time has to
        // pass first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Waits for a dialog other than the privacy one, which is then the update dialog.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != privacy);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(update).getTitle());
        shadowOf(main).clearNextStartedActivities();
        tap(update.getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil(() -> !update.isShowing());
        // The update button downloads the package and then starts a view intent on the downloaded
        // file with the package-archive type.
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(server.fetched("app/wealthalliance.apk"));
        // The installed file must match, byte for byte, the package file the test server serves.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/backend/wealthalliance.apk")),
                Files.readAllBytes(Paths.get(install.getData().getPath())));

        Fragment index = main.getSupportFragmentManager().findFragmentByTag("IndexFragment");
        Fragment me = main.getSupportFragmentManager().findFragmentByTag("MeFragment");
        // Only the home tab shows at first; each bottom button hides the other tab's fragment.
        assertTrue(me.isHidden());
        tap(main.findViewById(R.id.re_me));
        assertTrue(index.isHidden());
        assertFalse(me.isHidden());
        tap(main.findViewById(R.id.re_main));
        assertFalse(index.isHidden());
        // A pause and resume must not disturb the shown tab.
        controller.pause().resume();

        // Keys other than back are not consumed.
        assertFalse(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // The first back press only shows the hint; a second one soon after finishes the screen.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", toast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void privacyNoticeUntilAcknowledgedNoUpdateForTheSameVersionAndBackPressesApartStay() throws Exception {
        MainActivity main = openMain(ZHANG);
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        tap(privacy.getButton(AlertDialog.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> main.updateInfo != null);
        assertEquals("1.0.0", main.updateInfo.getAndroidversion());
        // Acknowledging closes the privacy notice for good: no new dialog now, and none on the
        // next main screen either.
        assertSame(privacy, ShadowAlertDialog.getLatestAlertDialog());

        MainActivity again = loaded(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertSame(privacy, ShadowAlertDialog.getLatestAlertDialog());

        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Over two seconds of wall-clock time between presses, so the second press counts as a new
        // first press and the screen stays.
        Thread.sleep(2100);
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(again.isFinishing());
    }

    @Test
    public void homeTab() {
        MainActivity main = openMain(ZHANG);
        View home = tab(main, "IndexFragment");
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.index_middle_recycle);
        RecyclerView news = (RecyclerView) home.findViewById(R.id.index_recycleview);
        // Waits until the first news row and the fifth grid cell are laid out, since rows appear
        // only after the answers arrive.
        waitUntil(() -> row(news, 0) != null && row(grid, 4) != null);
        assertEquals("张三", text(home, R.id.index_name));
        assertEquals("最新消息", text(home, R.id.index_tip));
        assertEquals(3, news.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.index_adv).getVisibility());
        assertEquals("代理讲堂", text(row(grid, 1), R.id.index_middle_item_tv));

        // News rows and the fifth grid cell open the web screen with the page URL as the "adv_url"
        // extra.
        tap(row(news, 0));
        assertEquals("http://www.docs.example/news/1.html", shadowOf(main).getNextStartedActivity().getStringExtra("adv_url"));
        tap(row(grid, 4));
        assertEquals("http://www.docs.example/card.html", shadowOf(main).getNextStartedActivity().getStringExtra("adv_url"));
        // The first four grid cells each open their own screen, in this order.
        String[] screens = {".activity.EntrepreneurshipActivity", ".activity.OurClassroomActivity",
                ".activity.HandleCardStrategyActivity", ".activity.InviteFriendActivity"};
        for (int i = 0; i < screens.length; i++) {
            tap(row(grid, i));
            assertEquals(screens[i], started(main));
        }
        // The support button opens the same web screen on an online chat page.
        tap(home.findViewById(R.id.index_kf));
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(".activity.AdvOpenActivity", chat.getComponent().getShortClassName());
        assertTrue(chat.getStringExtra("adv_url").startsWith("http://p.qiao.baidu.com/cps/chat"));
        tap(home.findViewById(R.id.index_message));
        assertEquals(".activity.MessageActivity", started(main));
    }

    @Test
    public void homeTabHidesGridAndBannerForAHiddenUser() {
        // An is_hidden value of "T" makes the home tab hide the grid and the banner.
        server.user(ZHANG).put("is_hidden", "T");
        View home = tab(openMain(ZHANG), "IndexFragment");
        assertEquals(View.GONE, home.findViewById(R.id.index_middle_recycle).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.index_adv).getVisibility());
    }

    @Test
    public void aFailedHomeLoadShowsTheFailurePanelAndItsRetryReloads() {
        logIn(ZHANG);
        // With the server down before the screen is built, its first home load fails.
        serverDown();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = tab(main, "IndexFragment");
        View failed = home.findViewById(R.id.load_fail_ll);
        waitUntil(() -> failed.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.load_fail), toast());

        serverUp();
        tap(home.findViewById(R.id.load_fail_btn));
        RecyclerView news = (RecyclerView) home.findViewById(R.id.index_recycleview);
        // The retry fills the list with the three news items and hides the failure panel.
        waitUntil(() -> news.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, failed.getVisibility());
    }

    @Test
    public void answersArrivingAfterTheMainScreenIsGoneAreDropped() throws Exception {
        logIn(ZHANG);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tap(controller.get().findViewById(R.id.re_me));
        // Starts the trade query from the "me" tab so that an answer is in flight.
        controller.get().findViewById(R.id.me_jycx).performClick();
        // the answer waits on the main looper while the screen goes
        for (int i = 0; i < 2000 && OkHttpUtils.client().dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(5);
        }
        // The screen is destroyed before the queued callback runs; idling then delivers it to a
        // dead screen, which must not throw.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        // Second round: the screen is built, queried and torn down inside holdAnswers, before its
        // answer is let through.
        holdAnswers(() -> {
            ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
            tap(left.get().findViewById(R.id.re_me));
            tap(left.get().findViewById(R.id.me_jycx));
            left.pause().stop().destroy();
        });
    }

    @Test
    public void meTab() {
        MainActivity main = openMain(ZHANG);
        tap(main.findViewById(R.id.re_me));
        View me = tab(main, "MeFragment");
        // Balances and profile fields as the "me" tab formats them, the phone masked in the
        // middle.
        assertEquals("￥ 1268.50", text(me, R.id.me_ktx_num));
        assertEquals("￥ 1074.85", text(me, R.id.me_zsr_num));
        assertEquals("张三", text(me, R.id.index_name));
        assertEquals("138****0000  合伙人", text(me, R.id.index_tel));
        assertEquals("推荐码  ZS8001", text(me, R.id.index_tjr));
        assertEquals("未实名", text(me, R.id.index_sm));
        ViewGroup notices = (ViewGroup) me.findViewById(R.id.me_xxtz);
        // The notices view gets one text view per notice, ten in all.
        waitUntil(() -> notices.getChildCount() == 10);
        assertEquals("系统升级公告", ((TextView) notices.getChildAt(0)).getText().toString());

        // Links and screens pair up by index; the message button and the notice header both open
        // the message list.
        int[] links = {R.id.me_szmx, R.id.me_lxtjr, R.id.me_hhr, R.id.me_jj, R.id.me_sh, R.id.me_dd, R.id.setting,
                R.id.me_message, R.id.index_tz};
        String[] screens = {".activity.EarningsActivity", ".activity.CollectionActivity", ".activity.MyParnterActivity",
                ".activity.MyMachine", ".activity.MyMerchantsActivity", ".activity.MyOrderActivity",
                ".activity.SettingActivity", ".activity.MessageActivity", ".activity.MessageActivity"};
        for (int i = 0; i < links.length; i++) {
            tap(me.findViewById(links[i]));
            assertEquals(screens[i], started(main));
        }

        // Without the chat client's package installed, the support button only shows a toast and
        // starts nothing.
        tap(me.findViewById(R.id.me_kf));
        assertEquals("请安装QQ客户端", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Once the package manager lists that package, the same tap starts an intent on the chat
        // link.
        shadowOf(main.getPackageManager()).installPackage(qq);
        tap(me.findViewById(R.id.me_kf));
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=100000001&version=1",
                shadowOf(main).getNextStartedActivity().getDataString());

        // The trade query shows its panel when the answer arrives; tapping the panel opens the
        // detail screen and hides it again.
        tap(me.findViewById(R.id.me_jycx));
        View trades = me.findViewById(R.id.demand_ll);
        waitUntil(() -> trades.getVisibility() == View.VISIBLE);
        assertEquals("12", text(me, R.id.demand_gr_jh_lj));
        assertTrue(text(me, R.id.demand_gr_jybslj).startsWith("累计："));
        tap(trades);
        assertEquals(".activity.DemandDetailActivity", started(main));
        assertEquals(View.GONE, trades.getVisibility());

        // For an unverified account the withdraw button sends the user to verification with a
        // toast.
        tap(me.findViewById(R.id.me_tx));
        assertEquals("您还没有实名,请先实名", toast());
        assertEquals(".activity.RealnameActivity", started(main));
    }

    @Test
    public void withdrawGateOpensTheScreenTheAccountNeeds() {
        // Marks this account's verification as pending review, so its withdraw tap opens nothing.
        server.user("13800000002").put("is_real", "2");
        String[] phones = {"13800000001", "13900000000", "13800000002"};
        // Expected screen per phone, by index; null means no activity may be started.
        String[] screens = {".activity.WithdrawalActivity", ".activity.BindCardActivity", null};
        for (int i = 0; i < phones.length; i++) {
            MainActivity main = openMain(phones[i]);
            shadowOf(main).clearNextStartedActivities();
            tap(main.findViewById(R.id.re_me));
            tap(tab(main, "MeFragment").findViewById(R.id.me_tx));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i], next == null ? null : next.getComponent().getShortClassName());
        }
        // The toast left by the last pass, the account under review.
        assertEquals("您的实名信息正在审核中,请耐心等待", toast());
    }

    @Test
    public void messages() {
        MainActivity main = openMain(ZHANG);
        tap(tab(main, "IndexFragment").findViewById(R.id.index_message));
        MessageActivity screen = startedFrom(main);
        // sysTabView and userTabView are the two pages of MessageActivity, each with its own list
        // and pull layout.
        RecyclerView sys = (RecyclerView) screen.sysTabView.findViewById(R.id.my_partner_recycle);
        waitUntil(() -> row(sys, 0) != null);
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tab_layout);
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(10, sys.getAdapter().getItemCount());
        TextView sysBadge = (TextView) screen.findViewById(R.id.xt_msgCount);
        TextView userBadge = (TextView) screen.findViewById(R.id.gr_msgCount);
        // Unread counts for the system and personal tabs.
        assertEquals("5", sysBadge.getText().toString());
        assertEquals("2", userBadge.getText().toString());
        assertEquals("系统升级公告", text(row(sys, 0), R.id.message_item_title));
        assertEquals(View.VISIBLE, row(sys, 0).findViewById(R.id.message_item_img).getVisibility());

        // Opening a message marks it read three ways: the badge drops from 5 to 4, the row's
        // unread dot hides, and the server stores "T" in isRead.
        tap(row(sys, 0));
        assertEquals("4", sysBadge.getText().toString());
        assertEquals(View.INVISIBLE, row(sys, 0).findViewById(R.id.message_item_img).getVisibility());
        MessageDetailActivity detail = startedFrom(screen);
        View page = detail.getWindow().getDecorView();
        waitUntil(() -> text(page, R.id.message_detail_title).equals("系统升级公告"));
        JSONObject first = server.state().getJSONArray("messages").getJSONObject(0);
        // The time line is the message date followed directly by the category label.
        assertEquals(first.getString("date") + "系统通知", text(page, R.id.message_detail_time));
        assertEquals("系统升级公告：详情请见公告内容。", text(page, R.id.message_detail_content));
        assertEquals("T", first.getString("isRead"));

        // Mark-all hides the badge and the dots, and the server marks all twelve of that user's
        // system messages read, though only ten are listed.
        tap(screen.sysTabView.findViewById(R.id.message_all));
        waitUntil(() -> sysBadge.getVisibility() == View.GONE);
        assertEquals(View.INVISIBLE, row(sys, 1).findViewById(R.id.message_item_img).getVisibility());
        assertEquals(12, server.state().getJSONArray("messages").stream()
                .filter(m -> "1".equals(((JSONObject) m).getString("user")) && "sys".equals(((JSONObject) m).getString("type"))
                        && "T".equals(((JSONObject) m).getString("isRead"))).count());

        // Selecting the personal tab loads its own list only then.
        tabs.getTabAt(1).select();
        RecyclerView user = (RecyclerView) screen.userTabView.findViewById(R.id.my_partner_recycle);
        waitUntil(() -> row(user, 0) != null);
        assertEquals(4, user.getAdapter().getItemCount());
        assertEquals("您的订单已发货", text(row(user, 0), R.id.message_item_title));
        tap(screen.userTabView.findViewById(R.id.message_all));
        waitUntil(() -> userBadge.getVisibility() == View.GONE);
        assertEquals(View.INVISIBLE, row(user, 0).findViewById(R.id.message_item_img).getVisibility());
    }

    @Test
    public void messagesPageByPullAndLoadMoreAndAnEmptyListShowsTheEmptyImage() {
        logIn(ZHANG);
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView sys = (RecyclerView) screen.sysTabView.findViewById(R.id.my_partner_recycle);
        BGARefreshLayout pull = (BGARefreshLayout) screen.sysTabView.findViewById(R.id.my_partner_refresh);
        // The first page holds ten messages; load-more adds the last two, and a further one only
        // shows the end-of-data toast.
        waitUntil(() -> sys.getAdapter().getItemCount() == 10);
        refusedPulls(pull, ZHANG);
        loadMore(pull);
        waitUntil(() -> sys.getAdapter().getItemCount() == 12);
        loadMore(pull);
        waitUntil(() -> "没有更多数据".equals(toast()));
        assertEquals(12, sys.getAdapter().getItemCount());
        // A pull reloads from the first page, so the list drops back to ten and the layout returns
        // to idle.
        pull.beginRefreshing();
        waitUntil(() -> sys.getAdapter().getItemCount() == 10);
        assertEquals(BGARefreshLayout.RefreshStatus.IDLE, pull.getCurrentRefreshStatus());

        // This account has no messages, so the panel shows the empty image alone, without text or
        // retry button.
        logIn("13900000000");
        MessageActivity empty = Robolectric.buildActivity(MessageActivity.class).setup().get();
        View panel = empty.sysTabView.findViewById(R.id.load_fail_ll);
        waitUntil(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, panel.findViewById(R.id.load_fail_tv).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.load_fail_btn).getVisibility());
    }

    @Test
    public void aFailedMessageLoadShowsTheFailurePanelAndAPullReloads() {
        logIn(ZHANG);
        serverDown();
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        View panel = screen.sysTabView.findViewById(R.id.load_fail_ll);
        waitUntil(() -> panel.getVisibility() == View.VISIBLE);
        // A failed load shows the panel with its text; a pull then reloads and hides it.
        assertEquals("加载失败", text(panel, R.id.load_fail_tv));

        serverUp();
        ((BGARefreshLayout) screen.sysTabView.findViewById(R.id.my_partner_refresh)).beginRefreshing();
        RecyclerView sys = (RecyclerView) screen.sysTabView.findViewById(R.id.my_partner_recycle);
        waitUntil(() -> sys.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void thePersonalTabEndsOnlyItsOwnRefresh() throws Exception {
        logIn(ZHANG);
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView sys = (RecyclerView) screen.sysTabView.findViewById(R.id.my_partner_recycle);
        waitUntil(() -> sys.getAdapter().getItemCount() == 10);
        BGARefreshLayout sysPull = (BGARefreshLayout) screen.sysTabView.findViewById(R.id.my_partner_refresh);
        // Port 0 gives a free port; the kernel accepts connections to it but nothing replies until
        // the test calls accept.
        try (ServerSocket silent = new ServerSocket(0)) {
            // the system tab's pull goes to a server that answers only when the test lets it
            System.setProperty(AppConfig.SERVER_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort() + "/");
            sysPull.beginRefreshing();
            serverUp();
            ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
            RecyclerView user = (RecyclerView) screen.userTabView.findViewById(R.id.my_partner_recycle);
            waitUntil(() -> user.getAdapter().getItemCount() == 4);
            // The personal tab finished its load while the system tab's pull is still refreshing,
            // so one tab's answer did not end the other's refresh.
            assertEquals(BGARefreshLayout.RefreshStatus.REFRESHING, sysPull.getCurrentRefreshStatus());
            // Accepting and closing the connection at once ends the held request without a reply;
            // the request fails, and its refresh goes back to idle.
            silent.accept().close();
        }
        waitUntil(() -> sysPull.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.IDLE);
    }
}
