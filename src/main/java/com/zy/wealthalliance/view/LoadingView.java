/*
 * Builds an AnimationDrawable from drawable resource ids at construction and puts it in an
 * ImageView. show adds that view to the host with layout params matching the host's type and
 * starts the loop; dismiss stops it and removes the view. Whether it is showing is read from the
 * view's parent, so no separate flag can go stale.
 */
package com.zy.wealthalliance.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * A loading animation shown inside a host container: an ImageView playing the given frames in a
 * loop, added to the host by show() and removed by dismiss().
 */
public class LoadingView {
    /**
     * 50 ms per frame, i.e. 20 frames per second.
     */
    private static final int FRAME_DURATION = 50;

    private final ViewGroup host;
    private final ImageView imageView;
    private final AnimationDrawable animation;

    public LoadingView(ViewGroup host, Context context, int[] frames) {
        this.host = host;
        animation = new AnimationDrawable();
        // An empty frames array gives an animation with no frames, so nothing is drawn.
        for (int frame : frames) {
            animation.addFrame(ContextCompat.getDrawable(context, frame), FRAME_DURATION);
        }
        animation.setOneShot(false);
        imageView = new ImageView(context);
        imageView.setImageDrawable(animation);
    }

    /**
     * Adds the animation to the host, centred, and starts it.
     */
    public void show() {
        // The guard prevents adding the same ImageView twice, which would throw because a view can
        // have only one parent.
        if (isShowing()) {
            return;
        }
        host.addView(imageView, centredParams());
        animation.start();
    }

    public boolean isShowing() {
        return imageView.getParent() != null;
    }

    public void dismiss() {
        // Also works when not showing: removeView with a view that is not a child leaves the host
        // unchanged.
        animation.stop();
        host.removeView(imageView);
    }

    /**
     * The params class must match the host type for centring to apply; any other host gets plain
     * params and no centring.
     */
    private ViewGroup.LayoutParams centredParams() {
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (host instanceof FrameLayout) {
            return new FrameLayout.LayoutParams(wrap, wrap, Gravity.CENTER);
        } else if (host instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(wrap, wrap);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            return params;
        } else if (host instanceof LinearLayout) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wrap, wrap);
            params.gravity = Gravity.CENTER;
            return params;
        }
        return new ViewGroup.LayoutParams(wrap, wrap);
    }
}
