package com.zy.wealthalliance.base;

import android.app.Application;
import android.os.Environment;
import android.text.TextUtils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;

public class AppConfig {
    public static Application application;
    /**
     * Evaluated once, when this class is first initialised. Later storage changes are not picked
     * up.
     */
    public static String downloadPath = Environment.getExternalStorageDirectory() + "/0/Downloader/apk/";

    /**
     * The setting: a base URL such as http://127.0.0.1:8080/ that every request and upload goes
     * to instead of the hosts the code names. Unset, the URLs stay as given.
     */
    public static final String SERVER_PROPERTY = "wealthalliance.server";

    private static String server() {
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server)) {
            return null;
        }
        return server.endsWith("/") ? server : server + "/";
    }

    /** Replaces the scheme and host of url by the setting's, when it is set; null stays null. */
    public static String withServer(String url) {
        String server = server();
        return server == null || url == null ? url : url.replaceFirst("^[A-Za-z]+://[^/]+/?", server);
    }

    /** The Qiniu upload zone: the setting's address when it is set. */
    public static Zone uploadZone() {
        String server = server();
        if (server == null) {
            return Zone.httpAutoZone;
        }
        String address = server.substring(0, server.length() - 1);
        return new FixedZone(new ServiceAddress(address), new ServiceAddress(address));
    }
}
