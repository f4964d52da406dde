package com.zy.wealthalliance.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zy.wealthalliance.R;
import com.zy.wealthalliance.ServerTest;
import com.zy.wealthalliance.utils.AppPreferences;
import com.zy.wealthalliance.utils.AppPreferences.PrefKey;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import cn.finalteam.galleryfinal.PhotoPickActivity;

// real bitmaps: the picked photos are decoded, scaled and shown
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdentityJobsTest extends ServerTest {

    /** A user's tap: it clicks only an enabled, clickable view; then the main looper runs (ButterKnife re-arms clicks there). */
    private static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        if (view.isEnabled() && view.isClickable()) {
            view.performClick();
        }
        shadowOf(getMainLooper()).idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String pref(PrefKey key) {
        return AppPreferences.getInstance().getString(key, "");
    }

    /** Logs in and opens the settings screen as the user does: the "me" tab, then its settings entry. */
    private static SettingActivity openSettings(String phone) {
        logIn(phone);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.re_me);
        tap(main, R.id.setting);
        return startedFrom(main);
    }

    /** A small PNG written into the app's cache dir, as a photo on the device. */
    private static File photo(String name, int color) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps slot, chooses the album in the chooser and answers the album with photo (null: the user backs out). */
    private static void pick(Activity screen, int slot, File photo) {
        tap(screen, slot);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        PhotoPickActivity picker = startedFrom(screen);
        IntentForResult album = shadowOf(picker).getNextStartedActivityForResult();
        if (photo == null) {
            shadowOf(picker).receiveResult(album.intent, Activity.RESULT_CANCELED, null);
        } else {
            shadowOf(picker).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper, letting time pass in 100 ms steps (the uploads follow each other 500 ms apart), until done. */
    private static void runUntil(java.util.function.BooleanSupplier done) {
        waitUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    private JSONObject upload(String url, String host) {
        assertTrue(url, url.startsWith(host));
        return server.state().getJSONObject("uploads").getJSONObject(url.substring(host.length()));
    }

    // ---- real-name verification ----

    @Test
    public void verifyIdentityWithThreePhotosFromSettings() throws IOException {
        SettingActivity settings = openSettings("13800000000");
        tap(settings, R.id.rl_authentication);
        RealnameActivity realname = startedFrom(settings);
        type(realname, R.id.real_name_name, "张三");
        type(realname, R.id.real_name_num, "11010119900307001X");
        pick(realname, R.id.rl_positive_id, photo("front.png", Color.RED));
        pick(realname, R.id.rl_negative_id, photo("back.png", Color.GREEN));
        pick(realname, R.id.rl_sc_id, photo("held.png", Color.BLUE));
        tap(realname, R.id.real_name_submit);
        runUntil(realname::isFinishing);
        assertEquals("上传成功！", toast());

        JSONObject user = server.user("13800000000");
        assertEquals("2", user.getString("is_real"));
        assertEquals("张三", user.getString("real_name"));
        assertEquals("11010119900307001X", user.getString("idcard"));
        for (String photo : new String[]{"idCardFront", "idCardBack", "idCardHeld"}) {
            assertTrue(upload(user.getString(photo), "http://img.photohost.example/").getIntValue("fsize") > 0);
        }
        assertEquals("张三", pref(PrefKey.USER_NAMR));

        tap(settings, R.id.rl_authentication);
        RealnameActivity again = startedFrom(settings);
        waitUntil(() -> again.findViewById(R.id.certification_status).getVisibility() == View.VISIBLE);
        assertEquals("实名认证待审核", text(again, R.id.auth_status_tv));
        assertEquals("张三", text(again, R.id.auth_name));
        assertEquals("11010119900307001X", text(again, R.id.auth_id));
        assertEquals("2", pref(PrefKey.ISREALNAME));
    }

    @Test
    public void verifyIdentityChecksNameNumberAndPhotosBeforeSendingAnything() throws IOException {
        logIn("13800000000");
        RealnameActivity realname = Robolectric.buildActivity(RealnameActivity.class).setup().get();
        tap(realname, R.id.real_name_submit);
        assertEquals("请先输入实名名字", toast());
        type(realname, R.id.real_name_name, "张三");
        type(realname, R.id.real_name_num, "11010119900307001");
        tap(realname, R.id.real_name_submit);
        assertEquals("请输入正确的实名身份证号码", toast());
        type(realname, R.id.real_name_num, "11010119900307001X");
        pick(realname, R.id.rl_positive_id, photo("front.png", Color.RED));
        pick(realname, R.id.rl_negative_id, null);
        assertEquals("已取消选择图片", toast());
        tap(realname, R.id.real_name_submit);
        assertEquals("您需要先上传正反面身份证以及手持身份证照片", toast());
        assertEquals("1", server.user("13800000000").getString("is_real"));
        assertTrue(server.state().getJSONObject("uploads").isEmpty());
    }

    @Test
    public void verifiedUserSeesTheVerifiedState() {
        logIn("13800000001");
        RealnameActivity realname = Robolectric.buildActivity(RealnameActivity.class).setup().get();
        waitUntil(() -> realname.findViewById(R.id.certification_status).getVisibility() == View.VISIBLE);
        assertEquals("您已完成实名认证", text(realname, R.id.auth_status_tv));
        assertEquals("李四", text(realname, R.id.auth_name));
        assertEquals("110101199003070002", text(realname, R.id.auth_id));
    }

    // ---- change the avatar ----

    @Test
    public void changeTheAvatarFromSettings() throws IOException {
        SettingActivity settings = openSettings("13800000000");
        pick(settings, R.id.rl_face, photo("face.png", Color.YELLOW));
        waitUntil(() -> "修改成功".equals(toast()));

        String avatar = server.user("13800000000").getString("avatar");
        assertTrue(upload(avatar, "http://img.example/").getIntValue("fsize") > 0);
        assertEquals(avatar, pref(PrefKey.AVATAR));
        assertEquals("0", pref(PrefKey.AVATARSTATUS));
        assertEquals("0", pref(PrefKey.AVATARSTATUS1));
    }

    @Test
    public void avatarPickerLeftWithoutAPhotoChangesNothing() {
        SettingActivity settings = openSettings("13800000000");
        pick(settings, R.id.rl_face, null);
        assertEquals("已取消选择图片", toast());
        assertFalse(settings.isFinishing());
        assertEquals("http://img.example/avatar/1.png", server.user("13800000000").getString("avatar"));
        assertTrue(server.state().getJSONObject("uploads").isEmpty());
    }
}
