// Stand-in for okhttputils' RequestCall (see OkHttpUtils).
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    private long connTimeOut = 10000;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall connTimeOut(long millis) {
        this.connTimeOut = millis;
        return this;
    }

    /** Sends the request; the callback runs on the main thread. A non-2xx answer is an error. */
    public void execute(final StringCallback callback) {
        // Unlike okhttputils, this stub never calls onBefore or onAfter on the callback, and it
        // does not replace a null callback with a default one, so a null callback throws on the
        // main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        OkHttpUtils.client().newBuilder().connectTimeout(connTimeOut, TimeUnit.MILLISECONDS).build()
                .newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(final Call call, final IOException e) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(call, e);
                            }
                        });
                    }

                    @Override
                    public void onResponse(final Call call, Response response) {
                        try {
                            // A cancelled call is not reported here, unlike okhttputils, which
                            // checks isCanceled first and turns a cancelled call into an error.
                            if (!response.isSuccessful()) {
                                onFailure(call, new IOException("request failed, response's code is : " + response.code()));
                                return;
                            }
                            final String body = response.body().string();
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onResponse(body);
                                }
                            });
                        } catch (IOException e) {
                            onFailure(call, e);
                        } finally {
                            response.close();
                        }
                    }
                });
    }
}
