/*
 * Wraps Glide. display builds one request per call from a URL passed through AppConfig.withServer,
 * and clearCache empties both of Glide's caches.
 */
package com.zy.wealthalliance.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zy.wealthalliance.base.AppConfig;

/**
 * Loads image URLs into ImageViews through Glide.
 */
public class GlideImageHelper {

    /**
     * Shows url in view, with placeholderRes while loading and when the load fails. transform
     * (e.g. a rounded or circle crop) may be null for the plain image.
     */
    public static void display(Context context, BitmapTransformation transform, String url, ImageView view, int placeholderRes) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(AppConfig.withServer(url))
                .placeholder(placeholderRes)
                .error(placeholderRes);
        if (transform != null) {
            // The builder is reassigned so the request that loads into view carries the
            // transformation.
            request = request.transform(transform);
        }
        request.into(view);
    }

    /**
     * Clears Glide's memory cache here and its disk cache on a worker thread, so images are
     * fetched again.
     */
    public static void clearCache(final Context context) {
        // Glide requires clearMemory on the main thread and clearDiskCache off it, which is why
        // the disk clear runs on a new thread; context is final so the Runnable can capture it.
        Glide.get(context).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }
}
