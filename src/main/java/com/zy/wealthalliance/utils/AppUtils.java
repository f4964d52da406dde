/*
 * Static helpers that do not depend on each other: reading package data from the PackageManager, a
 * once-only flag per caller-chosen name in the "guide" preferences file, RecyclerView scrolling,
 * random strings and logout. Only logout touches shared state: it writes through AppPreferences
 * and then replaces the task's activities with LoginActivity.
 */
package com.zy.wealthalliance.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zy.wealthalliance.activity.LoginActivity;

import java.security.SecureRandom;

/**
 * App-wide helpers: version and manifest values, the first-run guide flag, list scrolling, random
 * upload keys and logout.
 */
public class AppUtils {
    /**
     * A preferences file separate from AppPreferences', holding one boolean per name passed to
     * shouldShowGuide.
     */
    private static final String GUIDE_PREFS = "guide";
    /**
     * 62 characters; nextInt is bounded by the string's length, so each character is equally
     * likely.
     */
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * The versionName of this package, or "" when it can't be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // Maps a null versionName to "" as well, so callers never receive null from this
            // method.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The application's manifest meta-data value for key, as text; null when absent.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A numeric value is kept as a number in the bundle, so it is read as an object.
            Object value = metaData == null ? null : metaData.get(key);
            // Any stored type comes back as text, e.g. an integer meta-data value of 5 becomes
            // "5"; a missing bundle or key gives null.
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True the first time it is asked for className, false from then on (kept in preferences).
     */
    public static boolean shouldShowGuide(Context context, String className) {
        SharedPreferences prefs = context.getSharedPreferences(GUIDE_PREFS, Context.MODE_PRIVATE);
        // Once the flag is set this returns false without writing again, so each name yields true
        // at most once per install.
        if (prefs.getBoolean(className, false)) {
            return false;
        }
        // The flag is written before true is returned; apply updates memory at once, so an
        // immediate second call already gets false.
        prefs.edit().putBoolean(className, true).apply();
        return true;
    }

    /**
     * Brings the item at position to the top of the list: scrolls by the offset when it is on
     * screen, otherwise jumps to it.
     */
    public static void scrollToPosition(LinearLayoutManager manager, RecyclerView recyclerView, int position) {
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        // Only items strictly after the first visible one and no later than the last visible one
        // are scrolled by offset; all others, including the first visible item itself, go to
        // RecyclerView's own scrollToPosition.
        if (position <= first || position > last) {
            recyclerView.scrollToPosition(position);
        } else {
            // getChildAt counts from the first laid-out child, so the index is position minus
            // first, e.g. first 3, position 5 gives child 2; scrolling by its top pixel offset
            // moves it to the top edge.
            int top = recyclerView.getChildAt(position - first).getTop();
            recyclerView.scrollBy(0, top);
        }
    }

    /**
     * length random letters and digits, e.g. for upload object keys.
     */
    public static String generateRandomString(int length) {
        // A length of 0 gives ""; a negative length makes the StringBuilder constructor throw.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Clears the login state and token and opens the login screen as a new task.
     */
    public static void logout(Context context) {
        // The login flag and token are cleared before the login screen starts, so that screen
        // already sees the signed-out state.
        AppPreferences.getInstance().putBoolean(AppPreferences.PrefKey.LOGINSTATE, false);
        AppPreferences.getInstance().remove(AppPreferences.PrefKey.USER_TOKEN);
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a non-activity context start the activity; combined with CLEAR_TASK it
        // removes the task's existing activities, so back cannot return to signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
