/*
 * Drives the real-name verification screen and the avatar change through Robolectric against the
 * test server that ServerTest provides, then checks what the server recorded and what landed in
 * the app's preferences. A shared helper opens verification from settings and fills in a name, an
 * ID number and three photos, so each test only chooses how the submit goes. Stored photos are
 * tracked in the server state's "uploads" object, keyed by the URL path after the image host,
 * which the upload helper uses to look them up. Uploads run one after another with delays, so
 * tests pump the main looper with simulated time until a condition holds.
 */
package com.zy.wealthalliance.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zy.wealthalliance.R;
import com.zy.wealthalliance.ServerTest;
import com.zy.wealthalliance.utils.AppPreferences.PrefKey;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

// real bitmaps: the picked photos are decoded, scaled and shown
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdentityJobsTest extends ServerTest {

    /** Runs the main looper, letting time pass in 100 ms steps (the uploads follow each other 500 ms apart), until done. */
    private static void runUntil(java.util.function.BooleanSupplier done) {
        // idleFor moves the simulated clock forward as well as running due tasks, so work posted
        // with a delay gets to run; idling without advancing time would never reach the later
        // uploads.
        waitUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    /**
     * Strips the host from a stored photo URL and returns the matching entry from the server's
     * uploads record. The assert carries the URL as its message, so a URL on another host fails
     * with the URL shown. For example, host plus "a/1.png" looks up key "a/1.png".
     */
    private JSONObject upload(String url, String host) {
        assertTrue(url, url.startsWith(host));
        return server.state().getJSONObject("uploads").getJSONObject(url.substring(host.length()));
    }

    // ---- real-name verification ----

    /** 张三's verification screen, opened from settings and filled in with a name, a number and three photos. */
    private static RealnameActivity filledVerification(SettingActivity settings) throws IOException {
        tap(settings, R.id.rl_authentication);
        // The tap launches the verification screen; startedFrom yields that started
        // RealnameActivity so the form can be filled in.
        RealnameActivity realname = startedFrom(settings);
        type(realname, R.id.real_name_name, "张三");
        // Eighteen characters ending in X; a seventeen-character number is rejected with a toast
        // in the validation test below.
        type(realname, R.id.real_name_num, "11010119900307001X");
        // Each photo has its own colour, so the three uploads differ in content.
        pick(realname, R.id.rl_positive_id, photo("front.png", Color.RED));
        pick(realname, R.id.rl_negative_id, photo("back.png", Color.GREEN));
        pick(realname, R.id.rl_sc_id, photo("held.png", Color.BLUE));
        return realname;
    }

    @Test
    public void verifyIdentityWithThreePhotosFromSettings() throws IOException {
        SettingActivity settings = openSettings("13800000000");
        RealnameActivity realname = filledVerification(settings);
        tap(realname, R.id.real_name_submit);
        // Submit sends the three photos first and the form last; the screen finishes only once the
        // whole sequence has succeeded.
        runUntil(realname::isFinishing);
        assertEquals("上传成功！", toast());

        JSONObject user = server.user("13800000000");
        // "2" is the state the reopened screen below shows as awaiting review.
        assertEquals("2", user.getString("is_real"));
        assertEquals("张三", user.getString("real_name"));
        assertEquals("11010119900307001X", user.getString("idcard"));
        for (String photo : new String[]{"idCardFront", "idCardBack", "idCardHeld"}) {
            // Every photo field must point at an upload the server really stored with a non-zero
            // size.
            assertTrue(upload(user.getString(photo), "http://img.photohost.example/").getIntValue("fsize") > 0);
        }
        assertEquals("张三", pref(PrefKey.USER_NAMR));

        // Reopening after submitting shows the status panel with the submitted data instead of the
        // blank form.
        tap(settings, R.id.rl_authentication);
        RealnameActivity again = startedFrom(settings);
        waitUntil(() -> again.findViewById(R.id.certification_status).getVisibility() == View.VISIBLE);
        assertEquals("实名认证待审核", text(again, R.id.auth_status_tv));
        assertEquals("张三", text(again, R.id.auth_name));
        assertEquals("11010119900307001X", text(again, R.id.auth_id));
        assertEquals("2", pref(PrefKey.ISREALNAME));
    }

    @Test
    public void aRefusedVerificationSentAgainCarriesOnlyItsOwnPhotos() throws IOException {
        RealnameActivity realname = filledVerification(openSettings("13800000000"));
        // With is_real at "3" the server refuses the form after the photos went up, and the app
        // shows the already-verified message.
        server.user("13800000000").put("is_real", "3");
        tap(realname, R.id.real_name_submit);
        runUntil(() -> "您已完成实名认证".equals(toast()));
        // Snapshot of every path stored by the refused attempt, copied because the live key set
        // keeps growing.
        Set<String> refused = new HashSet<>(server.state().getJSONObject("uploads").keySet());
        // Back to "1" so the second submit is accepted.
        server.user("13800000000").put("is_real", "1");
        tap(realname, R.id.real_name_submit);
        runUntil(realname::isFinishing);
        for (String photo : new String[]{"idCardFront", "idCardBack", "idCardHeld"}) {
            String url = server.user("13800000000").getString(photo);
            // Each accepted URL must be a fresh upload, not one left over from the refused
            // attempt.
            assertFalse(url, refused.contains(url.substring("http://img.photohost.example/".length())));
        }
    }

    @Test
    public void aFailedPhotoUploadSendsNoFormAndSubmitWorksAgain() throws IOException {
        RealnameActivity realname = filledVerification(openSettings("13800000000"));
        tap(realname, R.id.real_name_submit);
        // Waits until two of the three photos are stored, then takes the server down so the third
        // one fails.
        runUntil(() -> server.state().getJSONObject("uploads").size() == 2);
        serverDown();
        runUntil(() -> "图片上传失败，请稍后重试".equals(toast()));
        serverUp();
        tap(realname, R.id.real_name_submit);
        runUntil(realname::isFinishing);
        assertEquals("上传成功！", toast());
        // The form-failure message never appeared, so a failed photo stops the sequence before the
        // form is sent.
        assertFalse(ShadowToast.showedToast("上传失败，请稍后重试！"));
    }

    @Test
    public void verifyIdentityChecksNameNumberAndPhotosBeforeSendingAnything() throws IOException {
        logIn("13800000000");
        // Built directly rather than from settings, so the checks run on a screen with nothing
        // picked yet.
        RealnameActivity realname = Robolectric.buildActivity(RealnameActivity.class).setup().get();
        tap(realname, R.id.real_name_submit);
        assertEquals("请先输入实名名字", toast());
        type(realname, R.id.real_name_name, "张三");
        type(realname, R.id.real_name_num, "11010119900307001");
        tap(realname, R.id.real_name_submit);
        assertEquals("请输入正确的实名身份证号码", toast());
        type(realname, R.id.real_name_num, "11010119900307001X");
        pick(realname, R.id.rl_positive_id, photo("front.png", Color.RED));
        // A null pick stands for leaving the picker without choosing, which only shows a toast.
        pick(realname, R.id.rl_negative_id, null);
        assertEquals("已取消选择图片", toast());
        tap(realname, R.id.real_name_submit);
        assertEquals("您需要先上传正反面身份证以及手持身份证照片", toast());
        // Neither the verification state nor the uploads changed, so every rejected submit stopped
        // before any request.
        assertEquals("1", server.user("13800000000").getString("is_real"));
        assertTrue(server.state().getJSONObject("uploads").isEmpty());
    }

    @Test
    public void verifiedUserSeesTheVerifiedState() {
        logIn("13800000001");
        // The returned runnable restores the logins, so the first load fails with the log-in
        // message and the retry succeeds.
        Runnable loginsBack = forgetLogins();
        RealnameActivity realname = Robolectric.buildActivity(RealnameActivity.class).setup().get();
        waitUntil(() -> realname.findViewById(R.id.load_fail_ll).getVisibility() == View.VISIBLE);
        assertEquals("请先登录", toast());
        loginsBack.run();
        tap(realname, R.id.load_fail_btn);
        waitUntil(() -> realname.findViewById(R.id.certification_status).getVisibility() == View.VISIBLE);
        assertEquals("您已完成实名认证", text(realname, R.id.auth_status_tv));
        assertEquals("李四", text(realname, R.id.auth_name));
        assertEquals("110101199003070002", text(realname, R.id.auth_id));
    }

    // ---- change the avatar ----

    @Test
    public void changeTheAvatarFromSettings() throws IOException {
        SettingActivity settings = openSettings("13800000000");
        // Picking a photo uploads it and saves it as the avatar in one go; the success toast marks
        // the end.
        pick(settings, R.id.rl_face, photo("face.png", Color.YELLOW));
        waitUntil(() -> "修改成功".equals(toast()));

        String avatar = server.user("13800000000").getString("avatar");
        assertTrue(upload(avatar, "http://img.example/").getIntValue("fsize") > 0);
        assertEquals(avatar, pref(PrefKey.AVATAR));
        // Waits until the app has fetched the new avatar back from the image host; both status
        // preferences read "0" afterwards.
        runUntil(() -> server.fetched(avatar.substring("http://img.example/".length())));
        assertEquals("0", pref(PrefKey.AVATARSTATUS));
        assertEquals("0", pref(PrefKey.AVATARSTATUS1));
    }

    @Test
    public void avatarPickerLeftWithoutAPhotoChangesNothing() {
        SettingActivity settings = openSettings("13800000000");
        pick(settings, R.id.rl_face, null);
        assertEquals("已取消选择图片", toast());
        assertFalse(settings.isFinishing());
        // The avatar stays at its seeded value and nothing was uploaded.
        assertEquals("http://img.example/avatar/1.png", server.user("13800000000").getString("avatar"));
        assertTrue(server.state().getJSONObject("uploads").isEmpty());
    }
}
