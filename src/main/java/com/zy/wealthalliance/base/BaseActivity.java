/*
 * Gives every screen toasts, one loading dialog, keyboard hiding, a photo chooser and empty
 * request and update callbacks. Screens pass themselves as the request listener and override only
 * the callbacks they use. Fragments reach the same dialog through BaseFragment. The dialog is
 * built on the first show and dropped on a successful dismiss, so calls should pair a show before
 * a request with a dismiss when it ends.
 */
package com.zy.wealthalliance.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.GalleryFinal;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.listener.RequestListener;
import com.zy.wealthalliance.listener.UpdateListener;
import com.zy.wealthalliance.bean.enums.ChoosePicEnum;
import com.zy.wealthalliance.callback.CallBackResult;
import com.zy.wealthalliance.utils.ToastUtil;
import com.zy.wealthalliance.view.LoadingDialog;

/**
 * Base of the app's screens: toast, loading dialog, keyboard and photo chooser helpers. The
 * request and update callbacks are empty here; screens override the ones they need.
 */
public class BaseActivity extends FragmentActivity implements RequestListener, UpdateListener {
    /**
     * The image a screen is picking a photo for; set by the screen before showPhotoChoseDialog.
     */
    protected ImageView mImageView;
    /**
     * Null until the first show and again after each successful dismiss.
     */
    private LoadingDialog loadingDialog;

    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    /**
     * The dialog built with the first context is reused until dismissProgressDialog clears it.
     */
    public void showProgressDialog(Context context) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, R.style.MyDialog);
        }
        // Because of this check, a second show while loading (for example two requests at once)
        // keeps a single dialog, and the first dismiss then closes it for both.
        if (!loadingDialog.isShowing()) {
            // Any exception from show is printed and swallowed, so the screen goes on without the
            // dialog.
            try {
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Called with no dialog showing too, which does nothing.
    public void dismissProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
                // Clearing the field makes the next show build a new dialog with that caller's
                // context.
                loadingDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 隐藏软键盘
    public void hintKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (imm != null) {
            // With no focused view, the decor view's window token is used, so the keyboard is
            // still hidden.
            imm.hideSoftInputFromWindow(focus != null ? focus.getWindowToken()
                    : getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Lets the user take a photo or pick one from the album; the picked photo reaches callback.
     * chooseType is a ChoosePicEnum key: BOTH asks first, CAMERA and GALLERY open directly. The
     * picker takes one photo as it is, so maxSize, width, height and edit are not used by it.
     */
    public void showPhotoChoseDialog(String title, int maxSize, int width, int height, boolean edit,
                                     final int requestCode, int chooseType,
                                     final GalleryFinal.OnHanlderResultCallback callback) {
        // Only the CAMERA and GALLERY keys open a picker directly; any other value, BOTH included,
        // shows the two-item dialog.
        if (chooseType == ChoosePicEnum.CAMERA.key) {
            GalleryFinal.openCamera(this, requestCode, callback);
        } else if (chooseType == ChoosePicEnum.GALLERY.key) {
            GalleryFinal.openGallerySingle(this, requestCode, callback);
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setItems(new String[]{ChoosePicEnum.CAMERA.desc, ChoosePicEnum.GALLERY.desc},
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Index 0 is the camera entry, matching the order of the items
                                    // array built above.
                                    if (which == 0) {
                                        GalleryFinal.openCamera(BaseActivity.this, requestCode, callback);
                                    } else {
                                        GalleryFinal.openGallerySingle(BaseActivity.this, requestCode, callback);
                                    }
                                }
                            })
                    .show();
        }
    }

    @Override
    public void urlRequestStart(Object result) {
    }

    @Override
    public void urlRequest(Object result) {
    }

    @Override
    public void urlRequestAbort(Object result) {
    }

    @Override
    public void urlRequestEnd(CallBackResult result) {
    }

    @Override
    public void urlRequestException(CallBackResult exp) {
    }

    @Override
    public void update(boolean isccuess, String info) {
    }
}
