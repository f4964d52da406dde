/*
 * Builds the form-parameter maps for the app's API calls and sends them through OkHttpUtils,
 * reporting the outcome to a RequestListener. Most builders begin with the user token read from
 * AppPreferences at the moment the map is built, so a map carries whatever token is saved at that
 * time. The send methods run asynchronously: they queue the call and return an empty string at
 * once. Later they fill the caller's CallBackResult, either with failure fields before
 * urlRequestException or through ResponseParser before urlRequestEnd. Callers must set
 * requestAction on that result beforehand, because both paths read it.
 */
package com.zy.wealthalliance.callback;

import android.content.Context;
import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.utils.AppPreferences;
import com.zy.wealthalliance.utils.LogUtils;
import com.zy.wealthalliance.utils.ResponseParser;

import java.util.HashMap;
import java.util.Map;

public class ApiRequests {

    /**
     * Returns the host prefix for the chosen environment. It ends in a slash, so endpoints joined
     * onto it by withBaseUrl are expected to have no leading slash.
     */
    public static String baseUrl(boolean testEnv) {
        return testEnv ? "https://api.example/" : "https://api.example/";
    }
    /**
     * Only envFlag 0 selects the testEnv branch; every other value, negatives included, selects
     * the other one. For example, withBaseUrl(0, "user/info") yields baseUrl(true) followed by
     * "user/info".
     */
    public static String withBaseUrl(int envFlag, String endpoint) {
        return baseUrl(envFlag == 0) + endpoint;
    }
    /**
     * The page value is passed through as text, unchecked. Each call builds a new map, so callers
     * may add keys without affecting other requests.
     */
    public static Map<String, String> pageParams(String page) {
        Map<String, String> params = new HashMap<>();
        // The token is looked up on every call rather than cached. When none is stored,
        // "api_token" is still sent, with an empty value rather than being left out.
        params.put("api_token", AppPreferences.getInstance().getString(AppPreferences.PrefKey.USER_TOKEN, ""));
        params.put("page", page);
        return params;
    }
    /**
     * This builder sends the channel under "channel". channelIdParams and channelParams use
     * "channel_id", so the builder must match the endpoint it serves.
     */
    public static Map<String, String> channelDateParams(String channelId, String date) {
        Map<String, String> params = new HashMap<>();
        params.put("api_token", AppPreferences.getInstance().getString(AppPreferences.PrefKey.USER_TOKEN, ""));
        params.put("channel", channelId);
        params.put("date", date);
        return params;
    }
    public static Map<String, String> tokenParams() {
        Map<String, String> params = new HashMap<>();
        params.put("api_token", AppPreferences.getInstance().getString(AppPreferences.PrefKey.USER_TOKEN, ""));
        return params;
    }
    /**
     * Delegates to tokenParams and returns the same kind of fresh, token-only map.
     */
    public static Map<String, String> tokenOnlyParams() {
        return tokenParams();
    }
    public static Map<String, String> channelIdParams(String channelId) {
        Map<String, String> params = new HashMap<>();
        params.put("api_token", AppPreferences.getInstance().getString(AppPreferences.PrefKey.USER_TOKEN, ""));
        params.put("channel_id", channelId);
        return params;
    }
    /**
     * The int page is turned into text by concatenation, so page 3 becomes "3". HashMap gives no
     * fixed key order, so the order of form fields is not defined.
     */
    public static Map<String, String> typeChannelPageDateParams(String type, int page, String channelId, String date) {
        Map<String, String> params = new HashMap<>();
        params.put("api_token", AppPreferences.getInstance().getString(AppPreferences.PrefKey.USER_TOKEN, ""));
        params.put("type", type);
        params.put("channel_id", channelId);
        params.put("page", "" + page);
        params.put("date", date);
        return params;
    }
    /**
     * Sends api_token, type and page, with page converted from int to its decimal text.
     */
    public static Map<String, String> typePageParams(String type, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("api_token", AppPreferences.getInstance().getString(AppPreferences.PrefKey.USER_TOKEN, ""));
        params.put("type", type);
        params.put("page", "" + page);
        return params;
    }
    /**
     * No token is added, because this runs before a session exists. Two of the four values are
     * fixed constants, and only phone and mode come from the caller.
     */
    public static Map<String, String> smsCodeParams(String phone, String mode) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", "AAA");
        params.put("mode", mode);
        params.put("sign", "13");
        return params;
    }
    /**
     * Registration carries no token. The captcha argument goes under "verificationCodeKey" and the
     * invite code under "inviter".
     */
    public static Map<String, String> registerParams(String phone, String password, String smsCode, String invite, String captcha) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("smscode", smsCode);
        params.put("inviter", invite);
        params.put("verificationCodeKey", captcha);
        return params;
    }
    /**
     * The current password goes under "password" and the new one under "newPassword", next to the
     * stored token.
     */
    public static Map<String, String> changePasswordParams(String oldPassword, String newPassword) {
        Map<String, String> params = new HashMap<>();
        params.put("api_token", AppPreferences.getInstance().getString(AppPreferences.PrefKey.USER_TOKEN, ""));
        params.put("password", oldPassword);
        params.put("newPassword", newPassword);
        return params;
    }
    /**
     * Like registerParams but without the inviter, and again with no token.
     */
    public static Map<String, String> resetPasswordParams(String phone, String password, String smsCode, String captcha) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("smscode", smsCode);
        params.put("verificationCodeKey", captcha);
        return params;
    }
    /**
     * Login sends only the phone and password. No stored token is read here, since login is what
     * produces one.
     */
    public static Map<String, String> passwordLoginParams(String phone, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        return params;
    }
    public static Map<String, String> messageParams(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("api_token", AppPreferences.getInstance().getString(AppPreferences.PrefKey.USER_TOKEN, ""));
        params.put("msg_id", id);
        return params;
    }
    /**
     * The amount is forwarded as the caller's string with no numeric check, so any formatting must
     * be done before this call.
     */
    public static Map<String, String> withdrawParams(String amount, String channelId, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("api_token", AppPreferences.getInstance().getString(AppPreferences.PrefKey.USER_TOKEN, ""));
        params.put("money", amount);
        params.put("channel_id", channelId);
        params.put("type", type);
        return params;
    }
    /**
     * The three card-image arguments are forwarded as strings, unchanged, under idCardHeld,
     * idCardFront and idCardBack.
     */
    public static Map<String, String> identityParams(String name, String cardNumber, String cardFrontHold, String cardFront, String cardBack) {
        Map<String, String> params = new HashMap<>();
        params.put("api_token", AppPreferences.getInstance().getString(AppPreferences.PrefKey.USER_TOKEN, ""));
        params.put("name", name);
        params.put("idCard", cardNumber);
        params.put("idCardHeld", cardFrontHold);
        params.put("idCardFront", cardFront);
        params.put("idCardBack", cardBack);
        return params;
    }
    /**
     * Keys do not follow argument names everywhere: bankName is sent as "backName" and area as
     * "sms". Renaming a key changes what the server receives.
     */
    public static Map<String, String> bankCardParams(String cardNumber, String bankName, String bankBranch, String cardFrontHold, String cardFront, String cardBack, String area) {
        Map<String, String> params = new HashMap<>();
        params.put("api_token", AppPreferences.getInstance().getString(AppPreferences.PrefKey.USER_TOKEN, ""));
        params.put("bankCard", cardNumber);
        params.put("backName", bankName);
        params.put("bankBranch", bankBranch);
        params.put("bankCardHeld", cardFrontHold);
        params.put("bankCardFront", cardFront);
        params.put("bankCardBack", cardBack);
        params.put("sms", area);
        return params;
    }
    /**
     * Sends the delivery name, phone and address under consign_* keys, together with the token.
     */
    public static Map<String, String> consignParams(String name, String phone, String address) {
        Map<String, String> params = new HashMap<>();
        params.put("api_token", AppPreferences.getInstance().getString(AppPreferences.PrefKey.USER_TOKEN, ""));
        params.put("consign_name", name);
        params.put("consign_phone", phone);
        params.put("consign_address", address);
        return params;
    }
    /**
     * The count is forwarded as text under "number", with no range check.
     */
    public static Map<String, String> productOrderParams(String productId, String count) {
        Map<String, String> params = new HashMap<>();
        params.put("api_token", AppPreferences.getInstance().getString(AppPreferences.PrefKey.USER_TOKEN, ""));
        params.put("product_id", productId);
        params.put("number", count);
        return params;
    }
    public static Map<String, String> channelParams(String channelId) {
        Map<String, String> params = new HashMap<>();
        params.put("api_token", AppPreferences.getInstance().getString(AppPreferences.PrefKey.USER_TOKEN, ""));
        params.put("channel_id", channelId);
        return params;
    }
    /**
     * The first argument is never read. Only orderId and type are sent, with the token.
     */
    public static Map<String, String> orderTypeParams(String ignored, String orderId, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("api_token", AppPreferences.getInstance().getString(AppPreferences.PrefKey.USER_TOKEN, ""));
        params.put("order_id", orderId);
        params.put("type", type);
        return params;
    }
    /**
     * No token is added, so this map fits calls that do not require a session.
     */
    public static Map<String, String> channelPageParams(String channelId, String page) {
        Map<String, String> params = new HashMap<>();
        params.put("channel_id", channelId);
        params.put("page", page);
        return params;
    }
    /**
     * Sends the single value under "attackid", with no token.
     */
    public static Map<String, String> attackParams(String info) {
        Map<String, String> params = new HashMap<>();
        params.put("attackid", info);
        return params;
    }
    /**
     * The user is identified by the stored USER_ID under "id", not by the token; an empty string
     * is sent if no id is saved. shopCategory is sent as "backName".
     */
    public static Map<String, String> machineRegisterParams(String channel, String brand, String sn, String shopName, String shopPhone,
                                                            String shopCategory, String shopAddress, String bankFront, String bankBack,
                                                            String idFront, String idBack, String businessLicense, String shopExternal,
                                                            String shopInternal, String checkstand) {
        Map<String, String> params = new HashMap<>();
        params.put("id", AppPreferences.getInstance().getString(AppPreferences.PrefKey.USER_ID, ""));
        params.put("channel", channel);
        params.put("machineType", brand);
        params.put("machineSN", sn);
        params.put("merchantName", shopName);
        params.put("merchantPhone", shopPhone);
        params.put("backName", shopCategory);
        params.put("address", shopAddress);
        params.put("bankCardFront", bankFront);
        params.put("bankCardBack", bankBack);
        params.put("idCardFront", idFront);
        params.put("idCardBack", idBack);
        params.put("license", businessLicense);
        params.put("outside", shopExternal);
        params.put("inside", shopInternal);
        params.put("cashier", checkstand);
        return params;
    }
    /**
     * Sends only the page, converted from int to text, with no token.
     */
    public static Map<String, String> pageOnlyParams(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        return params;
    }
    public static Map<String, String> urlParams(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("api_token", AppPreferences.getInstance().getString(AppPreferences.PrefKey.USER_TOKEN, ""));
        params.put("url", url);
        return params;
    }
    /**
     * Produces the same keys and values as typePageParams for the same arguments.
     */
    public static Map<String, String> typeIndexParams(String type, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("api_token", AppPreferences.getInstance().getString(AppPreferences.PrefKey.USER_TOKEN, ""));
        params.put("type", type);
        params.put("page", "" + page);
        return params;
    }
    /**
     * The order type is sent under the key spelled "oderType". The server key must stay exactly as
     * written.
     */
    public static Map<String, String> pageOrderTypeParams(String page, String orderType) {
        Map<String, String> params = new HashMap<>();
        params.put("api_token", AppPreferences.getInstance().getString(AppPreferences.PrefKey.USER_TOKEN, ""));
        params.put("page", page);
        params.put("oderType", orderType);
        return params;
    }
    public static Map<String, String> orderIdParams(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("api_token", AppPreferences.getInstance().getString(AppPreferences.PrefKey.USER_TOKEN, ""));
        params.put("order_id", orderId);
        return params;
    }
    public static Map<String, String> smsVerifyParams(String phone, String smsCode, String captcha) {
        Map<String, String> params = new HashMap<>();
        params.put("api_token", AppPreferences.getInstance().getString(AppPreferences.PrefKey.USER_TOKEN, ""));
        params.put("phone", phone);
        params.put("smscode", smsCode);
        params.put("verificationCodeKey", captcha);
        return params;
    }
    /**
     * Sends the is_act flag and page, both as caller strings, with the token.
     */
    public static Map<String, String> actPageParams(String page, String isAct) {
        Map<String, String> params = new HashMap<>();
        params.put("api_token", AppPreferences.getInstance().getString(AppPreferences.PrefKey.USER_TOKEN, ""));
        params.put("is_act", isAct);
        params.put("page", page);
        return params;
    }
    public static Map<String, String> actDatePageParams(String page, String isAct, String date) {
        Map<String, String> params = new HashMap<>();
        params.put("api_token", AppPreferences.getInstance().getString(AppPreferences.PrefKey.USER_TOKEN, ""));
        params.put("is_act", isAct);
        params.put("date", date);
        params.put("page", page);
        return params;
    }
    /**
     * Extends actDatePageParams, so the map already holds token, is_act, date and page before
     * machine_type is added. Because that builder returns a fresh map, the extra key stays out of
     * other requests.
     */
    public static Map<String, String> machineActDateParams(String page, String isAct, String date, String machineType) {
        Map<String, String> params = actDatePageParams(page, isAct, date);
        params.put("machine_type", machineType);
        return params;
    }
    /**
     * Sends a single machine serial under "machine_sn", with the token.
     */
    public static Map<String, String> machineSnParams(String sn) {
        Map<String, String> params = new HashMap<>();
        params.put("api_token", AppPreferences.getInstance().getString(AppPreferences.PrefKey.USER_TOKEN, ""));
        params.put("machine_sn", sn);
        return params;
    }
    public static Map<String, String> typeParams(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("api_token", AppPreferences.getInstance().getString(AppPreferences.PrefKey.USER_TOKEN, ""));
        params.put("type", type);
        return params;
    }
    /**
     * Sends only the app id, with no token.
     */
    public static Map<String, String> appIdParams(String appId) {
        Map<String, String> params = new HashMap<>();
        params.put("appid", appId);
        return params;
    }

    /**
     * Sends params as a form POST. The context argument is not used in the body. The result object
     * is shared with the callbacks, so it must not be reused for another request until a callback
     * has fired.
     */
    public static String postRequest(Context context, final String addr, Map<String, String> params, final RequestListener listener, final CallBackResult result) {
        // Only the key set is logged, not the values, so passwords and tokens in params do not
        // reach the log.
        LogUtils.log("httpUtil", "post = " + params.keySet());
        LogUtils.log("httpUtil", "json = " + com.alibaba.fastjson.JSON.toJSONString(params.keySet()));
        // connTimeOut is 10000 ms, meaning 10 seconds to connect. execute queues the call and
        // returns immediately, so the callbacks below run later.
        OkHttpUtils.post().url(addr).params(params).build().connTimeOut(10000).execute(new StringCallback() {
            public void onError(okhttp3.Call call, Exception e) {
                Log.e("net", "第一个域名不可以 就切换域名重新访问");
                // The failure fields are set before the listener is called, so urlRequestException
                // sees tag -1, success false and the failed url.
                result.tag = -1;
                result.url = addr;
                result.success = false;
                listener.urlRequestException(result);
                LogUtils.log("httpUtil", result.requestAction + "-" + "onError e = " + e.getMessage());
            }

            public void onResponse(String response) {
                LogUtils.log("httpUtil", "Postresponse= " + response);
                // ResponseParser chooses how to parse the body from requestAction and fills the
                // same result. The value it returns goes to urlRequestEnd.
                listener.urlRequestEnd(ResponseParser.parse(result, result.requestAction, response));
            }
        });
        // This is returned before any response arrives, so the return value never carries server
        // data; results come only through the listener.
        return "";
    }

    /**
     * Sends a GET with no parameter map, so any query must already be in addr. Errors are reported
     * the same way as in postRequest.
     */
    public static String getRequest(final String addr, final RequestListener listener, final CallBackResult result) {
        OkHttpUtils.get().url(addr).build().connTimeOut(10000).execute(new StringCallback() {
            public void onError(okhttp3.Call call, Exception e) {
                result.tag = -1;
                result.url = addr;
                result.success = false;
                listener.urlRequestException(result);
                LogUtils.log("httpUtil", result.requestAction + "-" + "onError e = " + e.getMessage());
            }

            public void onResponse(String response) {
                LogUtils.log("httpUtil", "Getresponse= " + response);
                listener.urlRequestEnd(ResponseParser.parse(result, result.requestAction, response));
            }
        });
        return "";
    }

    /**
     * Returns an empty string without sending a request or calling the listener.
     */
    public static String noopRequest(String addr, RequestListener listener, CallBackResult result) {
        return "";
    }

    /**
     * Sends params as a raw string body instead of form fields. Unlike the other senders, its
     * error log leaves out requestAction, and a successful response is not logged.
     */
    public static String postStringRequest(final String addr, String params, final RequestListener listener, final CallBackResult result) {
        OkHttpUtils.postString().url(addr).content(params).build().connTimeOut(10000).execute(new StringCallback() {
            public void onError(okhttp3.Call call, Exception e) {
                result.tag = -1;
                result.url = addr;
                result.success = false;
                listener.urlRequestException(result);
                LogUtils.log("httpUtil", "onError e = " + e.getMessage());
            }

            public void onResponse(String response) {
                listener.urlRequestEnd(ResponseParser.parse(result, result.requestAction, response));
            }
        });
        return "";
    }
}
