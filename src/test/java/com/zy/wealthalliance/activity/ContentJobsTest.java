package com.zy.wealthalliance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.zy.wealthalliance.R;
import com.zy.wealthalliance.ServerTest;
import com.zy.wealthalliance.utils.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** Issue 13: classroom, materials, card strategies, grids, invite, face-to-face, posters, recommender, service. */
public class ContentJobsTest extends ServerTest {
    /**
     * ZHANG is the account most tests log in as. NEW_PHONE has no account, so face-to-face
     * registration can create one, and the failure test can assert that none was made.
     */
    private static final String ZHANG = "13800000000";
    private static final String NEW_PHONE = "13812345678";

    /**
     * Casts whatever view carries the id; a ClassCastException here means the layout id is not a
     * list.
     */
    private static RecyclerView list(Activity screen, int id) {
        return (RecyclerView) screen.findViewById(id);
    }

    /** Starts a list screen; the classroom grid as 代理讲堂 of channel 1. */
    @SuppressWarnings("unchecked")
    private static Activity open(Class<?> screen) {
        // The same two extras are set whatever class is passed, so one helper serves every list
        // screen; the unchecked cast on the next line is why the method carries @SuppressWarnings.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("typeNum", "1").putExtra("froms", 1);
        return Robolectric.buildActivity((Class<Activity>) screen, start).setup().get();
    }

    /** Leaves face-to-face opening; its countdown timer runs on for a minute, on views no longer shown. */
    private static void leave(ActivityController<FaceToFaceOpen> screen) {
        // Backing out through the title bar runs the screen's own back handling first; the
        // controller then takes the activity through pause, stop and destroy, so no resumed screen
        // is left behind.
        tap(screen.get().findViewById(R.id.title_back));
        screen.pause().stop().destroy();
    }

    @Test
    public void agentClassroom() {
        // Grid entry 1 leads to the classroom, as the title check confirms.
        OurClassroomActivity room = fromHomeGrid(home(ZHANG), 1);
        assertEquals("代理讲堂", text(room, R.id.title_name));
        RecyclerView videos = list(room, R.id.bk_recycle);
        // The list fills asynchronously; waiting for row 0 keeps the count check from reading an
        // empty adapter.
        waitUntil(() -> row(videos, 0) != null);
        assertEquals(10, videos.getAdapter().getItemCount());
        assertEquals("POS机基础知识", text(row(videos, 0), R.id.index_bottom_item1_title));
        assertEquals("第1讲", text(row(videos, 0), R.id.index_bottom_item1_content));
        tap(row(videos, 0));
        // A video row starts an activity whose "adv_url" extra carries that video's link.
        assertEquals("http://video.example/v/1.mp4", shadowOf(room).getNextStartedActivity().getStringExtra("adv_url"));
        BGARefreshLayout pull = room.findViewById(R.id.bk_refresh);
        // A failed load-more followed by a good one must still append the rows the failed attempt
        // missed, taking the list from 10 to 12.
        failedLoadMore(pull);
        loadMore(pull);
        waitUntil(() -> videos.getAdapter().getItemCount() == 12);
        // Only the short class name, relative to the app package, is compared.
        tap(room.findViewById(R.id.Bk_img));
        assertEquals(".activity.MaterialActivity", shadowOf(room).getNextStartedActivity().getComponent().getShortClassName());
    }

    @Test
    public void materials() {
        OurClassroomActivity room = fromHomeGrid(home(ZHANG), 1);
        // Any rows at all will do; this only lets the classroom's first load settle before leaving
        // it.
        waitUntil(() -> list(room, R.id.bk_recycle).getAdapter().getItemCount() > 0);
        tap(room.findViewById(R.id.Bk_img));
        MaterialActivity materials = startedFrom(room);
        assertEquals("物料", text(materials, R.id.title_name));
        RecyclerView rows = list(materials, R.id.our_classroom_recycle);
        // Waits for row 1 because that is the row checked below.
        waitUntil(() -> row(rows, 1) != null);
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals("合伙人招募海报", text(row(rows, 1), R.id.material_title));
        assertEquals("http://material.example/2", text(row(rows, 1), R.id.material_address));

        // Copy puts the row's link on the system clipboard and reports by toast; the clipboard is
        // then read back to confirm the text.
        tap(row(rows, 1).findViewById(R.id.material_copy));
        assertEquals("复制成功,去浏览器打开吧！", toast());
        ClipboardManager clipboard = (ClipboardManager) materials.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://material.example/2", clipboard.getText().toString());
    }

