/*
 * Turns a photo file into a smaller JPEG in three steps: a power-of-two subsample at decode time
 * to limit memory, an exact scale down to MAX_SIDE, then compression. Each call creates a new temp
 * file and deletes none, and it needs AppConfig.application set for the cache dir.
 */
package com.zy.wealthalliance.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zy.wealthalliance.base.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Prepares picked photos for upload.
 */
public class ImageUtils {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * Decodes the photo at path, scales it down so its longer side is at most MAX_SIDE, and writes
     * it as a JPEG into the app's cache dir. Returns that file's path, or null when the photo can't
     * be read or written.
     */
    public static String processImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels; for an
        // unreadable file both stay at most 0, so sample stays 1 and the second decode returns
        // null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample keeps doubling while one more halving still leaves the longer side at 1280 or
        // more, e.g. 4000 px: 4000/2 = 2000 gives 2, 4000/4 = 1000 stops, so the decode is about
        // 2000 px and is scaled down next.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longer = Math.max(width, height);
        if (longer > MAX_SIDE) {
            // Integer arithmetic keeps the aspect ratio, e.g. 2000×1500 becomes 2000·1280/2000 ×
            // 1500·1280/2000 = 1280×960.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width * MAX_SIDE / longer,
                    height * MAX_SIDE / longer, true);
            // createScaledBitmap can return the same object, so the source is recycled only when a
            // new bitmap was made.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        FileOutputStream out = null;
        try {
            File file = File.createTempFile("upload_", ".jpg", AppConfig.application.getCacheDir());
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Recycles whichever bitmap is current, on success and failure alike; compress has
            // already written the bytes by this point.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
