package com.zy.wealthalliance.b;

import com.zy.wealthalliance.callback.CallBackResult;

/**
 * Both callbacks receive a CallBackResult, one on completion and one on failure.
 */
public interface RequestListener {
    void urlRequestEnd(CallBackResult result);

    void urlRequestException(CallBackResult exp);
}
