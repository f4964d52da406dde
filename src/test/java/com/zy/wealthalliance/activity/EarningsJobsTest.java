package com.zy.wealthalliance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zy.wealthalliance.R;
import com.zy.wealthalliance.ServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.net.URI;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.StandInServer;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** Issue 9: earnings by platform and month, earnings details per type, withdrawal records. */
public class EarningsJobsTest extends ServerTest {
    /**
     * The first seven characters of the ISO date are the year and month, which rowsOf matches as a
     * prefix of each earning's "at" time.
     */
    private static final String MONTH = LocalDate.now().toString().substring(0, 7);

    @Test
    public void earningsShowTheFirstPlatformsMonthAndStayOnAPickedPlatformForMonthAndDetails() {
        EarningsActivity screen = earnings();
        assertEquals("立刷", text(screen, R.id.platform_tv));
        // The first platform is channel "2". An empty month matches every row, because every
        // string starts with "", so the total covers all time.
        assertEquals("¥ " + earned(null, "2", ""), text(screen, R.id.tv_ljsr));
        assertEquals("账户余额 ¥ 1268.50", text(screen, R.id.sy_zhye));
        assertEquals("¥ " + earned("Busines", "2", MONTH), text(screen, R.id.sy_zs));
        assertEquals("¥ " + earned("Partner", "2", MONTH), text(screen, R.id.sy_hhr));
        RecyclerView rows = screen.findViewById(R.id.sy_recyclew);
        assertEquals("商户分润", rowText(rows, 0, R.id.earning_name));
        // Row 0 is the "Busines" type, and its amount is the current month's figure, not the
        // all-time one.
        assertEquals("赚" + earned("Busines", "2", MONTH) + "元", rowText(rows, 0, R.id.earning_money));

        // main_earning keeps title_right gone and nothing here shows it; the tap checks where it leads.
        tap(screen.findViewById(R.id.title_right));
        Intent explain = shadowOf(screen).getNextStartedActivity();
        assertEquals(AdvOpenActivity.class.getName(), explain.getComponent().getClassName());
        assertEquals(server.state().getJSONObject("settings").getString("explain"), explain.getStringExtra("adv_url"));
        // 张三 is not verified: the withdraw gate sends him to verification.
        tap(screen.findViewById(R.id.sy_tx));
        assertEquals(RealnameActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        tap(screen.findViewById(R.id.platform_tv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The picker is found by a depth-first search of the dialog's decor view.
        NumberPicker platforms = find(dialog.getWindow().getDecorView(), NumberPicker.class);
        assertEquals("乐刷", platforms.getDisplayedValues()[1]);
        // Value 1 is the second platform, channel "5".
        platforms.setValue(1);
        tap(dialog.findViewById(R.id.tv_complete));
        waitUntil(() -> text(screen, R.id.tv_ljsr).equals("¥ " + earned(null, "5", "")));
        assertEquals("乐刷", text(screen, R.id.platform_tv));
        assertEquals("¥ " + earned("Busines", "5", MONTH), text(screen, R.id.sy_zs));

        tap(screen.findViewById(R.id.earning_sel));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(((ViewGroup) menu.getContentView()).getChildAt(0));
        assertFalse(menu.isShowing());
        LocalDate last = LocalDate.now().minusMonths(1);
        String lastMonth = last.toString().substring(0, 7);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, hence the minus one; day 1 keeps the date valid in
        // every month.
        picker.updateDate(last.getYear(), last.getMonthValue() - 1, 1);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // Changing the month keeps channel "5": the figures are recomputed for the picked platform
        // and last month together.
        waitUntil(() -> text(screen, R.id.sy_zs).equals("¥ " + earned("Busines", "5", lastMonth)));
        assertEquals("乐刷", text(screen, R.id.platform_tv));
        assertEquals("¥ " + earned("Partner", "5", lastMonth), text(screen, R.id.sy_hhr));
        assertEquals("赚" + earned("Busines", "5", lastMonth) + "元", rowText(rows, 0, R.id.earning_money));

        // Row 0 now opens details for the picked platform and month, not the defaults.
        tap(row(rows, 0));
        MentorAllowanceActivity details = startedFrom(screen);
        RecyclerView list = details.findViewById(R.id.mentor_allowance_recycle);
        List<JSONObject> expected = rowsOf("Busines", "5", lastMonth);
        waitUntil(() -> list.getAdapter().getItemCount() == expected.size());
        assertEquals("+ " + expected.get(0).getString("money"), rowText(list, 0, R.id.fenrundetail_item_money));
    }

    @Test
    public void aFailedLoadShowsThePanelWhoseRetryBringsThePlatformsAndFigures() {
        MainActivity main = meTab("13800000000");
        // The port is kept so that the restarted server answers at the same address the app
        // already uses.
        int port = URI.create(server.url()).getPort();
        server.stop();
        tap(main.findViewById(R.id.me_szmx));
        EarningsActivity screen = startedFrom(main);
        waitUntil(() -> screen.findViewById(R.id.load_fail_ll).isShown());
        assertEquals("网络好像有点问题，清稍后再试", toast());
        tap(screen.findViewById(R.id.platform_tv));
        // Each path has its own message text, so both are compared verbatim.
        assertEquals("网络好像有点问题,请稍后再试", toast());

        server = StandInServer.start(port);
        // The fresh server has no login of its own, so the account logs in again before the retry.
        logIn("13800000000");
        tap(screen.findViewById(R.id.load_fail_btn));
        waitUntil(() -> text(screen, R.id.tv_ljsr).equals("¥ " + earned(null, "2", "")));
        assertEquals("立刷", text(screen, R.id.platform_tv));
        assertFalse(screen.findViewById(R.id.load_fail_ll).isShown());
        tap(screen.findViewById(R.id.platform_tv));
        NumberPicker platforms = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        assertEquals(Arrays.asList("立刷", "乐刷"), Arrays.asList(platforms.getDisplayedValues()));
    }

    @Test
    public void aRefusedEarningsAnswerClosesTheProgressDialog() {
        EarningsActivity screen = earnings();
        // Clearing the server's tokens makes the next request be refused as not logged in.
        server.state().getJSONObject("tokens").clear();
        tap(screen.findViewById(R.id.platform_tv));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete));
        waitUntil(() -> "请先登录".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noPlatformsLeaveTheScreenWithItsDialogClosed() {
        // With no platforms, the earnings screen must still stay open and close its progress
        // dialog.
        server.state().getJSONArray("channels").clear();
        MainActivity main = meTab("13800000000");
        tap(main.findViewById(R.id.me_szmx));
        EarningsActivity screen = startedFrom(main);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anEarningsRowOpensItsDetailsPageByPage() {
        EarningsActivity earnings = earnings();
        tap(row(earnings.findViewById(R.id.sy_recyclew), 0));
        MentorAllowanceActivity details = startedFrom(earnings);
        RecyclerView list = details.findViewById(R.id.mentor_allowance_recycle);
        // The expected rows are the current month's channel-2 "Busines" rows, sorted newest first
        // as the list shows them.
        List<JSONObject> expected = details("Busines");
        // The first page holds 10 rows.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("商户分润", text(details, R.id.title_name));
        assertEquals("+ " + expected.get(0).getString("money"), rowText(list, 0, R.id.fenrundetail_item_money));
        assertEquals("¥ " + expected.get(0).getString("amount"), rowText(list, 0, R.id.fenrundetail_item_jjl));
        assertEquals(expected.get(0).getString("merchant_name"), rowText(list, 0, R.id.fenrundetail_item_merchants_name));

        BGARefreshLayout refresh = details.findViewById(R.id.mentor_allowance_refresh);
        refusedPulls(refresh, "13800000000");
        failedLoadMore(refresh);
        loadMore(refresh);
        // After refused pulls and a failed load-more, one good load-more brings the list to the
        // full expected size.
        waitUntil(() -> list.getAdapter().getItemCount() == expected.size());
        loadMore(refresh);
        waitUntil(() -> "没有更多数据".equals(toast()));
        assertEquals(expected.size(), list.getAdapter().getItemCount());
    }

    @Test
    public void eachEarningTypeOpensItsOwnListOrItsEmptyText() {
        // A type the server may list besides the seeded ones; it has the agent rows' shape.
        server.state().getJSONArray("earningTypes").add(JSON.parseObject(
                "{\"type\":\"profitInsurance\",\"text\":\"保险奖励\",\"icon\":\"\"}"));
        // The row is for user "1", channel "2" and today, so it falls inside MONTH and shows in
        // that type's list.
        server.state().getJSONArray("earnings").add(JSON.parseObject("{\"id\":\"99\",\"user\":\"1\",\"channel_id\":\"2\","
                + "\"type\":\"profitInsurance\",\"money\":\"12.00\",\"at\":\"" + LocalDate.now() + " 08:00:00\","
                + "\"act\":\"1\",\"name\":\"孙七\",\"phone\":\"13800000003\",\"machine_sn\":\"\"}"));
        // Maps each type to the view holding its money; types not in the map are read from
        // team_reward_item_status through getOrDefault below.
        Map<String, Integer> moneyView = new HashMap<>();
        moneyView.put("Busines", R.id.fenrundetail_item_money);
        moneyView.put("Partner", R.id.mentor_allowance_item_money);
        moneyView.put("profitTeacher", R.id.mentor_allowance_item_money);
        moneyView.put("Activation", R.id.activate_reward_item_money);
        moneyView.put("profitVipActivation", R.id.news_item_money);
        moneyView.put("profitNumActivation", R.id.bishu_item_money);
        MainActivity main = meTab("13800000000");
        // Eleven types are walked, each time with a fresh earnings screen opened from the same
        // main screen.
        for (int i = 0; i < 11; i++) {
            String type = server.state().getJSONArray("earningTypes").getJSONObject(i).getString("type");
            EarningsActivity earnings = earnings(main);
            RecyclerView types = earnings.findViewById(R.id.sy_recyclew);
            assertEquals(11, types.getAdapter().getItemCount());
            tap(row(types, i));
            MentorAllowanceActivity details = startedFrom(earnings);
            RecyclerView list = details.findViewById(R.id.mentor_allowance_recycle);
            View empty = details.findViewById(R.id.load_fail_ll);
            // Waits for whichever comes first, rows or the empty panel, since some types have no
            // rows.
            waitUntil(() -> list.getAdapter().getItemCount() > 0 || empty.isShown());
            List<JSONObject> expected = details(type);
            // A type with no rows must show the empty text and no retry button.
            if (expected.isEmpty()) {
                assertTrue(type, empty.isShown());
                assertEquals(type, "暂无有效合伙人，快去推广吧", text(details, R.id.load_fail_tv));
                assertFalse(type, details.findViewById(R.id.load_fail_btn).isShown());
            } else {
                assertEquals(type, "+ " + expected.get(0).getString("money"),
                        rowText(list, 0, moneyView.getOrDefault(type, R.id.team_reward_item_status)));
            }
        }
    }

    @Test
    public void aFailedDetailsLoadShowsTheRetryPanel() {
        EarningsActivity earnings = earnings();
        // The server stops only after the earnings screen has loaded, so only the details load
        // fails.
        server.stop();
        tap(row(earnings.findViewById(R.id.sy_recyclew), 1));
        MentorAllowanceActivity details = startedFrom(earnings);
        waitUntil(() -> details.findViewById(R.id.load_fail_ll).isShown());
        assertEquals("加载失败", text(details, R.id.load_fail_tv));
        assertTrue(details.findViewById(R.id.load_fail_btn).isShown());
        assertFalse(details.findViewById(R.id.mentor_allowance_content).isShown());
    }

    @Test
    public void aWithdrawalShowsInTheRecordsPageByPage() {
        // This account starts with a 2000.00 balance.
        MainActivity main = meTab("13800000001");
        tap(main.findViewById(R.id.me_tx));
        WithdrawalActivity withdraw = startedFrom(main);
        waitUntil(() -> text(withdraw, R.id.withdrawal_all).equals("¥ 2000.00"));
        type(withdraw, R.id.withdrawal_money, "100");
        tap(withdraw.findViewById(R.id.withdrawal_submit));
        waitUntil(() -> "提现成功".equals(toast()));

        tap(main.findViewById(R.id.setting));
        SettingActivity settings = startedFrom(main);
        tap(settings.findViewById(R.id.rl_txjl));
        WithdrawalRecordActivity records = startedFrom(settings);
        RecyclerView list = records.findViewById(R.id.withdrawal_record_recycle);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        // The total sums the seeded records plus this 100.00; row 0 is the new one, with its 6.00
        // tax.
        assertEquals("¥ 1100.00", text(records, R.id.withdrawal_record_money));
        assertEquals("-100.00", rowText(list, 0, R.id.withdrawal_record_item_money));
        assertEquals("¥ 6.00", rowText(list, 0, R.id.withdrawal_record_item_taxMoney));
        assertEquals("-500.00", rowText(list, 3, R.id.withdrawal_record_item_money));
        // All 4 records fit on one page, so load-more only toasts.
        loadMore(records.findViewById(R.id.withdrawal_record_refresh));
        waitUntil(() -> "没有更多数据".equals(toast()));
        assertEquals(4, list.getAdapter().getItemCount());

        // a second withdrawal, refreshed in: each not yet accepted record shows no acceptance time
        type(withdraw, R.id.withdrawal_money, "100");
        tap(withdraw.findViewById(R.id.withdrawal_submit));
        // Waits until the server holds 5 withdrawals before refreshing the records.
        waitUntil(() -> server.state().getJSONArray("withdrawals").size() == 5);
        ((BGARefreshLayout) records.findViewById(R.id.withdrawal_record_refresh)).beginRefreshing();
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        // Each of the first three rows must show an empty acceptance time.
        for (int i = 0; i < 3; i++) {
            assertEquals("", rowText(list, i, R.id.withdrawal_record_item_accept_time));
        }
    }

    @Test
    public void noRecordsAndAFailedRefreshShowTheirPanels() {
        SettingActivity settings = openSettings("13800000000");
        // The returned Runnable restores the logins, so the first records load is refused and
        // shows the failure panel.
        Runnable loginsBack = forgetLogins();
        tap(settings.findViewById(R.id.rl_txjl));
        WithdrawalRecordActivity records = startedFrom(settings);
        waitUntil(() -> records.findViewById(R.id.load_fail_ll).isShown());
        assertEquals("加载失败", text(records, R.id.load_fail_tv));
        assertEquals("请先登录", toast());
        // Logins are restored before the retry, which then reaches the empty state.
        loginsBack.run();
        tap(records.findViewById(R.id.load_fail_btn));
        waitUntil(() -> "暂无提现记录".equals(text(records, R.id.load_fail_tv)));
        assertFalse(records.findViewById(R.id.load_fail_btn).isShown());
        // With no records, the total reads 0.00.
        assertEquals("¥ 0.00", text(records, R.id.withdrawal_record_money));

        // Stopping the server makes the refresh fail, bringing back the failure panel with its
        // retry button.
        server.stop();
        ((BGARefreshLayout) records.findViewById(R.id.withdrawal_record_refresh)).beginRefreshing();
        waitUntil(() -> text(records, R.id.load_fail_tv).equals("加载失败"));
        assertTrue(records.findViewById(R.id.load_fail_btn).isShown());
    }

    // ---- helpers ----

    /** 张三's earnings screen, opened from "me" and loaded. */
    private static EarningsActivity earnings() {
        return earnings(meTab("13800000000"));
    }

    private static EarningsActivity earnings(MainActivity main) {
        tap(main.findViewById(R.id.me_szmx));
        EarningsActivity screen = startedFrom(main);
        RecyclerView rows = screen.findViewById(R.id.sy_recyclew);
        // Waits for the type rows so callers can tap a row at once.
        waitUntil(() -> rows.getAdapter().getItemCount() > 0);
        return screen;
    }

    /** The sum of 张三's earnings of type (null = all) in channel whose time starts with month. */
    private String earned(String type, String channel, String month) {
        // BigDecimal keeps cents exact; for example "12.00" plus "3.5" gives 15.50. setScale(2)
        // has no rounding mode, so a figure with more than two decimals would throw
        // ArithmeticException.
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject e : rowsOf(type, channel, month)) {
            sum = sum.add(new BigDecimal(e.getString("money")));
        }
        return sum.setScale(2).toPlainString();
    }

    /** 张三's channel-2 earnings of type in this month, newest first (the details list's order). */
    private List<JSONObject> details(String type) {
        List<JSONObject> rows = rowsOf(type, "2", MONTH);
        // Sorting the "at" strings in reverse gives newest first because a "yyyy-MM-dd HH:mm:ss"
        // time sorts in time order as text.
        rows.sort(Comparator.comparing((JSONObject e) -> e.getString("at")).reversed());
        return rows;
    }

    private List<JSONObject> rowsOf(String type, String channel, String month) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : server.state().getJSONArray("earnings")) {
            JSONObject e = (JSONObject) o;
            // User "1" is the account these tests check; a null type matches every type.
            if ("1".equals(e.getString("user")) && channel.equals(e.getString("channel_id"))
                    && (type == null || type.equals(e.getString("type"))) && e.getString("at").startsWith(month)) {
                rows.add(e);
            }
        }
        return rows;
    }

    /**
     * Searches depth-first, root included, returning the first view of the type, or null if there
     * is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
