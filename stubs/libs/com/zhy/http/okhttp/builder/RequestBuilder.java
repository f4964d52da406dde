// Stand-in for okhttputils' request builders (see OkHttpUtils).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

public class RequestBuilder {
    protected String url;
    protected Map<String, String> params;
    protected String content;

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public RequestBuilder content(String content) {
        this.content = content;
        return this;
    }

    /** null for a GET. */
    protected RequestBody body() {
        return null;
    }

    public RequestCall build() {
        Request.Builder request = new Request.Builder().url(url);
        RequestBody body = body();
        if (body != null) {
            request.post(body);
        }
        return new RequestCall(request.build());
    }
}
