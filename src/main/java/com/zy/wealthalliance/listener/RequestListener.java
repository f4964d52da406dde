/*
 * Callbacks for a request's lifecycle: start, progress and abort default to no-ops, while end and
 * exception must be implemented.
 */
package com.zy.wealthalliance.listener;

import com.zy.wealthalliance.callback.CallBackResult;

public interface RequestListener {
    default void urlRequestStart(Object result) {
    }

    default void urlRequest(Object result) {
    }

    default void urlRequestAbort(Object result) {
    }

    void urlRequestEnd(CallBackResult result);

    void urlRequestException(CallBackResult exp);
}