    @Test
    public void aFailedMaterialsLoadMoreAsksForTheSamePageAgain() {
        // Six materials, numbered 6 through 11, are added before any screen loads. With the 5
        // seeded ones that makes 11: the first page shows 10, and the last row arrives only if the
        // load-more after a failure asks for page two again.
        for (int i = 6; i <= 11; i++) {
            server.state().getJSONArray("materials").add(JSON.parseObject("{\"title\":\"物料" + i + "\",\"jump\":\"http://material.example/" + i + "\"}"));
        }
        logIn(ZHANG);
        Activity materials = open(MaterialActivity.class);
        RecyclerView rows = list(materials, R.id.our_classroom_recycle);
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        BGARefreshLayout pull = (BGARefreshLayout) materials.findViewById(R.id.our_classroom_refresh);
        failedLoadMore(pull);
        loadMore(pull);
        waitUntil(() -> rows.getAdapter().getItemCount() == 11);
    }

    @Test
    public void cardStrategies() {
        // Grid entry 2 leads to the card-strategy articles.
        HandleCardStrategyActivity strategies = fromHomeGrid(home(ZHANG), 2);
        assertEquals("用卡攻略", text(strategies, R.id.title_name));
        RecyclerView articles = list(strategies, R.id.our_classroom_recycle);
        waitUntil(() -> row(articles, 0) != null);
        assertEquals(10, articles.getAdapter().getItemCount());
        assertEquals("信用卡提额技巧", text(row(articles, 0), R.id.index_bottom_item1_title));
        tap(row(articles, 0));
        assertEquals("http://www.docs.example/article/1.html", shadowOf(strategies).getNextStartedActivity().getStringExtra("adv_url"));
        BGARefreshLayout pull = (BGARefreshLayout) strategies.findViewById(R.id.our_classroom_refresh);
        // Refused pulls, a failed load-more and a good one run in order on the same layout; the
        // list must grow by exactly one row, to 11.
        refusedPulls(pull, ZHANG);
        failedLoadMore(pull);
        loadMore(pull);
        waitUntil(() -> articles.getAdapter().getItemCount() == 11);
        // A load-more past the end only toasts and leaves the count at 11.
        loadMore(pull);
        waitUntil(() -> "没有更多数据".equals(toast()));
        assertEquals(11, articles.getAdapter().getItemCount());
    }

