/*
 * Both overloads end in Toast.makeText with the short duration; the overload without a context
 * depends on AppConfig.application having been set.
 */
package com.zy.wealthalliance.utils;

import android.content.Context;
import android.widget.Toast;

import com.zy.wealthalliance.base.AppConfig;

/**
 * Short toasts; the one-argument form uses the application context.
 */
public class ToastUtil {

    public static void show(String msg) {
        show(AppConfig.application, msg);
    }

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
