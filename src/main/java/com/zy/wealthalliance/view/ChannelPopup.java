/*
 * Builds a vertical stack of TextViews in code, one per choice, and puts it in a focusable,
 * outside-touchable popup with a white background. Taps are forwarded to the listener held in a
 * field, which callers set after construction.
 */
package com.zy.wealthalliance.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A drop-down list of choices. Mode 1 (earnings): 1 = pick a month. Mode 2 (trade records):
 * 1 = pick a date, 2 = "950VIP", 3 = "立刷950". A tap reports the choice's number to the
 * listener; the listener closes the popup.
 */
public class ChannelPopup extends PopupWindow {

    public interface OnChannelSelectedListener {
        void onChannelSelected(int position);
    }

    private OnChannelSelectedListener listener;

    public ChannelPopup(Context context, int mode) {
        super(context);
        // Any mode other than 1, not just 2, gives the three-choice list.
        String[] options = mode == 1
                ? new String[]{"选择月份"}
                : new String[]{"选择日期", "950VIP", "立刷950"};
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // 12 dp in pixels; rows use twice this on the left and right and once on the top and
        // bottom.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        for (int i = 0; i < options.length; i++) {
            // Choices are numbered from 1.
            final int position = i + 1;
            TextView option = new TextView(context);
            option.setText(options[i]);
            option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            option.setTextColor(Color.parseColor("#323232"));
            option.setGravity(Gravity.CENTER);
            option.setPadding(padding * 2, padding, padding * 2, padding);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap before a listener is set does nothing.
                    if (listener != null) {
                        listener.onChannelSelected(position);
                    }
                }
            });
            list.addView(option, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set together with outside-touchable because on older platform
        // versions a PopupWindow closes on outside touches only when it has a background.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focusable lets the popup take key events, so the back key closes it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setOnChannelSelectedListener(OnChannelSelectedListener listener) {
        this.listener = listener;
    }
}
