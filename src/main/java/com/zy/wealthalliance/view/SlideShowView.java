/*
 * A FrameLayout holding a ViewPager over the images list and a row of dots at the bottom. The
 * nextSlide runnable, posted on this view, advances the pager and reposts itself. setDate and
 * attach restart it, and detach stops it. setmFragment must be called before setDate for the loads
 * to follow the fragment.
 */
package com.zy.wealthalliance.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zy.wealthalliance.R;
import com.zy.wealthalliance.base.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page banner: a pager of images with a row of dots marking the current one. With more
 * than one image it moves on by itself every few seconds while it is on screen.
 */
public class SlideShowView extends FrameLayout {
    /**
     * 4000 ms between automatic advances.
     */
    private static final int INTERVAL = 4000;

    private final ViewPager viewPager;
    private final LinearLayout dots;
    /**
     * Images and dots share indices: dot i marks images[i].
     */
    private final List<ImageView> images = new ArrayList<>();
    private Fragment mFragment;
    private final Runnable nextSlide = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                // The modulo wraps to the start, e.g. with 3 images item 2 goes to 0; the chain
                // ends once fewer than 2 images remain.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
                postDelayed(this, INTERVAL);
            }
        }
    };

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(8);
        addView(dots, dotsParams);
        // Both swipes and automatic advances go through onPageSelected, so the dots follow either.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    /**
     * The fragment whose lifecycle the image loads follow.
     */
    public void setmFragment(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * Shows the given banner image URLs, starting from the first.
     */
    public void setDate(List<String> imageUrls) {
        // Pending advances are removed first so the old chain does not run against the new list.
        removeCallbacks(nextSlide);
        images.clear();
        dots.removeAllViews();
        if (imageUrls != null) {
            // Loads tied to the fragment follow its lifecycle; without one they use the view's
            // context.
            RequestManager glide = mFragment != null ? Glide.with(mFragment) : Glide.with(getContext());
            for (String url : imageUrls) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                glide.load(AppConfig.withServer(url)).placeholder(R.mipmap.bg_default).error(R.mipmap.bg_default).into(image);
                images.add(image);

                View dot = new View(getContext());
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dp(6), dp(6));
                dotParams.leftMargin = dp(3);
                dotParams.rightMargin = dp(3);
                dots.addView(dot, dotParams);
            }
        }
        // A new adapter on every call makes the pager rebuild its pages from the new list.
        viewPager.setAdapter(new ImagePagerAdapter());
        // Marks the first dot explicitly so the row is right before any page change.
        markDot(0);
        // Starts only while attached; otherwise onAttachedToWindow starts the chain.
        if (images.size() > 1 && isAttachedToWindow()) {
            postDelayed(nextSlide, INTERVAL);
        }
    }

    private void markDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            // Each dot gets a new oval drawable on every call: solid white for the current page,
            // semi-transparent white for the rest.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            dots.getChildAt(i).setBackground(shape);
        }
    }

    private int dp(int value) {
        // Adding 0.5 rounds to the nearest pixel, e.g. 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps repeated attaches from running two chains at once.
        removeCallbacks(nextSlide);
        if (images.size() > 1) {
            postDelayed(nextSlide, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain so it does not keep reposting while the view is off screen.
        removeCallbacks(nextSlide);
        super.onDetachedFromWindow();
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are the ImageViews kept in images, added and removed rather than recreated;
            // the returned view is the key that isViewFromObject compares.
            ImageView image = images.get(position);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
