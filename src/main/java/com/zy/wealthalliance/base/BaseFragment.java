/*
 * Helpers for tab pages. Toasts go through ToastUtil, and the loading dialog is the one owned by
 * the host BaseActivity. onHiddenChanged is forwarded to onVisibilityChanged, which pages override
 * to refresh when shown again.
 */
package com.zy.wealthalliance.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.zy.wealthalliance.utils.ToastUtil;

/**
 * Base of the main tab pages: toast and loading dialog helpers, and a visibility hook for tabs
 * switched with hide/show.
 */
public class BaseFragment extends Fragment {

    public void showToast(Context context, String msg) {
        ToastUtil.show(context, msg);
    }

    /** The host screen's loading dialog. */
    public void showLoading(Context context) {
        ((BaseActivity) getActivity()).showProgressDialog(context);
    }

    /**
     * Like showLoading, this needs the fragment to be attached to a BaseActivity host, or the cast
     * and call fail.
     */
    public void dismissLoading() {
        ((BaseActivity) getActivity()).dismissProgressDialog();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden is true when the page has just been hidden and false when it is shown again.
        onVisibilityChanged(hidden);
    }

    /**
     * Called each time the page is hidden or shown again.
     */
    public void onVisibilityChanged(boolean hidden) {
    }
}
