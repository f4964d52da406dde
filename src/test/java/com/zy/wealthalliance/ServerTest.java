package com.zy.wealthalliance;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zy.wealthalliance.activity.CyDetailActivity;
import com.zy.wealthalliance.activity.EntrepreneurshipActivity;
import com.zy.wealthalliance.activity.LoginActivity;
import com.zy.wealthalliance.activity.MainActivity;
import com.zy.wealthalliance.activity.SettingActivity;
import com.zy.wealthalliance.base.AppConfig;
import com.zy.wealthalliance.utils.AppPreferences;
import com.zy.wealthalliance.utils.AppPreferences.PrefKey;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import backend.StandInServer;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.finalteam.galleryfinal.PhotoPickActivity;

/** Starts the stand-in server on 127.0.0.1 for each test and points the app at it through the setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    /**
     * A new server per test, so changes made through state() never carry over to another test.
     */
    protected StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start(0);
        // Every request the app makes reads this property, so tests can change the target during a
        // test; stopServer clears it.
        System.setProperty(AppConfig.SERVER_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        // lets ButterKnife's click debouncing, re-enabled from the main looper, reach the next test
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty(AppConfig.SERVER_PROPERTY);
        // a code countdown's timer ticks on for a minute; on a window still up, a tick would lay it
        // out while the next test's setup runs, before the app exists
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        // The window list is copied first because removing views changes the list during the loop.
        for (View window : new ArrayList<>(windows.getWindowViews())) {
            windows.removeView(window, true);
        }
    }

    /** Logs in through the login screen as a user would (every seeded password is 123456). */
    public static void logIn(String phone) {
        // This is the real login flow, so the server stores a token and the app saves the profile,
        // just as after a user's login.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd)).setText("123456");
        login.findViewById(R.id.login_sub).performClick();
        // The login screen finishes only after a successful answer, so a failed login makes this
        // time out after 10 s.
        waitUntil(login::isFinishing);
    }

    /** Starts the screen that from asked for last, as Android would, or fails when it asked for none. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startedFrom(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call moves on to the
        // following started screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen started");
        }
        try {
            // The cast is unchecked. If the caller's T differs from the started class, the
            // ClassCastException appears where the result is assigned.
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until done holds (answers arrive from OkHttp's threads), for at most 10 s. */
    public static void waitUntil(BooleanSupplier done) {
        // Deadline of 10,000 ms. Each pass idles the main looper and then sleeps 5 ms, so
        // callbacks from OkHttp's threads can be posted and run.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs whatever the completed request posted after the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Points the app at a port where nothing listens, so every request fails. */
    public static void serverDown() {
        System.setProperty(AppConfig.SERVER_PROPERTY, "http://127.0.0.1:1/");
    }

    /** Points the app at this test's server again. */
    protected void serverUp() {
        System.setProperty(AppConfig.SERVER_PROPERTY, server.url());
    }

    /** Makes the server forget every login, so it answers what needs one with an error and no data; run the result to undo. */
    protected Runnable forgetLogins() {
        // Clears the live tokens object inside the server's state. The shallow clone keeps the
        // entries so the returned Runnable can put them back.
        JSONObject tokens = server.state().getJSONObject("tokens");
        JSONObject kept = (JSONObject) tokens.clone();
        tokens.clear();
        return () -> tokens.putAll(kept);
    }

    /**
     * Runs during (which opens screens and leaves them) against a server that holds every request unanswered, then
     * lets all of them fail and runs their callbacks.
     */
    public static void holdAnswers(Runnable during) throws IOException {
        // The socket is bound but never accepts, so the app's requests hang while during runs.
        // Closing it makes them fail. The property is left pointing at that closed port until
        // serverUp or the next test.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty(AppConfig.SERVER_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort() + "/");
            during.run();
        }
        waitForAnswers();
    }

    /** Waits until every request sent has had its answer (or failure), and runs their callbacks. */
    public static void waitForAnswers() {
        // Zero running calls means every enqueued request has ended. The idles inside waitUntil
        // then deliver their callbacks.
        waitUntil(() -> OkHttpUtils.client().dispatcher().runningCallsCount() == 0);
    }

    /** The server's order whose order_id is id, or null. */
    protected JSONObject order(String id) {
        // Linear scan over the server's orders array, comparing as strings.
        for (Object o : server.state().getJSONArray("orders")) {
            if (id.equals(((JSONObject) o).getString("order_id"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    // ---- what the user does and sees ----

    /** A user's tap: it clicks only an enabled, clickable view; then the main looper runs (ButterKnife re-arms clicks there). */
    public static void tap(View view) {
        // A disabled or non-clickable view is not clicked, just as a finger would have no effect.
        // The main looper still idles either way.
        if (view.isEnabled() && view.isClickable()) {
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view id of screen. */
    public static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** Types text into the EditText id of screen. */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The text of the TextView id under parent. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the TextView id of screen. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The latest toast's text, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The stored preference key ("" when unset). */
    public static String pref(PrefKey key) {
        return AppPreferences.getInstance().getString(key, "");
    }

    /**
     * Lets a frame pass (layout) and gives the row at position, scrolled into view when the list holds it but has not
     * laid it out; null when there is none.
     */
    public static View row(RecyclerView list, int position) {
        // 20 ms of looper time lets a pending layout pass run, so freshly bound rows have view
        // holders.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Scrolls only when the adapter holds that position. A position past the end returns null
        // without scrolling.
        if (holder == null && list.getAdapter() != null && position < list.getAdapter().getItemCount()) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder == null ? null : holder.itemView;
    }

    /** The text of the TextView id in the row at position. */
    public static String rowText(RecyclerView list, int position, int id) {
        return text(row(list, position), id);
    }

    /** Asks the list for its next page as BGARefreshLayout does once the last load-more has ended. */
    public static void loadMore(BGARefreshLayout refresh) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        refresh.beginLoadingMore();
    }

    /** Pulls list down, then up for more, while the server refuses the session (it has expired); once the list has ended its load, logs phone in again. */
    protected void refusedPulls(BGARefreshLayout list, String phone) {
        // Unlike forgetLogins, the tokens are not restored. That is why phone logs in again at the
        // end for a new token.
        server.state().getJSONObject("tokens").clear();
        list.beginRefreshing();
        waitUntil(() -> list.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.IDLE);
        // The toast is reset so the next wait sees the load-more's refusal, not a toast left over
        // from the pull.
        ShadowToast.reset();
        loadMore(list);
        waitUntil(() -> "请先登录".equals(toast()));
        // Each pass lets 300 ms of looper time go by until the load-more state has turned off.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return !list.isLoadingMore();
        });
        logIn(phone);
    }

    /** Asks refresh for its next page while the server is down, until the failure toast shows; then the server is back. */
    protected void failedLoadMore(BGARefreshLayout refresh) {
        serverDown();
        loadMore(refresh);
        waitUntil(() -> RuntimeEnvironment.getApplication().getString(R.string.load_fail).equals(toast()));
        serverUp();
    }

    /** Asks refresh for its next page while the server has forgotten every login, until its refusal shows; the load has ended. */
    protected void refusedLoadMore(BGARefreshLayout refresh) {
        // Keeps the removed tokens so the same session works again afterwards, without a new
        // login.
        Runnable loginsBack = forgetLogins();
        loadMore(refresh);
        waitUntil(() -> "请先登录".equals(toast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Checks that the refused load has really ended, so a later loadMore can start.
        assertFalse(refresh.isLoadingMore());
        loginsBack.run();
    }

    /** A small PNG written into the app's cache dir, as a photo on the device (decoding it needs NATIVE graphics). */
    public static File photo(String name, int color) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 64 by 40 image filled with one colour. PNG is lossless, so the quality argument of 100
        // has no effect.
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps slot, chooses the album in the chooser and answers the album with photo (null: the user backs out). */
    public static void pick(Activity screen, int slot, File photo) {
        tap(screen, slot);
        // Chooses the second entry, index 1, of the chooser dialog that the slot's tap opened.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        PhotoPickActivity picker = startedFrom(screen);
        // The picker's own request for a result is answered directly: RESULT_OK with the file's
        // Uri, or RESULT_CANCELED with no data.
        IntentForResult album = shadowOf(picker).getNextStartedActivityForResult();
        if (photo == null) {
            shadowOf(picker).receiveResult(album.intent, Activity.RESULT_CANCELED, null);
        } else {
            shadowOf(picker).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- the way to a screen ----

    /** Logs in and opens the main screen, as the login does. */
    public static MainActivity home(String phone) {
        logIn(phone);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Logs in and shows the main screen's "me" tab, as a user taps it. */
    public static MainActivity meTab(String phone) {
        MainActivity main = home(phone);
        tap(main, R.id.re_me);
        return main;
    }

    /** Logs in and opens the settings screen as the user does: the "me" tab, then its settings entry. */
    public static SettingActivity openSettings(String phone) {
        MainActivity main = meTab(phone);
        // Drops screens started earlier, such as by the login, so startedFrom returns the settings
        // screen.
        shadowOf(main).clearNextStartedActivities();
        tap(main, R.id.setting);
        return startedFrom(main);
    }

    /** Taps the home grid's cell at position once the home tab has its answer, and starts the screen it asks for. */
    public static <T extends Activity> T fromHomeGrid(MainActivity main, int position) {
        RecyclerView grid = main.findViewById(R.id.index_middle_recycle);
        // The grid fills only after the home tab's request is answered, so the cell is waited for
        // and then fetched again for the tap.
        waitUntil(() -> row(grid, position) != null);
        tap(row(grid, position));
        return startedFrom(main);
    }

    /** Opens the first platform from the home grid's "创业平台" (tag 13), its products shown. */
    public static CyDetailActivity openFirstPlatform(MainActivity main) {
        return openPlatform(main, 0);
    }

    /** Opens the platform at position from the home grid's "创业平台" (tag 13), its products shown. */
    public static CyDetailActivity openPlatform(MainActivity main, int position) {
        // Cell 0 of the home grid opens the list of platforms.
        EntrepreneurshipActivity platforms = fromHomeGrid(main, 0);
        RecyclerView platformList = platforms.findViewById(R.id.cy_recycle);
        waitUntil(() -> row(platformList, position) != null);
        tap(row(platformList, position));
        CyDetailActivity detail = startedFrom(platforms);
        RecyclerView products = detail.findViewById(R.id.cy_recyclew);
        // Returns only after the first product row has been laid out, so callers can read rows at
        // once.
        waitUntil(() -> row(products, 0) != null);
        return detail;
    }
}
