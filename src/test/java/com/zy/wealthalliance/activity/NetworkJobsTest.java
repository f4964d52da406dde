/*
 * Drives the app's partner, machine, search, merchant and trade-query screens end to end against
 * the test server from ServerTest, whose JSON state each test edits in place before or during a
 * run. Every test reaches a screen the way a user does (the me tab, then a tap) and then waits for
 * asynchronous answers before asserting on list rows, header counts and the empty or failed
 * panels. The helpers at the bottom find pager fragments by their tags and feed synthetic touch
 * gestures to the refresh layouts. They also stop and restart the server between gestures, so that
 * a failure and its recovery are checked on the same screen.
 */
package com.zy.wealthalliance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zy.wealthalliance.R;
import com.zy.wealthalliance.ServerTest;
import com.zy.wealthalliance.view.LoadingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** Issue 11: partners, machines and their search, merchants, trade query. */
public class NetworkJobsTest extends ServerTest {

    @Test
    public void partnersShowTheDirectAndTheIndirectTabPageByPage() {
        // Nine more partners invited by 张三, so the direct tab has a second page.
        for (int i = 0; i < 9; i++) {
            // Ids run from 20 to 28 and phones from 13700000020 to 13700000028; the single digit i
            // keeps each phone at eleven digits.
            server.state().getJSONArray("users").add(JSON.parseObject("{\"id\":\"" + (20 + i) + "\",\"phone\":\"1370000002" + i
                    + "\",\"name\":\"新人" + i + "\",\"inviter\":\"1\",\"is_real\":\"1\",\"avatar\":\"\"}"));
        }
        MainActivity main = meTab("13800000000");
        tap(main.findViewById(R.id.me_hhr));
        MyParnterActivity screen = startedFrom(main);
        RecyclerView direct = screen.directPage.findViewById(R.id.my_partner_recycle);
        // The first page holds 10 rows; the header asserted below counts 2 + 10 = 12 direct
        // partners, and the rest arrive only with the load-more further down.
        waitUntil(() -> direct.getAdapter().getItemCount() == 10);
        assertEquals(0, ((TabLayout) screen.findViewById(R.id.tab_layout)).getSelectedTabPosition());
        assertTrue(direct.isShown());
        assertEquals("已实名2人  未实名10人", text(screen.directPage, R.id.my_partner_tv));
        assertEquals("李四", rowText(direct, 0, R.id.my_partner_item_tel));
        assertEquals("已实名", rowText(direct, 0, R.id.my_partner_item_status));
        assertEquals("未实名", rowText(direct, 1, R.id.my_partner_item_status));
        // Tapping a row starts a dial intent for that partner's phone rather than a screen of the
        // app.
        tap(row(direct, 0).findViewById(R.id.my_partner_item_rl));
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());

        BGARefreshLayout directRefresh = screen.directPage.findViewById(R.id.my_partner_refresh);
        // The failed and the refused load-more leave the list at 10 rows; only the third call
        // brings in the remaining 2, giving 12.
        failedLoadMore(directRefresh);
        refusedLoadMore(directRefresh);
        loadMore(directRefresh);
        waitUntil(() -> direct.getAdapter().getItemCount() == 12);
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView indirect = screen.indirectPage.findViewById(R.id.my_partner_recycle);
        waitUntil(() -> indirect.getAdapter().getItemCount() == 2);
        assertEquals("已实名1人  未实名1人", text(screen.indirectPage, R.id.my_partner_tv));
        assertEquals("周八", rowText(indirect, 0, R.id.my_partner_item_tel));
        // Selecting the indirect tab must not reload or reorder the direct list: it keeps all 12
        // rows in their order.
        assertEquals(12, direct.getAdapter().getItemCount());
        assertEquals("李四", rowText(direct, 0, R.id.my_partner_item_tel));

