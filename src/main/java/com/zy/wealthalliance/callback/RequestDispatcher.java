/*
 * Turns integer request-type codes into backend calls. A caller gets the shared dispatcher through
 * getInstance and calls dispatch with a code, a parameter map, a listener, a URL selector and a
 * load type. The switch picks a private method. That method builds the full URL with
 * ApiRequests.withBaseUrl, logs the URL through LogUtils, and passes everything to
 * RequestHelper.getInstance(context).request along with a request code. In every case that code
 * equals the value that chose the case, so codes that share one endpoint still reach RequestHelper
 * as distinct codes. sendRequest skips both the switch and the URL building for callers that
 * already hold a complete URL.
 */
package com.zy.wealthalliance.callback;

import android.content.Context;

import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.utils.LogUtils;

import java.util.Map;

/***
 * 请求统一分发处理
 */
public class RequestDispatcher {

    /**
     * Private so that instances come only from getInstance, which hands out one shared dispatcher.
     */
    private RequestDispatcher() {
    }

    /**
     * Created on the first getInstance call and then reused. The dispatcher has no other fields,
     * so sharing it carries no per-call state from one request to the next.
     */
    private static RequestDispatcher instance;

    /**
     * Creates the dispatcher lazily. The first call builds it, and every later call returns that
     * same object, because the null check fails once the field is set.
     */
    public static RequestDispatcher getInstance() {
        if (instance == null) {
            instance = new RequestDispatcher();
        }
        return instance;
    }

