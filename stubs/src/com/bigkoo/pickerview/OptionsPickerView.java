/*
 * Stand-in for com.bigkoo.pickerview.OptionsPickerView (PickerView 3.x): one level of options on
 * Android's NumberPicker, under the caller's custom layout, in a dialog. Only the members the app
 * calls.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.List;

public class OptionsPickerView {

    private final Builder mBuilder;
    private final Dialog mDialog;
    private final NumberPicker mWheel;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private int dividerColor = 0xFFD5D5D5;
        private boolean isDialog;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private OptionsPickerView(Builder builder) {
        mBuilder = builder;
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
            root.addView(custom);
            builder.customListener.customLayout(custom);
        }
        View divider = new View(context);
        divider.setBackgroundColor(builder.dividerColor);
        root.addView(divider, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        mWheel = new NumberPicker(context);
        mWheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        root.addView(mWheel);
        mDialog = new Dialog(context);
        mDialog.setContentView(root);
        // Not as a dialog, the picker sits at the bottom of the screen as PickerView's does.
        mDialog.getWindow().setGravity(builder.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
    }

    /**
     * Only one level of options here: the library's setPicker also takes second and third lists
     * linked to the first, and this stub has no overload for them.
     */
    public void setPicker(List<?> options) {
        String[] names = new String[options.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(options.get(i));
        }
        mWheel.setDisplayedValues(null);
        mWheel.setMinValue(0);
        mWheel.setMaxValue(Math.max(0, names.length - 1));
        mWheel.setDisplayedValues(names.length == 0 ? null : names);
        mWheel.setValue(0);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /** Hands the selected option to the listener. */
    public void returnData() {
        // The second and third indexes are always 0 because only one wheel exists; the library
        // reports the selected position of each of its wheels.
        mBuilder.listener.onOptionsSelect(mWheel.getValue(), 0, 0, null);
    }
}
