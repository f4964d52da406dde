/*
 * Shows a dialog offering a newer app version from an UpdateDo. When the user taps update, the
 * buttons are locked and a worker thread streams the apk with OkHttp into AppConfig.downloadPath.
 * Progress, success and failure are each posted back through the given handler to change the
 * dialog. On success the dialog closes and the file goes to the package installer. On any failure
 * the dialog closes and a toast appears. show must run before startDownload, because the dialog
 * and its buttons exist only after it.
 */
package com.zy.wealthalliance.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.zy.wealthalliance.base.AppConfig;
import com.zy.wealthalliance.bean.UpdateDo;
import com.zy.wealthalliance.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Offers the newer version the server named. "立即更新" downloads its apk into
 * AppConfig.downloadPath on a worker thread, showing the progress, and hands it to the package
 * installer; "取消" closes. handler runs the UI updates on the activity's thread.
 */
public class UpdateDialog {
    private static final String APK_MIME = "application/vnd.android.package-archive";

    private final Activity activity;
    private final Handler handler;
    private final UpdateDo updateDo;
    /**
     * Assigned in show and used by startDownload and by every posted runnable.
     */
    private AlertDialog dialog;

    public UpdateDialog(Activity activity, Handler handler, UpdateDo updateDo) {
        this.activity = activity;
        this.handler = handler;
        this.updateDo = updateDo;
    }

    public void show() {
        // The release notes are appended on a new line only when content is present, so a missing
        // content never shows as "null".
        String message = "最新版本：" + updateDo.getAndroidversion();
        if (updateDo.getContent() != null) {
            message += "\n" + updateDo.getContent();
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(message)
                .setPositiveButton("立即更新", null)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                    }
                })
                .create();
        dialog.show();
        // Set after show so the button does not close the dialog; it stays open with the progress.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload();
            }
        });
    }

    /**
     * Turning off both buttons and back or outside dismissal means the dialog can only be closed
     * by the posted success or failure runnable. This prevents a second download from starting at
     * the same time.
     */
    private void startDownload() {
        Button update = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        update.setEnabled(false);
        cancel.setEnabled(false);
        dialog.setCancelable(false);
        dialog.setMessage("正在下载 0%");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Any exception, including a bad URL or a null body, goes to the failure branch,
                // and the user sees a toast instead of the app crashing.
                try {
                    final File apk = download();
                    // dismiss and install are posted because UI calls must run on the activity's
                    // thread, not this worker.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            install(apk);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            ToastUtil.show(activity, "下载失败，请稍后重试");
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Runs on the worker thread. The URL goes to the configured server when the setting is set.
     */
    private File download() throws IOException {
        File dir = new File(AppConfig.downloadPath);
        // mkdirs's result is not checked. If the directory cannot be made, the FileOutputStream
        // below throws, and the failure toast shows.
        dir.mkdirs();
        // The name depends only on the version, so downloading the same version again overwrites
        // the earlier file.
        File apk = new File(dir, "wealthalliance_" + updateDo.getAndroidversion() + ".apk");
        Request request = new Request.Builder().url(AppConfig.withServer(updateDo.getUrl())).build();
        Response response = new OkHttpClient().newCall(request).execute();
        try {
            // A non-2xx status is turned into an IOException, so the user gets the same failure
            // path as a network error.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            // contentLength is -1 when the server sends no length. In that case the total > 0
            // check skips every update and the message stays at 0%.
            long total = body.contentLength();
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(apk);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        // Example: total 2,000,000 and done 1,000,000 give 100,000,000 / 2,000,000
                        // = 50. Posting only when the whole percent changes limits the updates to
                        // about 100 per download.
                        final int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.setMessage("正在下载 " + percent + "%");
                                }
                            });
                        }
                    }
                }
            } finally {
                // The stream is closed before the response, so the file is complete or at least
                // released before download returns or throws.
                out.close();
            }
        } finally {
            response.close();
        }
        return apk;
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The file: Uri is handed straight to the installer together with the apk MIME type.
        // NEW_TASK lets the installer run as its own task.
        intent.setDataAndType(Uri.fromFile(apk), APK_MIME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
