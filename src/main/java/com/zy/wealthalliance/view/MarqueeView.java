/*
 * A ViewFlipper whose flip interval and slide animations are set once in the constructor.
 * setTextList rebuilds the children as single-line TextViews and starts automatic flipping only
 * when there is more than one text.
 */
package com.zy.wealthalliance.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * A one-line notice board: the texts scroll up one after another, each shown for a few seconds.
 */
public class MarqueeView extends ViewFlipper {
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // The incoming text slides up from one view height below into place while the outgoing one
        // moves up by one height.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Replaces the texts; null or empty shows nothing.
     */
    public void setTextList(List<String> texts) {
        // Flipping stops before the children are removed, so no flip runs while the list is being
        // rebuilt.
        stopFlipping();
        removeAllViews();
        if (texts == null) {
            return;
        }
        for (String text : texts) {
            TextView textView = new TextView(getContext());
            textView.setText(text);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(Color.parseColor("#626262"));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single text stays still, and an empty list leaves the view blank.
        if (texts.size() > 1) {
            startFlipping();
        }
    }

    private static Animation slide(float fromY, float toY) {
        // RELATIVE_TO_SELF makes the values fractions of the view's own size, e.g. 1f is one full
        // height below.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }
}
