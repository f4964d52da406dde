package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Stand-in for Android-PickerView 4.x's OptionsPickerBuilder: only the members this app calls.
 */
public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    // Colours the submit button of the library's default layout. A custom layout (setLayoutRes)
    // brings its own buttons, so with the app's use it colours nothing.
    private int submitColor;
    private int layoutRes;
    private CustomListener customListener;
    private boolean dialog;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setSubmitColor(int textColorConfirm) {
        this.submitColor = textColorConfirm;
        return this;
    }

    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        this.layoutRes = res;
        this.customListener = listener;
        return this;
    }

    public OptionsPickerBuilder isDialog(boolean isDialog) {
        this.dialog = isDialog;
        return this;
    }

    /**
     * With no setLayoutRes call, layoutRes stays 0 and customListener stays null, and this stub
     * hands both to the view as they are; the library falls back to its default layout instead.
     */
    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener, layoutRes, customListener, dialog);
    }
}
