package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Stand-in for Android-PickerView 4.x's OptionsPickerView (one column of options): only the members
 * this app calls. A Dialog shows the custom layout with a NumberPicker of the options below it;
 * the picker's value is the picked item's index.
 */
public class OptionsPickerView<T> {
    private final OnOptionsSelectListener optionsSelectListener;
    private final Dialog dialog;
    private final View contentView;
    private final NumberPicker wheelOptions;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes,
                             CustomListener customListener, boolean isDialog) {
        optionsSelectListener = listener;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        View customView = LayoutInflater.from(context).inflate(layoutRes, root, false);
        root.addView(customView);
        wheelOptions = new NumberPicker(context);
        // The options are only scrolled, not typed.
        wheelOptions.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        root.addView(wheelOptions, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView = root;
        customListener.customLayout(customView);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // This stub always uses a Dialog and only moves it to the bottom, while the library shows
        // a non-dialog picker inside the activity's own view tree.
        if (!isDialog) {
            // Not a dialog: a sheet along the bottom of the screen.
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setPicker(List<T> optionsItems) {
        String[] texts = new String[optionsItems.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = optionsItems.get(i);
            texts[i] = item instanceof IPickerViewData
                    ? ((IPickerViewData) item).getPickerViewText() : item.toString();
        }
        // Displayed values must match the range, so they are cleared before the range changes.
        wheelOptions.setDisplayedValues(null);
        wheelOptions.setMinValue(0);
        wheelOptions.setMaxValue(Math.max(0, texts.length - 1));
        if (texts.length > 0) {
            wheelOptions.setDisplayedValues(texts);
        }
        wheelOptions.setValue(0);
        wheelOptions.setWrapSelectorWheel(false);
    }

    // Hands the picked index to the listener.
    public void returnData() {
        optionsSelectListener.onOptionsSelect(wheelOptions.getValue(), 0, 0, contentView);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
