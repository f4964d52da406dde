/*
 * Keeps the signed-in user's token, flags and profile values in one private preferences file,
 * under the names of the PrefKey constants, behind a lazily built singleton. getInstance binds
 * that singleton to AppConfig.application, so that field must be set before the first call. After
 * that, every getter and putter goes through the same SharedPreferences object. Writes use apply,
 * which updates memory at once and writes to disk in the background.
 */
package com.zy.wealthalliance.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zy.wealthalliance.base.AppConfig;

public class AppPreferences {
    /**
     * The stored key is the constant's name(), so renaming a constant leaves values saved under
     * the old name unread.
     */
    public enum PrefKey {
        USER_TOKEN, USER_ID, LOGINSTATE, ISFIRST, ISREALNAME, ISBANKCARD, USER_CODE, AVATAR, TJ_USER, TJ_USERNUM,
        USER_NAMR, USER_TEL, ISHIDDEN, CODE_TOKEN, PAYSTATE, AVATARSTATUS, AVATARSTATUS1, USERNAME_STATUS,
        profitSum, profitWallet, profitYtd
    }

    private static AppPreferences instance;
    private final Context context;
    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    /** One instance per application object. */
    public static synchronized AppPreferences getInstance() {
        // The check compares by reference, so any new application object gets a fresh instance
        // while repeat calls reuse the cached one.
        if (instance == null || instance.context != AppConfig.application) {
            instance = new AppPreferences(AppConfig.application);
        }
        return instance;
    }

    public String getString(PrefKey key, String defValue) {
        return preferences.getString(key.name(), defValue);
    }

    public void putString(PrefKey key, String value) {
        preferences.edit().putString(key.name(), value).apply();
    }

    public boolean getBoolean(PrefKey key, boolean defValue) {
        return preferences.getBoolean(key.name(), defValue);
    }

    public void putBoolean(PrefKey key, boolean value) {
        preferences.edit().putBoolean(key.name(), value).apply();
    }

    public void remove(PrefKey key) {
        preferences.edit().remove(key.name()).apply();
    }
}
