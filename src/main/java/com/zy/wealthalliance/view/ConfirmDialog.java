/*
 * A Dialog styled with R.style.MyDialog whose layout is supplied on each show call, which fills in
 * the given texts, shows or hides cancel and wires both buttons to one listener. setBackAllowed
 * maps to setCancelable.
 */
package com.zy.wealthalliance.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.zy.wealthalliance.R;

/**
 * A confirm dialog over a caller-given layout that holds the views R.id.title, R.id.content,
 * R.id.ok and R.id.cancle. Clicks on ok and cancle go to the caller's listener, which decides
 * when to dismiss.
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Activity activity) {
        super(activity, R.style.MyDialog);
    }

    /**
     * Whether the back key closes the dialog.
     */
    public void setBackAllowed(boolean backAllowed) {
        setCancelable(backAllowed);
    }

    /**
     * Shows layoutRes with the given texts; a null text keeps the layout's own. showCancel hides
     * the cancel button when false.
     */
    public void show(int layoutRes, String ok, String content, boolean showCancel, String title, String cancel,
                     View.OnClickListener listener) {
        // The content view is replaced on every show, so texts and listeners from an earlier call
        // do not carry over; the views are looked up only after this.
        setContentView(layoutRes);
        setText(R.id.title, title);
        setText(R.id.content, content);
        setText(R.id.ok, ok);
        setText(R.id.cancle, cancel);
        View okView = findViewById(R.id.ok);
        // The layout must contain ok and cancle; a missing one makes findViewById return null and
        // the next calls throw.
        View cancelView = findViewById(R.id.cancle);
        cancelView.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        // Both buttons share one listener, so it tells them apart by the clicked view's id.
        okView.setOnClickListener(listener);
        cancelView.setOnClickListener(listener);
        show();
    }

    private void setText(int id, String text) {
        if (text != null) {
            ((TextView) findViewById(id)).setText(text);
        }
    }
}