    /***
     * 发送请求统一入口
     * @param context 上下文
     * @param params 请求参数
     * @param requaetLisenter 回调监听器
     * @param requestType 请求类型，做为区分标记
     * @param urlType 不同的系统
     */
    public void dispatch(Context context, Map<String, String> params, RequestListener requaetLisenter, int requestType, int urlType, int loadType) {
        // Chooses the endpoint by requestType. There is no default branch, so an unlisted code
        // such as 10004 or 10047 sends nothing and never reaches the listener. The cases are not
        // in numeric order and mix five-digit codes with six-digit ones (100045, 100046, 100049 to
        // 100054), so a new case must match the exact value its callers pass.
        switch (requestType) {
            // 10001 and 100045 build the identical URL api/v1/view/machines. Any difference
            // between the two requests can only come from params, loadType or how RequestHelper
            // treats the forwarded code.
            case 10001:
                requestMachines(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10002:
                requestPartnersZs(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10003:
                requestBusiness(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10005:
                requestProfitShow(context, params, requaetLisenter, urlType, loadType);
                break;
            // Cases 10006 to 10010, plus 10062 and 10063, all reach api/v1/profit/detail through
            // separate methods. Each one forwards its own code to RequestHelper.
            case 10006:
                requestProfitDetailHhr(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10007:
                requestProfitDetailJh(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10008:
                requestProfitDetailTeam(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10009:
                requestProfitDetailSh(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10010:
                requestProfitDetailDs(context, params, requaetLisenter, urlType, loadType);
                break;
            // 10011 shares api/v1/view/partners with 10002. The two differ only in the forwarded
            // code and the log tag.
            case 10011:
                requestPartnersJj(context, params, requaetLisenter, urlType, loadType);
                break;
            // requestOrders takes the code as an argument. This lets 10012, 100049 and 100050
            // share one method and the path api/v1/view/orders while still forwarding three
            // different codes.
            case 10012:
                requestOrders(context, params, requaetLisenter, urlType, loadType,
                        10012);
                break;
            case 10013:
                requestWallet(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10014:
                requestIndexShow(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10015:
                requestProduct(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10016:
                requestWithdrawRecord(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10017:
                requestSmsSend(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10018:
                requestRegister(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10019:
                requestUpdatePassword(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10020:
                requestLogin(context, params, requaetLisenter, urlType, loadType);
                break;
            // 10021, 10043 and 10044 all target api/v1/user/messages. Only the code passed to
            // RequestHelper tells them apart.
            case 10021:
                requestMessage(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10022:
                requestMessageDetail(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10023:
                requestResetPassword(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10024:
                requestWithdrawCash(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10025:
                requestShare(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10026:
                requestQiniuToken(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10027:
                requestRealName(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10028:
                requestBindCard(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10029:
                requestPlatformChannel(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10030:
                requestGetAddress(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10031:
                requestUploadAddress(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10032:
                requestUploadOrder(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10033:
                requestSubmitPay(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10034:
                requestVersion(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10035:
                requestGetBankCard(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10036:
                requestProductChannel(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10037:
                requestVideoList(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10038:
                requestVideoDetail(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10039:
                requestArticleList(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10040:
                requestArticleDetail(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10041:
                requestMerchantOpen(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10042:
                requestAvatar(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10043:
                requestSystemMessages(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10044:
                requestUserMessages(context, params, requaetLisenter, urlType, loadType);
                break;
            // This six-digit code is forwarded unchanged. Callers must pass 100045, not 10045, to
            // reach this branch.
            case 100045:
                requestMachinesAlt(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10062:
                requestProfitDetailVip(context, params, requaetLisenter, urlType, loadType);
                break;
            case 100046:
                requestMachineSearch(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10057:
                requestCloudShow(context, params, requaetLisenter, urlType, loadType);
                break;
            case 10063:
                requestProfitDetailNum(context, params, requaetLisenter, urlType, loadType);
                break;
            // From here on, some endpoints have their path written inline and handed to
            // requestWithPath together with the code. A simple endpoint then needs only a new
            // case, not a new method, but the path and the code in each call must be kept matched
            // by hand.
            case 10058:
                requestWithPath(context, params, requaetLisenter, urlType, loadType, "api/v1/view/indextrade", 10058);
                break;
            case 10059:
                requestWithPath(context, params, requaetLisenter, urlType, loadType, "api/v1/view/mydetailstrade", 10059);
                break;
            case 10060:
                requestWithPath(context, params, requaetLisenter, urlType, loadType, "api/v1/view/groupdetailstrade", 10060);
                break;
            case 10061:
                requestWithPath(context, params, requaetLisenter, urlType, loadType, "api/v1/view/refer", 10061);
                break;
            case 10056:
                // 10056 (api/v1/user/isRealName) is a different endpoint from 10027, which
                // requestRealName sends to api/v1/user/realName.
                requestWithPath(context, params, requaetLisenter, urlType, loadType, "api/v1/user/isRealName", 10056);
                break;
            // 100052 and 100053 reach sub-paths of orders (notify and delete) through
            // requestWithPath. 100049 and 100050 go through requestOrders to the base orders path.
            case 100052:
                requestWithPath(context, params, requaetLisenter, urlType, loadType, "api/v1/view/orders/notify", 100052);
                break;
            case 100053:
                requestWithPath(context, params, requaetLisenter, urlType, loadType, "api/v1/view/orders/delete", 100053);
                break;
            case 100049:
                requestOrders(context, params, requaetLisenter, urlType, loadType, 100049);
                break;
            case 100050:
                requestOrders(context, params, requaetLisenter, urlType, loadType, 100050);
                break;
            case 100051:
                requestWithPath(context, params, requaetLisenter, urlType, loadType, "api/v1/view/orders/machines", 100051);
                break;
            case 100054:
                requestFaceToFace(context, params, requaetLisenter, urlType, loadType);
                break;
            // 10055 is the last listed case. Any code below it that is not matched falls out of
            // the switch with no effect.
            case 10055:
                requestAllRead(context, params, requaetLisenter, urlType, loadType);
                break;
        }
    }


    /**
     * Every request method below follows the same pattern. Only the parity of urlType picks the
     * base URL. params and loadType are handed to RequestHelper unchanged, and nothing here reads
     * or changes params.
     */
    private void requestAllRead(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        // urlType % 2 folds the selector into two values for non-negative input: urlType 3 gives 1
        // and urlType 4 gives 0. Under Java's remainder rule a negative odd value such as -1 gives
        // -1, and withBaseUrl decides what that produces.
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/user/allisread");
        // The log tag is only a label for LogUtils and does not affect the request. Here it is the
        // same tag the machine-search method uses.
        LogUtils.log("doSearchMachine", "请求访问url = " + urlStr);
        // Forwards 10055 with the caller's listener, params and loadType. This method adds nothing
        // to the map, so whatever the endpoint needs must already be in params.
        RequestHelper.getInstance(context).request(10055, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 100046 to api/v1/view/machines/search. Its only caller is dispatch case 100046.
     */
    private void requestMachineSearch(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/view/machines/search");
        LogUtils.log("doSearchMachine", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(100046, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 100054 to api/v1/user/ftfregister. params pass through untouched, so all
     * registration fields must already be in the caller's map.
     */
    private void requestFaceToFace(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/user/ftfregister");
        LogUtils.log("doFaceToFace", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(100054, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * General form of the request methods: the caller supplies both the path and the code. For
     * example, dispatch passes "api/v1/view/refer" with 10061, which yields withBaseUrl(urlType %
     * 2, "api/v1/view/refer") and a request under 10061. Nothing checks that the path and code
     * belong together.
     */
    private void requestWithPath(final Context context, final Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType, String path, final int code) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, path);
        // Every path sent through here logs under the same tag, so these log lines can be told
        // apart only by the URL text.
        LogUtils.log("doOrder", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(code, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Same URL as requestMessage and requestUserMessages, api/v1/user/messages. Code 10043 is what
     * separates this request.
     */
    private void requestSystemMessages(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/user/messages");
        LogUtils.log("doMachine", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10043, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Also targets api/v1/user/messages, under code 10044. It shares its log tag with
     * requestSystemMessages, so the log alone cannot show which of the two ran.
     */
    private void requestUserMessages(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/user/messages");
        LogUtils.log("doMachine", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10044, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10042 to api/v1/user/avatar. The log tag matches the machine requests, so
     * filtering logs by tag mixes these entries.
     */
    private void requestAvatar(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/user/avatar");
        LogUtils.log("doMachine", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10042, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10001 to api/v1/view/machines. params and loadType pass through unchanged.
     */
    private void requestMachines(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/view/machines");
        LogUtils.log("doMachine", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10001, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * URL and log tag are identical to requestMachines. Only code 100045 differs, so nothing in
     * the log line shows which of the two methods sent the request.
     */
    private void requestMachinesAlt(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/view/machines");
        LogUtils.log("doMachine", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(100045, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10005 to api/v1/profit/show. This is the summary endpoint, separate from the
     * api/v1/profit/detail calls below.
     */
    private void requestProfitShow(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/profit/show");
        LogUtils.log("doSy", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10005, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * One of seven methods that target api/v1/profit/detail. This one forwards 10009 and logs
     * under its own tag.
     */
    private void requestProfitDetailSh(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/profit/detail");
        LogUtils.log("doSy_Sh", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10009, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Targets api/v1/profit/detail with code 10006. Whatever the server must filter on has to
     * travel in params, since the URL matches its six siblings.
     */
    private void requestProfitDetailHhr(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/profit/detail");
        LogUtils.log("doSy_HHR", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10006, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Targets api/v1/profit/detail with code 10010. Its log tag is also used by the 10062 and
     * 10063 methods.
     */
    private void requestProfitDetailDs(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/profit/detail");
        LogUtils.log("doSy_DS", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10010, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Targets api/v1/profit/detail with code 10062. It reuses the log tag of
     * requestProfitDetailDs, so their log lines look alike apart from timing.
     */
    private void requestProfitDetailVip(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/profit/detail");
        LogUtils.log("doSy_DS", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10062, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Targets api/v1/profit/detail with code 10063. It is the third method logging under that
     * shared tag.
     */
    private void requestProfitDetailNum(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/profit/detail");
        LogUtils.log("doSy_DS", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10063, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Targets api/v1/profit/detail with code 10007. The URL and parameter handling match the other
     * detail methods.
     */
    private void requestProfitDetailJh(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/profit/detail");
        LogUtils.log("doSy_JH", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10007, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Targets api/v1/profit/detail with code 10008. Only the code and the log tag differ from the
     * sibling detail methods.
     */
    private void requestProfitDetailTeam(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/profit/detail");
        LogUtils.log("doSy_Team", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10008, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10057 to api/v1/index/cloud/show. Its log tag is shared with the article-detail
     * and merchant-open methods.
     */
    private void requestCloudShow(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/index/cloud/show");
        LogUtils.log("doGetIndexBKDetail", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10057, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10002 to api/v1/view/partners. It shares that URL with requestPartnersJj, which
     * forwards 10011.
     */
    private void requestPartnersZs(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/view/partners");
        LogUtils.log("doMypartner_Zs", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10002, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * The 10011 counterpart of requestPartnersZs. The URL is the same, and only the code and log
     * tag change.
     */
    private void requestPartnersJj(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/view/partners");
        LogUtils.log("doMypartner_Jj", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10011, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10003 to api/v1/view/business.
     */
    private void requestBusiness(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/view/business");
        LogUtils.log("doMymerchants", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10003, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * The only per-endpoint method that takes its code as a parameter. dispatch calls it with
     * 10012, 100049 or 100050, and each reaches api/v1/view/orders with that code forwarded as
     * given.
     */
    private void requestOrders(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType, final int code) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/view/orders");
        LogUtils.log("doMyOrder", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(code, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10013 to api/v1/profit/wallet. The withdrawal endpoints are separate: 10024 goes
     * to api/v1/profit/withdrawcash and 10016 to api/v1/view/withdrawcash.
     */
    private void requestWallet(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/profit/wallet");
        LogUtils.log("doWithDrawal", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10013, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10014 to api/v1/index/show. It logs under the same tag as requestWallet.
     */
    private void requestIndexShow(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/index/show");
        LogUtils.log("doWithDrawal", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10014, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10015 to api/v1/product/product.
     */
    private void requestProduct(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/product/product");
        LogUtils.log("doCy", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10015, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10016 to api/v1/view/withdrawcash. The view prefix distinguishes it from
     * requestWithdrawCash, which uses the profit prefix with code 10024.
     */
    private void requestWithdrawRecord(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/view/withdrawcash");
        LogUtils.log("dotx_record", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10016, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10017 to api/v1/validate/send. requestRegister reuses its log tag.
     */
    private void requestSmsSend(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/validate/send");
        LogUtils.log("dosms", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10017, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10018 to api/v1/user/register. The log tag matches the SMS request, so the URL
     * text is what tells them apart in logs.
     */
    private void requestRegister(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/user/register");
        LogUtils.log("dosms", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10018, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10019 to api/v1/user/updatePassword. This is a different endpoint from the 10023
     * reset call.
     */
    private void requestUpdatePassword(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/user/updatePassword");
        LogUtils.log("doChangePwd", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10019, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10023 to api/v1/user/reset. It is distinct from the updatePassword endpoint used
     * by 10019.
     */
    private void requestResetPassword(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/user/reset");
        LogUtils.log("doForgetPwd", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10023, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10020 to api/v1/user/login. Only the URL is written to the log here, not params.
     */
    private void requestLogin(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/user/login");
        LogUtils.log("doLogin", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10020, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10021 to api/v1/user/messages, the same URL as codes 10043 and 10044.
     */
    private void requestMessage(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/user/messages");
        LogUtils.log("doMessage", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10021, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10022 to api/v1/user/message, the singular path, not the messages list used by
     * 10021.
     */
    private void requestMessageDetail(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/user/message");
        LogUtils.log("doMessageDetail", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10022, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10024 to api/v1/profit/withdrawcash. It reuses the log tag of
     * requestMessageDetail.
     */
    private void requestWithdrawCash(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/profit/withdrawcash");
        LogUtils.log("doMessageDetail", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10024, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10025 to api/v1/view/share. The log tag is shared with the message-detail
     * request.
     */
    private void requestShare(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/view/share");
        LogUtils.log("doMessageDetail", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10025, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10026 to api/v1/user/getQiniuToken. Like the others, it returns nothing; any
     * token arrives through the listener.
     */
    private void requestQiniuToken(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/user/getQiniuToken");
        LogUtils.log("doMessageDetail", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10026, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10027 to api/v1/user/realName. The isRealName endpoint goes out through
     * requestWithPath under 10056 instead.
     */
    private void requestRealName(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/user/realName");
        LogUtils.log("doRealName", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10027, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10028 to api/v1/user/bankCard/update. Reading the card is a separate call, 10035
     * to bankCard/get.
     */
    private void requestBindCard(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/user/bankCard/update");
        LogUtils.log("doBindCard", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10028, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10029 to api/v1/profit/channel. This differs from api/v1/product/channel, which
     * code 10036 uses.
     */
    private void requestPlatformChannel(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/profit/channel");
        LogUtils.log("doSyPlatform", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10029, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10030 to api/v1/product/address/get. Writes go through 10031 to address/update.
     */
    private void requestGetAddress(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/product/address/get");
        LogUtils.log("doGetAddress", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10030, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10031 to api/v1/product/address/update.
     */
    private void requestUploadAddress(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/product/address/update");
        LogUtils.log("doUploadAddress", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10031, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10032 to api/v1/product/order, a product path distinct from the
     * api/v1/view/orders list.
     */
    private void requestUploadOrder(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/product/order");
        LogUtils.log("doUploadSy", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10032, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10033 to api/v1/product/pay. It logs under the same tag as the version and
     * bank-card lookups.
     */
    private void requestSubmitPay(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/product/pay");
        LogUtils.log("doSubmitPay", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10033, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10034 to api/v1/index/version. The log tag is shared with requestSubmitPay.
     */
    private void requestVersion(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/index/version");
        LogUtils.log("doSubmitPay", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10034, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10035 to api/v1/user/bankCard/get, the read side of 10028.
     */
    private void requestGetBankCard(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/user/bankCard/get");
        LogUtils.log("doSubmitPay", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10035, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10036 to api/v1/product/channel. It shares its log tag with requestVideoList.
     */
    private void requestProductChannel(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/product/channel");
        LogUtils.log("doGetPlatFormData", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10036, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10037 to api/v1/index/video/show. The detail variant is 10038.
     */
    private void requestVideoList(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/index/video/show");
        LogUtils.log("doGetPlatFormData", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10037, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10038 to api/v1/index/video/detail.
     */
    private void requestVideoDetail(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/index/video/detail");
        LogUtils.log("doGetIndexKTVideo", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10038, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10039 to api/v1/index/article/show. The detail variant is 10040.
     */
    private void requestArticleList(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/index/article/show");
        LogUtils.log("doGetIndexBK", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10039, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10040 to api/v1/index/article/detail.
     */
    private void requestArticleDetail(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "api/v1/index/article/detail");
        LogUtils.log("doGetIndexBKDetail", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10040, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Sends code 10041. Unlike the other paths, this one has no api/v1 prefix and starts with a
     * slash. It is passed to withBaseUrl exactly as written.
     */
    private void requestMerchantOpen(final Context context, Map<String, String> params, RequestListener
            requaetLisenter, final int urlType, final int loadType) {
        String urlStr = ApiRequests.withBaseUrl(urlType % 2, "/index/merchantopen");
        LogUtils.log("doGetIndexBKDetail", "请求访问url = " + urlStr);
        RequestHelper.getInstance(context).request(10041, urlStr,
                requaetLisenter, params, loadType);
    }

    /**
     * Public route around dispatch. The url is used exactly as given, with no withBaseUrl and no
     * urlType selector. requestType is forwarded without being checked against the switch codes,
     * and nothing is logged on this route.
     */
    public void sendRequest(final Context context, Map<String, String> params, String url, RequestListener
            requaetLisenter, int requestType, int loadType) {
        RequestHelper.getInstance(context).request(requestType, url,
                requaetLisenter, params, loadType);
    }
}
