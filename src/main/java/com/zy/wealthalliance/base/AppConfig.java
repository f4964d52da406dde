package com.zy.wealthalliance.base;

import android.app.Application;
import android.os.Environment;

public class AppConfig {
    public static Application application;
    /**
     * Evaluated once, when this class is first initialised. Later storage changes are not picked
     * up.
     */
    public static String downloadPath = Environment.getExternalStorageDirectory() + "/0/Downloader/apk/";
}
