/*
 * Turns a request code, a relative url and optional parameters into one ApiRequests call. request
 * prefixes the url with AppConfig.withServer and gives it to a new RequestTask. The task seeds a
 * CallBackResult with the code, load type and url, then chooses the sender: form POST when params
 * are non-empty, string POST for a body, a no-op for ".txt" urls, and GET otherwise. The helper
 * itself is held only softly, so it is rebuilt if memory pressure clears it.
 */
package com.zy.wealthalliance.callback;

import android.content.Context;
import android.text.TextUtils;

import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.base.AppConfig;
import com.zy.wealthalliance.utils.LogUtils;

import java.lang.ref.SoftReference;
import java.util.Map;

public class RequestHelper {
    /**
     * A SoftReference lets the runtime clear the helper under memory pressure. getInstance checks
     * for a cleared reference and creates a new helper.
     */
    private static SoftReference<RequestHelper> instanceRef = null;
    private Context context;

    /**
     * Because this is an inner class, each task reaches the outer helper's context when it calls
     * postRequest.
     */
    class RequestTask {
        String body;
        RequestListener callback;
        int loadType;
        int code;
        Map<String, String> params;
        String url = null;

        public RequestTask(int code, RequestListener callback, Map<String, String> params, int loadType) {
            this.callback = callback;
            this.loadType = loadType;
            this.code = code;
            this.params = params;
        }

        /**
         * Only the first argument is used, as the full url. A new CallBackResult is made per task,
         * so concurrent requests never share result state.
         */
        public void execute(String... args) {
            if (args != null && args.length > 0) {
                this.url = args[0];
            }
            CallBackResult result = new CallBackResult();
            result.requestAction = this.code;
            result.reFresh = this.loadType;
            result.url = this.url;
            LogUtils.log("MarketSourse", "head:");
            // Non-empty params take precedence over every other branch, so a request with params
            // is always a form POST, whatever its url ends with.
            if (this.params != null && this.params.size() > 0) {
                LogUtils.log("MarketSourse", "post:" + this.params.keySet());
                LogUtils.log("MarketSourse", "postresult:" + ApiRequests.postRequest(RequestHelper.this.context, this.url, this.params, this.callback, result));
            } else if (this.body != null && "".equals(this.body)) {
                ApiRequests.postStringRequest(this.url, this.body, this.callback, result);
            } else if (this.url.endsWith(".txt")) {
                LogUtils.log("MarketSourse", "xml:" + ApiRequests.noopRequest(this.url, this.callback, result));
            } else {
                LogUtils.log("MarketSourse", "getresult:" + ApiRequests.getRequest(this.url, this.callback, result));
            }
            LogUtils.log("MarketSourse", "result:" + result.obj);
            LogUtils.log("MarketSourse", "url:" + this.url);
        }
    }

    private RequestHelper(Context context) {
        this.context = context;
    }

    /**
     * This is synchronized, so concurrent first calls get one helper. The context from the
     * creating call is kept, and later callers' contexts are ignored while that helper lives.
     */
    public static synchronized RequestHelper getInstance(Context context) {
        RequestHelper helper = instanceRef == null ? null : instanceRef.get();
        if (helper == null) {
            helper = new RequestHelper(context);
            instanceRef = new SoftReference<>(helper);
        }
        return helper;
    }

    /**
     * A null or empty url is dropped without a request and without any listener call, so the
     * caller gets no callback at all.
     */
    public void request(int requestAction, String url, RequestListener callback, Map<String, String> params, int loadType) {
        if (!TextUtils.isEmpty(url)) {
            new RequestTask(requestAction, callback, params, loadType).execute(AppConfig.withServer(url));
        }
    }
}
