/*
 * Fills a caller-supplied CallBackResult from the raw response using fastjson: the envelope's code
 * and msg set success and errInfo. On success, typed() converts the data member into a bean, a
 * list of beans or a generic JSON value, chosen by the numeric request code. The same result
 * object is filled and returned, and json always keeps the raw text. One request code also stores
 * a key in AppPreferences as a side effect.
 */
package com.zy.wealthalliance.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zy.wealthalliance.bean.CyBean;
import com.zy.wealthalliance.bean.DeMandBean;
import com.zy.wealthalliance.bean.EarningBean;
import com.zy.wealthalliance.bean.EntrepreneurshipBean;
import com.zy.wealthalliance.bean.FenrunBean;
import com.zy.wealthalliance.bean.GetWithdrawalBean;
import com.zy.wealthalliance.bean.IndexBean;
import com.zy.wealthalliance.bean.KTBean;
import com.zy.wealthalliance.bean.MachineBean;
import com.zy.wealthalliance.bean.MaterialBean;
import com.zy.wealthalliance.bean.MessageBean;
import com.zy.wealthalliance.bean.MyMerchantsBean;
import com.zy.wealthalliance.bean.MyOrderBean;
import com.zy.wealthalliance.bean.MyPartnerBean;
import com.zy.wealthalliance.bean.NewsDetailBean;
import com.zy.wealthalliance.bean.PromoteBean;
import com.zy.wealthalliance.bean.SyPlatformBean;
import com.zy.wealthalliance.bean.UpdateDo;
import com.zy.wealthalliance.bean.WithdrawalRecordBean;
import com.zy.wealthalliance.callback.CallBackResult;

/**
 * Reads the server's answer {"code":200,"msg":"…","data":…}: success is code 200, errInfo the
 * message, obj the data typed by the request code (null on failure).
 */
public class ResponseParser {

    public static CallBackResult parse(CallBackResult result, int requestAction, String response) {
        // The raw text is kept even when parsing fails, and obj is reset first so a reused result
        // never carries data from an earlier response.
        result.json = response;
        result.obj = null;
        try {
            JSONObject json = JSON.parseObject(response);
            // getIntValue gives 0 when code is missing, so an answer without a code counts as a
            // failure.
            result.success = json.getIntValue("code") == 200;
            // errInfo is set on both branches, so a successful answer also carries its msg.
            result.errInfo = json.getString("msg");
            if (result.success) {
                // getString returns data as JSON text whether it is an object, array or scalar, so
                // typed() can parse it again into the target type.
                result.obj = typed(requestAction, json.getString("data"));
            }
        } catch (Exception e) {
            // Any exception forces failure even if success was already set true; obj stays null
            // because the assignment never completed.
            result.success = false;
            result.errInfo = "数据解析失败";
            LogUtils.error("ResponseParser", requestAction + ": " + e.getMessage());
        }
        return result;
    }

    private static Object typed(int requestAction, String data) {
        // A successful answer without data leaves obj null, so callers must allow success with a
        // null obj.
        if (data == null) {
            return null;
        }
        // Codes that share a case share a response shape; any code not listed falls to the generic
        // parse. parseObject and parseArray must match data's shape, otherwise fastjson throws and
        // parse() reports failure.
        switch (requestAction) {
            case 10001:
            case 100045:
            case 10059:
            case 10060:
                return JSON.parseObject(data, MachineBean.class);
            case 10002:
            case 10011:
                return JSON.parseObject(data, MyPartnerBean.class);
            case 10003:
                return JSON.parseObject(data, MyMerchantsBean.class);
            case 10005:
                return JSON.parseObject(data, EarningBean.class);
            case 10006:
            case 10007:
            case 10008:
            case 10009:
            case 10010:
                return JSON.parseArray(data, FenrunBean.class);
            case 10062:
            case 10063:
                return JSON.parseArray(data, NewsDetailBean.class);
            case 10012:
            case 100049:
            case 100050:
                return JSON.parseObject(data, MyOrderBean.class);
            case 10013:
            case 10024:
                return JSON.parseObject(data, GetWithdrawalBean.class);
            case 10014:
            case 10037:
                return JSON.parseObject(data, IndexBean.class);
            case 10015:
                return JSON.parseObject(data, EntrepreneurshipBean.class);
            case 10016:
                return JSON.parseObject(data, WithdrawalRecordBean.class);
            case 10021:
            case 10043:
            case 10044:
                return JSON.parseObject(data, MessageBean.class);
            case 10025:
                return JSON.parseArray(data, PromoteBean.class);
            case 10029:
            case 100051:
                return JSON.parseArray(data, SyPlatformBean.class);
            case 10034:
                return JSON.parseObject(data, UpdateDo.class);
            case 10036:
                return JSON.parseArray(data, CyBean.class);
            case 10038:
                return JSON.parseArray(data, KTBean.KTPlatform.class);
            case 10039:
                return JSON.parseArray(data, IndexBean.News.class);
            case 10040:
                // a strategy list for the classroom grid, one article for the message detail
                return data.startsWith("[") ? JSON.parseArray(data, KTBean.KTPlatform.class) : JSON.parse(data);
            case 10057:
                return JSON.parseArray(data, MaterialBean.class);
            case 10017:
                // the SMS answer carries the key that register, reset and face-to-face send back
                AppPreferences.getInstance().putString(AppPreferences.PrefKey.CODE_TOKEN,
                        JSON.parseObject(data).getString("key"));
                // The key is stored before the generic value is returned; when data has no key,
                // null is stored, which SharedPreferences treats as removing CODE_TOKEN.
                return JSON.parse(data);
            case 10058:
                return JSON.parseObject(data, DeMandBean.class);
            case 100046:
                return JSON.parseArray(data, MachineBean.MachineList.class);
            default:
                // Unlisted codes get fastjson's generic form: a JSONObject, a JSONArray or a plain
                // value.
                return JSON.parse(data);
        }
    }
}
