/*
 * Keeps the caller's callback in a static field and starts PhotoPickActivity. That activity ends
 * by calling deliverSuccess or deliverFailure, which clear the field, so each open is answered at
 * most once, and a success always carries a one-photo list.
 */
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for GalleryFinal 1.4.x: only the members this app calls. Picks one photo through
 * Android's own image pick or camera (see PhotoPickActivity) and hands back its file path. Unlike
 * the library, the open calls take the Context that starts PhotoPickActivity.
 */
public class GalleryFinal {
    // Kept here, as a callback cannot travel in an Intent; PhotoPickActivity answers it once.
    private static OnHanlderResultCallback callback;

    public static void openGallerySingle(Context context, int requestCode, OnHanlderResultCallback callback) {
        open(context, PhotoPickActivity.MODE_GALLERY, requestCode, callback);
    }

    public static void openCamera(Context context, int requestCode, OnHanlderResultCallback callback) {
        open(context, PhotoPickActivity.MODE_CAMERA, requestCode, callback);
    }

    private static void open(Context context, int mode, int requestCode, OnHanlderResultCallback callback) {
        GalleryFinal.callback = callback;
        Intent intent = new Intent(context, PhotoPickActivity.class);
        intent.putExtra(PhotoPickActivity.EXTRA_MODE, mode);
        intent.putExtra(PhotoPickActivity.EXTRA_REQUEST_CODE, requestCode);
        context.startActivity(intent);
    }

    static void deliverSuccess(int requestCode, String photoPath) {
        OnHanlderResultCallback cb = takeCallback();
        if (cb != null) {
            PhotoInfo info = new PhotoInfo();
            info.setPhotoPath(photoPath);
            List<PhotoInfo> resultList = new ArrayList<>();
            resultList.add(info);
            cb.onHanlderSuccess(requestCode, resultList);
        }
    }

    static void deliverFailure(int requestCode, String errorMsg) {
        OnHanlderResultCallback cb = takeCallback();
        if (cb != null) {
            cb.onHanlderFailure(requestCode, errorMsg);
        }
    }

    // Null when the process was restarted while the picker was open.
    private static OnHanlderResultCallback takeCallback() {
        OnHanlderResultCallback cb = callback;
        callback = null;
        return cb;
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
