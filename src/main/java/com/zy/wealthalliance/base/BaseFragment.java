package com.zy.wealthalliance.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.utils.ToastUtil;
import com.zy.wealthalliance.view.LoadingDialog;

/**
 * Base of the main tab pages: toast and loading dialog helpers, and a visibility hook for tabs
 * switched with hide/show.
 */
public class BaseFragment extends Fragment {
    private LoadingDialog loadingDialog;

    public void showToast(Context context, String msg) {
        ToastUtil.show(context, msg);
    }

    /**
     * The dialog built with the first context is reused until dismissLoading clears it.
     */
    public void showLoading(Context context) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, R.style.MyDialog);
        }
        if (!loadingDialog.isShowing()) {
            try {
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
                loadingDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibilityChanged(hidden);
    }

    /**
     * Called each time the page is hidden or shown again.
     */
    public void onVisibilityChanged(boolean hidden) {
    }
}