        // With no inviter left on any user, a refresh of the indirect tab finds nobody, so the
        // list is emptied and the empty panel shows.
        for (Object user : server.state().getJSONArray("users")) {
            ((JSONObject) user).remove("inviter");
        }
        ((BGARefreshLayout) screen.indirectPage.findViewById(R.id.my_partner_refresh)).beginRefreshing();
        waitUntil(() -> screen.indirectPage.findViewById(R.id.load_fail_ll).isShown());
        assertEquals(0, indirect.getAdapter().getItemCount());
    }

    @Test
    public void noPartnersAndAFailedTabShowTheirPanels() {
        MainActivity main = meTab("13800000006");
        tap(main.findViewById(R.id.me_hhr));
        MyParnterActivity screen = startedFrom(main);
        // This account has no partners. The empty panel shows its own text with the retry button
        // hidden, unlike a failed load.
        waitUntil(() -> screen.directPage.findViewById(R.id.load_fail_ll).isShown());
        assertEquals("暂无合伙人，快去推广吧！", text(screen.directPage, R.id.load_fail_tv));
        assertFalse(screen.directPage.findViewById(R.id.load_fail_btn).isShown());

        // The server stops only after the direct tab has loaded, so only the indirect tab's first
        // load fails, with both a panel and a toast.
        server.stop();
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitUntil(() -> screen.indirectPage.findViewById(R.id.load_fail_ll).isShown());
        assertEquals("加载失败", text(screen.indirectPage, R.id.load_fail_tv));
        assertEquals(screen.getString(R.string.load_fail), toast());
    }

    @Test
    public void machinesShowTheActivatedAndTheInactiveTabPageByPage() {
        MainActivity main = meTab("13800000000");
        tap(main.findViewById(R.id.me_jj));
        MyMachine screen = startedFrom(main);
        RecyclerView active = screen.activePageView.findViewById(R.id.my_partner_recycle);
        // Worked count: 10 activated rows on the first page, 12 after the load-more, plus 4
        // inactive ones, give the 16 shown in combined; template_value shows the 12 activated.
        waitUntil(() -> active.getAdapter().getItemCount() == 10);
        assertTrue(active.isShown());
        assertEquals("16", text(screen.activePageView, R.id.combined));
        assertEquals("12", text(screen.activePageView, R.id.template_value));
        assertEquals("LS950A0001", rowText(active, 0, R.id.machine_item_jjh));
        assertEquals("¥ 99.00", rowText(active, 0, R.id.machine_item_money));
        assertEquals("已激活", rowText(active, 0, R.id.machine_item_jh_status));

        BGARefreshLayout pull = screen.activePageView.findViewById(R.id.my_partner_refresh);
        // The refused pulls and the failed load-more must leave the list at 10 before the
        // successful load-more brings it to 12.
        refusedPulls(pull, "13800000000");
        failedLoadMore(pull);
        loadMore(pull);
        waitUntil(() -> active.getAdapter().getItemCount() == 12);
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView inactive = screen.inactivePageView.findViewById(R.id.my_partner_recycle);
        waitUntil(() -> inactive.getAdapter().getItemCount() == 4);
        assertEquals("LS950A0013", rowText(inactive, 0, R.id.machine_item_jjh));
        assertEquals("未激活", rowText(inactive, 0, R.id.machine_item_jh_status));
        assertEquals(12, active.getAdapter().getItemCount());
        assertEquals("LS950A0001", rowText(active, 0, R.id.machine_item_jjh));
    }

    @Test
    public void noMachinesAndAFailedTabShowTheirPanels() {
        MainActivity main = meTab("13900000000");
        tap(main.findViewById(R.id.me_jj));
        MyMachine screen = startedFrom(main);
        // For an account with no machines the panel shows and combined reads 0, but load_fail_tv
        // stays hidden; a failed load shows it (see the inactive tab below).
        waitUntil(() -> screen.activePageView.findViewById(R.id.load_fail_ll).isShown());
        assertEquals("0", text(screen.activePageView, R.id.combined));
        assertFalse(screen.activePageView.findViewById(R.id.load_fail_tv).isShown());

        server.stop();
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitUntil(() -> screen.inactivePageView.findViewById(R.id.load_fail_ll).isShown());
        assertEquals("加载失败", text(screen.inactivePageView, R.id.load_fail_tv));
        assertTrue(screen.inactivePageView.findViewById(R.id.load_fail_tv).isShown());
    }

    @Test
    public void aMachineIsFoundBySerialNumber() {
        SearchActivity search = machineSearch();
        assertEquals("请输入机具编号", ((EditText) search.findViewById(R.id.search_msg)).getHint().toString());
        type(search, R.id.search_msg, "a001");
        tap(search.findViewById(R.id.search_btn_go));
        RecyclerView list = search.findViewById(R.id.search_recyclerview_list);
        // The lowercase keyword still matches serials containing A001: LS950A0010 through
        // LS950A0016, seven rows. LS950A0001 is not among them, since A0001 does not contain A001.
        waitUntil(() -> list.getAdapter().getItemCount() == 7);
        assertEquals("LS950A0010", rowText(list, 0, R.id.machine_item_jjh));
        assertEquals("已激活", rowText(list, 0, R.id.machine_item_jh_status));
        assertEquals("LS950A0016", rowText(list, 6, R.id.machine_item_jjh));

        // a machine with no dates, shown in the row that held a dated one, shows none
        JSONObject undated = (JSONObject) server.state().getJSONArray("machines").get(12);
        undated.put("cw_at", "");
        undated.put("due_at", "");
        type(search, R.id.search_msg, "LS950A0013");
        tap(search.findViewById(R.id.search_btn_go));
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("", rowText(list, 0, R.id.machine_item_fx_time));
        assertEquals("", rowText(list, 0, R.id.machine_item_jz_time));

        // A failed search must show the load_fail toast and still dismiss the loading dialog it
        // opened.
        serverDown();
        tap(search.findViewById(R.id.search_btn_go));
        waitUntil(() -> search.getString(R.string.load_fail).equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPartnerSearchLeavesNoDialogUp() {
        logIn("13800000000");
        // The SearchType extra selects partner search, which changes the hint from the machine
        // one.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("SearchType", "partner");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, start).setup().get();
        assertEquals("请输入合伙人姓名", ((EditText) search.findViewById(R.id.search_msg)).getHint().toString());
        type(search, R.id.search_msg, "李四");
        tap(search.findViewById(R.id.search_btn_go));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anEmptyKeywordShowsTheHintAndNoMatchTheNotice() {
        SearchActivity search = machineSearch();
        EditText keyword = search.findViewById(R.id.search_msg);
        View notice = search.findViewById(R.id.search_recyclerview_notice);
        RecyclerView list = search.findViewById(R.id.search_recyclerview_list);
        // A keyword of only spaces counts as empty: no search runs, and the hint text comes back
        // as a toast.
        keyword.setText("  ");
        tap(search.findViewById(R.id.search_btn_go));
        assertEquals("请输入机具编号", toast());

        // A serial that matches nothing shows the notice and hides the list; the match that
        // follows must swap them back.
        keyword.setText("LS950B0001");
        tap(search.findViewById(R.id.search_btn_go));
        waitUntil(notice::isShown);
        assertFalse(list.isShown());

        keyword.setText("LS950A0013");
        tap(search.findViewById(R.id.search_btn_go));
        waitUntil(list::isShown);
        assertFalse(notice.isShown());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("未激活", rowText(list, 0, R.id.machine_item_jh_status));
    }

    @Test
    public void merchantsShowPageByPage() {
        MainActivity main = meTab("13800000000");
        tap(main.findViewById(R.id.me_sh));
        MyMerchantsActivity screen = startedFrom(main);
        RecyclerView list = screen.findViewById(R.id.my_merchants_recycle);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // my_merchants_all reports all 12 merchants although only 10 rows are loaded.
        assertEquals("12", text(screen, R.id.my_merchants_all));
        assertEquals("老王便利店", rowText(list, 0, R.id.my_merchants_item_name));
        assertEquals("13700000001", rowText(list, 0, R.id.my_merchants_item_tel));
        assertEquals("3", rowText(list, 0, R.id.my_merchants_item_num));
        assertEquals("3260.0", rowText(list, 0, R.id.my_merchants_item_money));
        assertEquals("已激活", rowText(list, 0, R.id.my_merchants_item_statue));

        BGARefreshLayout refresh = screen.findViewById(R.id.my_merchants_refresh);
        failedLoadMore(refresh);
        loadMore(refresh);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        // A third load after all 12 rows are in adds nothing and answers with the no-more-data
        // toast.
        loadMore(refresh);
        waitUntil(() -> "没有更多数据".equals(toast()));
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void noMerchantsAndAFailedRefreshShowTheirPanels() {
        MainActivity main = meTab("13900000000");
        // While logins are forgotten, the first load is answered with the log-in toast and a
        // failed panel. After loginsBack runs, the retry button reloads and gets the empty state,
        // which hides the retry button.
        Runnable loginsBack = forgetLogins();
        tap(main.findViewById(R.id.me_sh));
        MyMerchantsActivity screen = startedFrom(main);
        waitUntil(() -> screen.findViewById(R.id.load_fail_ll).isShown());
        assertEquals("加载失败", text(screen, R.id.load_fail_tv));
        assertEquals("请先登录", toast());
        loginsBack.run();
        tap(screen.findViewById(R.id.load_fail_btn));
        waitUntil(() -> "暂无商户".equals(text(screen, R.id.load_fail_tv)));
        assertFalse(screen.findViewById(R.id.load_fail_btn).isShown());
        assertEquals("0", text(screen, R.id.my_merchants_all));

        // A refresh that fails after an empty load switches the panel to the failed text and shows
        // the retry button again.
        server.stop();
        ((BGARefreshLayout) screen.findViewById(R.id.my_merchants_refresh)).beginRefreshing();
        waitUntil(() -> text(screen, R.id.load_fail_tv).equals("加载失败"));
        assertTrue(screen.findViewById(R.id.load_fail_btn).isShown());
    }

    @Test
    public void theTradeQueryShowsMachinesAndRecordsOfMineAndMyTeam() {
        MainActivity main = meTab("13800000000");
        tap(main.findViewById(R.id.me_jycx));
        waitUntil(() -> main.findViewById(R.id.demand_ll).isShown());
        // The two running totals equal the combined values checked later on the mine (16) and team
        // (7) machine pages.
        assertEquals("12", text(main, R.id.demand_gr_jh_lj));
        assertEquals("2", text(main, R.id.demand_gr_jh_zr));
        assertEquals("4", text(main, R.id.demand_td_jh_lj));
        assertEquals("累计：16", text(main, R.id.demand_gr_jybslj));
        assertEquals("累计：7", text(main, R.id.demand_td_jybslj));

        tap(main.findViewById(R.id.demand_ll));
        DemandDetailActivity screen = startedFrom(main);
        // The outer pager holds the mine (0) and team (1) pages. Each has its own child pager: 0
        // activated, 1 inactive, 2 records.
        Fragment mine = page(screen.getSupportFragmentManager(), 0);
        RecyclerView activated = page(mine.getChildFragmentManager(), 0).getView().findViewById(R.id.my_partner_recycle);
        waitUntil(() -> activated.getAdapter().getItemCount() == 10);
        assertEquals("16", text(page(mine.getChildFragmentManager(), 0).getView(), R.id.combined));
        assertEquals("12", text(page(mine.getChildFragmentManager(), 0).getView(), R.id.template_value));
        assertEquals("LS950A0001", rowText(activated, 0, R.id.machine_item_jjh));
        // The same 10-then-12 paging as on the machines screen, driven here by a real drag gesture
        // instead of a helper on the layout.
        dragUp(page(mine.getChildFragmentManager(), 0).getView().findViewById(R.id.my_partner_refresh));
        waitUntil(() -> activated.getAdapter().getItemCount() == 12);

        tab(mine, 1);
        RecyclerView inactive = page(mine.getChildFragmentManager(), 1).getView().findViewById(R.id.my_partner_recycle);
        waitUntil(() -> inactive.getAdapter().getItemCount() == 4);
        assertEquals("未激活", rowText(inactive, 0, R.id.machine_item_jh_status));

        tab(mine, 2);
        View records = page(mine.getChildFragmentManager(), 2).getView();
        RecyclerView trades = records.findViewById(R.id.jyjl_recycler);
        // LocalDate prints as year-month-day, so its first seven characters are the year and month
        // that tradeSum matches against each trade's trade_at.
        String today = LocalDate.now().toString();
        waitUntil(() -> trades.getAdapter().getItemCount() == 4);
        assertEquals("4", text(records, R.id.jyjl_zr_jysl));
        // The month total is worked out from the same server state the app reads, for user "1",
        // instead of being a fixed number.
        assertEquals(tradeSum("1", today.substring(0, 7)), text(records, R.id.jyjl_dy_jysl));
        assertEquals("张三", rowText(trades, 0, R.id.jyjl_name));
        assertTrue(rowText(trades, 0, R.id.jyjl_jytime_value).startsWith(today));

        ((TabLayout) screen.findViewById(R.id.demand_detail_tb)).getTabAt(1).select();
        Fragment team = page(screen.getSupportFragmentManager(), 1);
        RecyclerView teamActivated = page(team.getChildFragmentManager(), 0).getView().findViewById(R.id.my_partner_recycle);
        waitUntil(() -> teamActivated.getAdapter().getItemCount() == 4);
        assertEquals("7", text(page(team.getChildFragmentManager(), 0).getView(), R.id.combined));
        assertEquals("4", text(page(team.getChildFragmentManager(), 0).getView(), R.id.template_value));
    }

    @Test
    public void tradeRecordsFollowThePickedDayAndMachineType() {
        DemandDetailActivity screen = tradeQuery();
        ((TabLayout) screen.findViewById(R.id.demand_detail_tb)).getTabAt(1).select();
        Fragment team = page(screen.getSupportFragmentManager(), 1);
        tab(team, 2);
        View records = page(team.getChildFragmentManager(), 2).getView();
        RecyclerView trades = records.findViewById(R.id.jyjl_recycler);
        waitUntil(() -> trades.getAdapter().getItemCount() > 0);

        // The 8th of last month: one trade, on 郑十's 立刷950.
        LocalDate day = LocalDate.now().minusMonths(1).withDayOfMonth(8);
        // Choice 0 of the filter menu opens a date picker; confirming a day must also close the
        // menu.
        PopupWindow menu = choose(records, 0);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, hence getMonthValue() - 1; the day is passed as 8 to
        // match withDayOfMonth(8).
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, 8);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(menu.isShowing());
        waitUntil(() -> "1".equals(text(records, R.id.jyjl_zr_jysl)));
        // The label writes the month without a leading zero, such as 3月 rather than 03月.
        assertEquals(day.getYear() + "年" + day.getMonthValue() + "月8日", text(records, R.id.jyjl_date));
        assertEquals(1, trades.getAdapter().getItemCount());
        assertEquals("LS950D0001", rowText(trades, 0, R.id.jyjl_machineNum_value));
        assertEquals("郑十", rowText(trades, 0, R.id.jyjl_name));
        assertEquals("700.00  /元", rowText(trades, 0, R.id.jyjl_jyNum_value));

        // Choice 1 yields no trades on the picked day: count 0, an emptied list and the empty
        // panel.
        choose(records, 1);
        waitUntil(() -> "0".equals(text(records, R.id.jyjl_zr_jysl)));
        assertTrue(records.findViewById(R.id.load_fail_ll).isShown());
        assertEquals(0, trades.getAdapter().getItemCount());
        pullThroughAFailure(records, records.findViewById(R.id.jyjl_refresh));
        // Choice 2 selects the 立刷950 type, which holds that day's single trade again and hides the
        // panel.
        choose(records, 2);
        waitUntil(() -> "1".equals(text(records, R.id.jyjl_zr_jysl)));
        assertFalse(records.findViewById(R.id.load_fail_ll).isShown());
        assertEquals("立刷950", rowText(trades, 0, R.id.jyjl_machineNum_type));
    }

    @Test
    public void tradeRecordsLoadMoreAfterAFailureAndANewTypeStartsAtItsFirstPage() {
        // Eight more of 张三's trades today on his 950VIP: twelve in all, three of them on 立刷950.
        for (int i = 0; i < 8; i++) {
            // i stays below 8, so appending it to 08:00:0 always forms a valid seconds field (00
            // to 07); every added trade is on machine LS950A0002 for 10.00.
            server.state().getJSONArray("trades").add(JSON.parseObject("{\"trade_id\":\"" + (30 + i)
                    + "\",\"machine_sn\":\"LS950A0002\",\"amount\":\"10.00\",\"trade_at\":\"" + LocalDate.now() + " 08:00:0" + i + "\"}"));
        }
        Fragment mine = page(tradeQuery().getSupportFragmentManager(), 0);
        tab(mine, 2);
        View records = page(mine.getChildFragmentManager(), 2).getView();
        RecyclerView trades = records.findViewById(R.id.jyjl_recycler);
        // Twelve of 张三's trades fall on today, but the first page holds 10; the helper then loads
        // the last 2 through a failure.
        waitUntil(() -> trades.getAdapter().getItemCount() == 10);
        loadMoreThroughAFailure(records.findViewById(R.id.jyjl_refresh), trades, 12);

        // Changing the type must restart at its first page: 3 rows replace the 12 instead of being
        // appended to them.
        choose(records, 2);
        waitUntil(() -> "3".equals(text(records, R.id.jyjl_zr_jysl)));
        assertEquals(3, trades.getAdapter().getItemCount());
        assertEquals("立刷950", rowText(trades, 2, R.id.jyjl_machineNum_type));
    }

    @Test
    public void aMachineTabLoadsMoreAfterAFailureAndAfterAnEmptyRefreshOffersItsRetry() {
        Fragment mine = page(tradeQuery().getSupportFragmentManager(), 0);
        View activated = page(mine.getChildFragmentManager(), 0).getView();
        RecyclerView list = activated.findViewById(R.id.my_partner_recycle);
        View refresh = activated.findViewById(R.id.my_partner_refresh);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        loadMoreThroughAFailure(refresh, list, 12);

        // 张三's machines move to 李四: the next pull finds none.
        for (Object m : server.state().getJSONArray("machines")) {
            // Only machines whose user is "1" move, so the refresh of this page finds none while
            // other users' machines stay where they are.
            if ("1".equals(((JSONObject) m).getString("user"))) {
                ((JSONObject) m).put("user", "2");
            }
        }
        pull(refresh);
        waitUntil(() -> activated.findViewById(R.id.load_fail_ll).isShown());
        assertEquals(0, list.getAdapter().getItemCount());
        pullThroughAFailure(activated, refresh);
    }

    @Test
    public void answersWithoutDataEndTheTradeQueryLoads() {
        MainActivity main = meTab("13800000000");
        tap(main.findViewById(R.id.me_jycx));
        waitUntil(() -> main.findViewById(R.id.demand_ll).isShown());
        Runnable loginsBack = forgetLogins();
        tap(main.findViewById(R.id.demand_ll));
        Fragment mine = page(((DemandDetailActivity) startedFrom(main)).getSupportFragmentManager(), 0);
        tab(mine, 2);
        waitForAnswers();
        // Answers that carry no data must still close every loading dialog the tabs opened.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
        assertEquals("请先登录", toast());

        View activated = page(mine.getChildFragmentManager(), 0).getView();
        // A pull while logged out is answered without data. The pull after loginsBack runs must
        // then load the normal first page of 10.
        pull(activated.findViewById(R.id.my_partner_refresh));
        waitForAnswers();
        loginsBack.run();
        pull(activated.findViewById(R.id.my_partner_refresh));
        RecyclerView list = activated.findViewById(R.id.my_partner_recycle);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void recordAnswersArrivingAfterTheTradeQueryIsGoneAreDropped() throws IOException {
        logIn("13800000000");
        // The screen is paused, stopped and destroyed while its records answers are held back, so
        // they reach a screen that is gone. The test asserts nothing, so it fails only if
        // something throws.
        holdAnswers(() -> {
            ActivityController<DemandDetailActivity> query = Robolectric.buildActivity(DemandDetailActivity.class).setup();
            tab(page(query.get().getSupportFragmentManager(), 0), 2);
            query.pause().stop().destroy();
        });
    }

    @Test
    public void failedTradeQueryLoadsShowTheirPanels() {
        MainActivity main = meTab("13800000000");
        tap(main.findViewById(R.id.me_jycx));
        waitUntil(() -> main.findViewById(R.id.demand_ll).isShown());
        // Stopping after the summary has loaded makes both detail loads fail, so each page shows
        // its failed panel with the retry button.
        server.stop();
        tap(main.findViewById(R.id.demand_ll));
        DemandDetailActivity screen = startedFrom(main);
        Fragment mine = page(screen.getSupportFragmentManager(), 0);
        View activated = page(mine.getChildFragmentManager(), 0).getView();
        waitUntil(() -> activated.findViewById(R.id.load_fail_ll).isShown());
        assertTrue(activated.findViewById(R.id.load_fail_btn).isShown());
        tab(mine, 2);
        View records = page(mine.getChildFragmentManager(), 2).getView();
        waitUntil(() -> records.findViewById(R.id.load_fail_ll).isShown());
        assertTrue(records.findViewById(R.id.load_fail_btn).isShown());

        // Opening the trade query again with the server down gives the network toast and hides the
        // summary that had been shown.
        tap(main.findViewById(R.id.me_jycx));
        waitUntil(() -> "网络加载失败,请点击重试！".equals(toast()));
        assertFalse(main.findViewById(R.id.demand_ll).isShown());
    }

    // ---- helpers ----

    private static SearchActivity machineSearch() {
        // Reaches search the way a user does: me tab, machines screen, then its search button, so
        // the search starts in machine mode.
        MainActivity main = meTab("13800000000");
        tap(main.findViewById(R.id.me_jj));
        MyMachine machines = startedFrom(main);
        tap(machines.findViewById(R.id.title_search));
        return startedFrom(machines);
    }

    /**
     * Waits for demand_ll to show before tapping it, because the summary appears only once its
     * answer has arrived.
     */
    private static DemandDetailActivity tradeQuery() {
        MainActivity main = meTab("13800000000");
        tap(main.findViewById(R.id.me_jycx));
        waitUntil(() -> main.findViewById(R.id.demand_ll).isShown());
        tap(main.findViewById(R.id.demand_ll));
        return startedFrom(main);
    }

    /** The fragment a pager of fm shows at position. */
    private static Fragment page(FragmentManager fm, int position) {
        // FragmentPagerAdapter tags its pages with the pager id and position. Every pager here,
        // the inner ones too, is looked up under demand_detail_vp, so position alone picks the
        // page.
        return fm.findFragmentByTag("android:switcher:" + R.id.demand_detail_vp + ":" + position);
    }

    /** Taps the inner tab at position of a trade query page. */
    private static void tab(Fragment page, int position) {
        ((TabLayout) page.getView().findViewById(R.id.demand_detail_tb)).getTabAt(position).select();
        // Idling the main looper lets the pager create the selected page's fragment before page()
        // looks it up by tag.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the records' filter menu and taps its choice at index. */
    private static PopupWindow choose(View records, int index) {
        tap(records.findViewById(R.id.jyjl_choose_date));
        // The menu is taken as the latest popup the application showed, so this relies on the
        // filter menu being the last popup opened.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Choices are the direct children of the popup's content view, in order, so index 0 is the
        // first one listed.
        tap(((ViewGroup) menu.getContentView()).getChildAt(index));
        return menu;
    }

    /** Drags the content of a SmartRefreshLayout up at the end of its list, as a user loads more. */
    private static void dragUp(View refresh) {
        // The refresh layout's first child is taken to be its RecyclerView, here and in pull.
        RecyclerView list = (RecyclerView) ((ViewGroup) refresh).getChildAt(0);
        // Scrolling to the last row and idling first puts the list at its end, so the upward
        // gesture counts as load-more rather than a scroll.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // The gesture is a down at y 400 and an up at y 100 about 100 ms later, a 300 px upward
        // drag with no move events between them.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** Pulls the content of a SmartRefreshLayout down from the top of its list, as a user refreshes. */
    private static void pull(View refresh) {
        ((RecyclerView) ((ViewGroup) refresh).getChildAt(0)).scrollToPosition(0);
        // With the list back at its first row it cannot scroll further up, so the layout takes the
        // downward drag as a pull-to-refresh.
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The y values trace a drag from 10 through 40 down to 600 and a release there. That is
        // 590 px down, with moves 50 ms apart on the same down time.
        int[] ys = {10, 40, 600, 600};
        for (int i = 0; i < actions.length; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, actions[i], 100, ys[i], 0));
        }
    }

    /** Loads more while the server is down, then again once it is up, until list holds count rows. */
    private void loadMoreThroughAFailure(View refresh, RecyclerView list, int count) {
        // The first drag fails with the network toast and leaves the count unchanged; the second,
        // with the server up, must bring the list to count.
        serverDown();
        dragUp(refresh);
        waitUntil(() -> "网络加载失败，请重试！".equals(toast()));
        serverUp();
        dragUp(refresh);
        waitUntil(() -> list.getAdapter().getItemCount() == count);
    }

    /** On a page showing its empty state: a pull while the server is down offers the retry, a pull once it is up is answered. */
    private void pullThroughAFailure(View page, View refresh) {
        // The down pull must leave the empty panel up with its retry button visible. The pull
        // after serverUp must be answered, which hides that button.
        serverDown();
        pull(refresh);
        waitUntil(() -> page.findViewById(R.id.load_fail_btn).isShown());
        assertTrue(page.findViewById(R.id.load_fail_tv).isShown());
        serverUp();
        pull(refresh);
        waitUntil(() -> !page.findViewById(R.id.load_fail_btn).isShown());
    }

    /** The sum of the trades in month on the machines of user. */
    private String tradeSum(String user, String month) {
        // Each trade is matched to its machine by machine_sn and counted only when that machine's
        // user and the trade month both match.
        BigDecimal sum = BigDecimal.ZERO;
        for (Object o : server.state().getJSONArray("trades")) {
            JSONObject t = (JSONObject) o;
            JSONObject m = null;
            for (Object x : server.state().getJSONArray("machines")) {
                // The loop does not break, so if two machines shared a serial the last one in the
                // array would decide the user.
                if (((JSONObject) x).getString("machine_sn").equals(t.getString("machine_sn"))) {
                    m = (JSONObject) x;
                }
            }
            if (user.equals(m.getString("user")) && t.getString("trade_at").startsWith(month)) {
                sum = sum.add(new BigDecimal(t.getString("amount")));
            }
        }
        // The sum is given two decimals to match the screen's format: amounts 10.00 and 5.5 give
        // 15.50. toPlainString keeps it out of exponent form.
        return sum.setScale(2).toPlainString();
    }
}
