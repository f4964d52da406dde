/*
 * A Dialog whose only content is a ProgressBar built in code; the back key can still cancel it
 * because only outside touches are disabled.
 */
package com.zy.wealthalliance.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A small dialog with a spinning progress indicator, shown while a request runs. Touching
 * outside does not close it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
