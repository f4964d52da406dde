/*
 * Holds the outcome of one network request in public mutable fields that callers set and read
 * directly; toString is its only behaviour.
 */
package com.zy.wealthalliance.callback;

/**
 * 网络请求回调结果
 */
public class CallBackResult {
    public int tag;
    public String url;
    public String json;
    public boolean success;
    public int reFresh;
    /**
     * Starts at 0 unless a caller sets it.
     */
    public int currentPage = 0;
    public int requestAction;
    public Object obj;
    public String errCode;
    public String errInfo;
    public int result;
    public int loginUserId;
    public CallBackResult() {
    }

    @Override
    public String toString() {
        // The output labels success as "code" and requestAction as "request_action", so log text
        // differs from the field names.
        return "CallBackResult{" +
                "tag=" + tag +
                ", url='" + url + '\'' +
                ", code=" + success +
                ", reFresh=" + reFresh +
                ", obj=" + obj +
                ", request_action=" + requestAction +
                ", err_code='" + errCode + '\'' +
                ", err_info='" + errInfo + '\'' +
                ", result=" + result +
                ", currentPage=" + currentPage +
                ", json='" + json + '\'' +
                ", loginUserId=" + loginUserId +
                '}';
    }
}