    @Test
    public void classroomAndStrategyGrids() {
        logIn(ZHANG);
        // Parallel arrays indexed by the loop: i = 0 sends typeNum "1" and froms 1 and expects 7
        // cells; i = 1 sends "2" and 2 and expects 5.
        String[] titles = {"代理讲堂", "用卡攻略"};
        int[] counts = {7, 5};
        String[] firstLinks = {"http://video.example/v/1.mp4", "http://www.docs.example/article/2.html"};
        for (int i = 0; i < 2; i++) {
            Intent start = new Intent(RuntimeEnvironment.getApplication(), OurClassroomDetailActivity.class)
                    .putExtra("typeNum", String.valueOf(i + 1)).putExtra("froms", i + 1);
            OurClassroomDetailActivity grid = Robolectric.buildActivity(OurClassroomDetailActivity.class, start).setup().get();
            assertEquals(titles[i], text(grid, R.id.title_name));
            RecyclerView cells = list(grid, R.id.our_classroom_recycle);
            waitUntil(() -> row(cells, 0) != null);
            assertEquals(counts[i], cells.getAdapter().getItemCount());
            tap(row(cells, 0));
            Intent open = shadowOf(grid).getNextStartedActivity();
            // A grid cell hands its link to an outside app through ACTION_VIEW with the link as
            // data, rather than opening the in-app web screen.
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals(firstLinks[i], open.getDataString());
            // with no app installed for the link, the tap tells so and the screen stays
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            tap(row(cells, 0));
            assertEquals("无法打开该链接", toast());
            // Turning the check off again lets the next iteration's first tap be recorded instead
            // of failing to resolve.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        }
    }

    @Test
    public void aGridsNextPageComesAfterAFailedLoad() {
        for (int i = 0; i < 4; i++) {
            // Four channel-1 videos with ids 30 to 33 are added so the grid has more than one
            // page: 10 on the first load, 11 after the retried load-more.
            server.state().getJSONArray("videos").add(JSON.parseObject("{\"id\":\"" + (30 + i) + "\",\"channel_id\":\"1\",\"title\":\"加讲\"}"));
        }
        Activity grid = open(OurClassroomDetailActivity.class);
        RecyclerView cells = list(grid, R.id.our_classroom_recycle);
        waitUntil(() -> cells.getAdapter().getItemCount() == 10);
        BGARefreshLayout pull = grid.findViewById(R.id.our_classroom_refresh);
        failedLoadMore(pull);
        loadMore(pull);
        waitUntil(() -> cells.getAdapter().getItemCount() == 11);
    }

    @Test
    public void aGridAnsweredWithAnErrorEndsItsLoads() {
        // No "typeNum" extra is sent, so the server answers with an error, which the screen shows
        // as a toast and the failure panel.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), OurClassroomDetailActivity.class).putExtra("froms", 1);
        OurClassroomDetailActivity grid = Robolectric.buildActivity(OurClassroomDetailActivity.class, start).setup().get();
        waitUntil(() -> grid.findViewById(R.id.load_fail_ll).isShown());
        assertEquals("参数错误", toast());
        BGARefreshLayout pull = grid.findViewById(R.id.our_classroom_refresh);
        // Clearing toasts makes the wait below see the toast raised by the refresh, not the one
        // left from the first load.
        ShadowToast.reset();
        pull.beginRefreshing();
        waitUntil(() -> "参数错误".equals(toast()));
        // The refresh must end back in IDLE rather than keep spinning after the error.
        assertEquals(BGARefreshLayout.RefreshStatus.IDLE, pull.getCurrentRefreshStatus());
    }

    @Test
    public void failedListLoadsShowTheFailurePanelAndItsRetryReloads() {
        logIn(ZHANG);
        Class<?>[] screens = {OurClassroomActivity.class, MaterialActivity.class, HandleCardStrategyActivity.class,
                OurClassroomDetailActivity.class};
        // Matches screens by index: the classroom uses bk_recycle and the other three
        // our_classroom_recycle.
        int[] lists = {R.id.bk_recycle, R.id.our_classroom_recycle, R.id.our_classroom_recycle, R.id.our_classroom_recycle};
        for (int i = 0; i < screens.length; i++) {
            // The server goes down before each screen opens, so every first load fails; it comes
            // back before the retry tap.
            serverDown();
            Activity screen = open(screens[i]);
            View panel = screen.findViewById(R.id.load_fail_ll);
            waitUntil(() -> panel.getVisibility() == View.VISIBLE);
            assertEquals("加载失败", text(panel, R.id.load_fail_tv));
            serverUp();
            tap(panel.findViewById(R.id.load_fail_btn));
            RecyclerView rows = list(screen, lists[i]);
            waitUntil(() -> rows.getAdapter().getItemCount() > 0);
            // A successful reload hides the panel again.
            assertEquals(View.GONE, panel.getVisibility());
        }
    }

    @Test
    public void emptyListsShowNoDataWithoutRetry() {
        logIn(ZHANG);
        // Clearing videos also empties the grid, which reads channel-1 videos as shown by the test
        // above.
        for (String rows : new String[]{"videos", "materials", "articles"}) {
            server.state().getJSONArray(rows).clear();
        }
        Class<?>[] screens = {OurClassroomActivity.class, MaterialActivity.class, HandleCardStrategyActivity.class,
                OurClassroomDetailActivity.class};
        for (Class<?> type : screens) {
            Activity screen = open(type);
            View panel = screen.findViewById(R.id.load_fail_ll);
            waitUntil(() -> panel.getVisibility() == View.VISIBLE);
            assertEquals("暂无数据", text(panel, R.id.load_fail_tv));
            // Unlike the failure panel, the empty panel hides its retry button.
            assertEquals(View.GONE, panel.findViewById(R.id.load_fail_btn).getVisibility());
        }
    }

    @Test
    public void inviteFriends() {
        InviteFriendActivity invite = fromHomeGrid(home(ZHANG), 3);
        // The invite code shown is the one the server holds for the ZHANG account.
        assertEquals("ZS8001", text(invite, R.id.invite_code));
        tap(invite.findViewById(R.id.invite_mdm));
        assertEquals(".activity.FaceToFaceOpen", shadowOf(invite).getNextStartedActivity().getComponent().getShortClassName());
        tap(invite.findViewById(R.id.invite_ewm));
        assertEquals(".activity.PromoteActivity", shadowOf(invite).getNextStartedActivity().getComponent().getShortClassName());
        tap(invite.findViewById(R.id.invite_url));
        Intent share = shadowOf(invite).getNextStartedActivity();
        assertEquals(".activity.ShareActivity", share.getComponent().getShortClassName());
        // This path passes froms 2 to the share screen; the poster path instead passes an
        // "imgUrl".
        assertEquals(2, share.getIntExtra("froms", 0));
    }

    @Test
    public void faceToFaceOpening() {
        InviteFriendActivity invite = fromHomeGrid(home(ZHANG), 3);
        tap(invite.findViewById(R.id.invite_mdm));
        // The screen is built from the intent the tap started, so it receives exactly the extras
        // the invite screen set.
        ActivityController<FaceToFaceOpen> screen =
                Robolectric.buildActivity(FaceToFaceOpen.class, shadowOf(invite).getNextStartedActivity()).setup();
        FaceToFaceOpen open = screen.get();
        assertEquals("推广", text(open, R.id.title_name));
        type(open, R.id.face_phone, NEW_PHONE);
        tap(open.findViewById(R.id.register_getCode));
        waitUntil(() -> "发送成功".equals(toast()));
        // The button text turning into a countdown ending in "s后发送" shows that the resend timer
        // started.
        waitUntil(() -> text(open, R.id.register_getCode).endsWith("s后发送"));
        // The code is read from what the server recorded as sent to that number.
        type(open, R.id.face_code, server.lastSmsCode(NEW_PHONE));
        tap(open.findViewById(R.id.face_submit));
        waitUntil(() -> "已开通成功！".equals(toast()));
        // The new account records ZHANG's id as its inviter.
        assertEquals(server.user(ZHANG).getString("id"), server.user(NEW_PHONE).getString("inviter"));
        leave(screen);
    }

    @Test
    public void faceToFaceWrongPhoneOrCodeShowsTheMessageAndOpensNothing() {
        logIn(ZHANG);
        ActivityController<FaceToFaceOpen> screen = Robolectric.buildActivity(FaceToFaceOpen.class).setup();
        FaceToFaceOpen open = screen.get();
        EditText phone = (EditText) open.findViewById(R.id.face_phone);
        EditText code = (EditText) open.findViewById(R.id.face_code);
        // Ten digits fail the local 11-digit check, so no SMS goes out, as the null check further
        // down confirms.
        phone.setText("1381234567");
        tap(open.findViewById(R.id.register_getCode));
        assertEquals("请输入正确的11位手机号码", toast());
        code.setText("123456");
        tap(open.findViewById(R.id.face_submit));
        // Submit checks the phone before the code, so the bad phone is reported even though the
        // code has six digits.
        assertEquals("请输入正确的手机号!", toast());
        phone.setText(NEW_PHONE);
        // Five digits fail the 6-digit code check even with a valid phone.
        code.setText("12345");
        tap(open.findViewById(R.id.face_submit));
        assertEquals("请输入正确的6位验证码!", toast());
        assertNull(server.lastSmsCode("1381234567"));

        // A number that already has an account is refused at the sending step.
        phone.setText("13800000001");
        tap(open.findViewById(R.id.register_getCode));
        waitUntil(() -> "该手机号已注册".equals(toast()));
        phone.setText(NEW_PHONE);
        tap(open.findViewById(R.id.register_getCode));
        waitUntil(() -> "发送成功".equals(toast()));
        // Picks a code that surely differs from the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        code.setText(server.lastSmsCode(NEW_PHONE).equals("000000") ? "111111" : "000000");
        tap(open.findViewById(R.id.face_submit));
        waitUntil(() -> "验证码错误".equals(toast()));
        // A wrong code must not create the account.
        assertNull(server.user(NEW_PHONE));
        leave(screen);
    }

    @Test
    public void posters() {
        InviteFriendActivity invite = fromHomeGrid(home(ZHANG), 3);
        tap(invite.findViewById(R.id.invite_ewm));
        PromoteActivity posters = startedFrom(invite);
        assertEquals("下一步", text(posters, R.id.title_right));
        RecyclerView styles = list(posters, R.id.promote_recycle);
        waitUntil(() -> row(styles, 2) != null);
        assertEquals("经典红", text(row(styles, 0), R.id.promote_item_name));
        // The first style starts selected, and selection is single: picking row 2 clears row 0.
        assertTrue(row(styles, 0).isSelected());
        tap(row(styles, 2));
        assertTrue(row(styles, 2).isSelected());
        assertFalse(row(styles, 0).isSelected());
        tap(posters.findViewById(R.id.title_right));
        Intent share = shadowOf(posters).getNextStartedActivity();
        assertEquals(".activity.ShareActivity", share.getComponent().getShortClassName());
        // The third style's image URL carries the invite code and the user's name as query
        // parameters.
        assertTrue(share.getStringExtra("imgUrl").startsWith("http://img.example/poster/orange.png?code=ZS8001&name="));
    }

    @Test
    public void postersReloadAfterAnAvatarOrNameChangeAndNextNeedsAPoster() {
        logIn(ZHANG);
        // The server is down before the screen is built, so its first poster load fails.
        serverDown();
        ActivityController<PromoteActivity> controller = Robolectric.buildActivity(PromoteActivity.class).setup();
        PromoteActivity posters = controller.get();
        // Clearing started intents means the null check below sees only what Next would start.
        shadowOf(posters).clearNextStartedActivities();
        waitUntil(() -> "网络好像有点问题，请检查网络后重试".equals(toast()));
        tap(posters.findViewById(R.id.title_right));
        // With no poster loaded, Next only toasts and starts nothing.
        assertEquals("网络好像有点问题，请稍后再试吧", toast());
        assertNull(shadowOf(posters).getNextStartedActivity());

        serverUp();
        RecyclerView styles = list(posters, R.id.promote_recycle);
        // the settings screen marks an avatar change so
        server.user(ZHANG).put("avatar", "http://img.example/avatar/new.png");
        // Together with pause and resume, this flag makes the screen reload its posters; the wait
        // then lasts until its progress dialog closes.
        AppPreferences.getInstance().putString(AppPreferences.PrefKey.AVATARSTATUS, "0");
        controller.pause().resume();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, styles.getAdapter().getItemCount());
        tap(posters.findViewById(R.id.title_right));
        // The new avatar URL appears percent-encoded at the end of the image URL.
        assertTrue(shadowOf(posters).getNextStartedActivity().getStringExtra("imgUrl").endsWith("avatar%2Fnew.png"));

        // and the real-name screen a name change so
        server.user(ZHANG).put("name", "张三丰");
        // As with the avatar flag, this flag plus pause and resume triggers a reload carrying the
        // new name.
        AppPreferences.getInstance().putString(AppPreferences.PrefKey.USERNAME_STATUS, "1");
        controller.pause().resume();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        tap(posters.findViewById(R.id.title_right));
        // The expected fragment is the UTF-8 percent-encoding of the name set above.
        assertTrue(shadowOf(posters).getNextStartedActivity().getStringExtra("imgUrl").contains("name=%E5%BC%A0%E4%B8%89%E4%B8%B0"));
    }

