/*
 * Drives a countdown on a TextView used as a button, built on CountDownTimer, so nothing happens
 * until the caller calls start(). Each tick disables clicks, shows the remaining whole seconds in
 * white and sets a gray background. onFinish puts back the retry label, clickability and the
 * normal background.
 */
package com.zenledor.ear.sum5.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;

public class TimeCountUtil extends CountDownTimer {
    private TextView btn;
    private Activity mActivity;

    public TimeCountUtil(Activity activity, long millisInFuture, long
            countDownInterval, TextView button ) {
        super(millisInFuture,countDownInterval);
        mActivity = activity;
        this.btn=button;
    }
    @SuppressLint("NewApi")
    @Override
    public void onTick(long millisUntilFinished) {
        btn.setClickable(false);
        // Integer division drops the remainder, so 59800 ms left shows "59".
        btn.setText(millisUntilFinished/1000+"");
        btn.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_regist_button_gray_bg));
        // The text just set is wrapped again as a span so the whole label can be colored white.
        Spannable span = new SpannableString(btn.getText().toString());
        span.setSpan(new ForegroundColorSpan(Color.WHITE), 0, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        btn.setText(span);
    }
    @SuppressLint("NewApi")
    @Override
    public void onFinish() {
        btn.setText("重新获取");
        btn.setClickable(true);
        btn.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_getcode_bg));
    }
}
