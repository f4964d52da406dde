package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Umeng push's PushAgent: only the members this app calls. The real SDK cannot be had
 * here: an alias is sent to no push service, and addAlias answers its callback on the main looper.
 */
public class PushAgent {
    private static PushAgent instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void addAlias(final String alias, final String type, final UTrack.ICallBack callBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // This always reports success, whatever the alias or type; the SDK's callback can
                // also report a failure.
                callBack.onMessage(true, "alias:" + alias + "(" + type + ")添加成功");
            }
        });
    }
}
