// Stand-in for okhttputils (com.zhy.http.okhttp), which Maven Central does not serve: only the
// members this app calls, doing real HTTP through OkHttp 3 and calling back on the main thread.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.RequestBuilder;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class OkHttpUtils {
    static final OkHttpClient CLIENT = new OkHttpClient();

    public static OkHttpClient client() {
        return CLIENT;
    }

    /** A form POST of the given params. */
    public static RequestBuilder post() {
        return new RequestBuilder() {
            @Override
            protected RequestBody body() {
                FormBody.Builder form = new FormBody.Builder();
                if (params != null) {
                    for (java.util.Map.Entry<String, String> e : params.entrySet()) {
                        form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                    }
                }
                return form.build();
            }
        };
    }

    /**
     * Params given to this builder are dropped, because build() uses only the URL. The library's
     * GET builder appends them to the URL as a query string.
     */
    public static RequestBuilder get() {
        return new RequestBuilder();
    }

    /** A POST of a plain text body. */
    public static RequestBuilder postString() {
        return new RequestBuilder() {
            @Override
            protected RequestBody body() {
                return RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), content == null ? "" : content);
            }
        };
    }
}