    @Test
    public void contactMyRecommender() {
        MainActivity main = home(ZHANG);
        // Waiting for the home list lets the main screen finish loading before the tab switch.
        waitUntil(() -> list(main, R.id.index_recycleview).getAdapter().getItemCount() > 0);
        tap(main.findViewById(R.id.re_me));
        // Tapping re_me shows the "me" tab, whose fragment is found by its tag.
        tap(main.getSupportFragmentManager().findFragmentByTag("MeFragment").getView().findViewById(R.id.me_lxtjr));
        CollectionActivity recommender = startedFrom(main);
        assertEquals("联系推荐人", text(recommender, R.id.title_name));
        waitUntil(() -> text(recommender, R.id.tjr_name).equals("王五"));
        tap(recommender.findViewById(R.id.tjr_tel));
        Intent dial = shadowOf(recommender).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000000", dial.getDataString());
    }

    @Test
    public void aFailedRecommenderLoadShowsTheRecommenderKeptAtLogin() {
        logIn(ZHANG);
        serverDown();
        // The server goes down after login, yet the name still appears, so it comes from data kept
        // at login.
        CollectionActivity recommender = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        waitUntil(() -> text(recommender, R.id.tjr_name).equals("王五"));
    }

    @Test
    public void customerService() {
        logIn(ZHANG);
        CustomerServiceActivity service = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        assertEquals("客服中心", text(service, R.id.title_name));
        // The recommender line and number are checked straight after setup, with no wait for a
        // load.
        assertEquals("推荐人：王五", text(service, R.id.kf_tv1));
        assertEquals("13900000000", text(service, R.id.kf_wxNum));
        tap(service.findViewById(R.id.zxkf));
        Intent chat = shadowOf(service).getNextStartedActivity();
        assertEquals(".activity.AdvOpenActivity", chat.getComponent().getShortClassName());
        // Online service opens the in-app web screen on a chat URL.
        assertTrue(chat.getStringExtra("adv_url").startsWith("http://p.qiao.baidu.com/cps/chat"));
    }
}
