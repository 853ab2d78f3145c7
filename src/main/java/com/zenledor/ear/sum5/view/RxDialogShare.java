/*
 * Builds the share dialog content in the constructor and leaves the click handling to callers
 * through setQQListener and setWXListener.
 */
package com.zenledor.ear.sum5.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;

/**
 * Share dialog at the bottom of the screen with a QQ and a WeChat entry.
 */
public class RxDialogShare extends RxDialog {

    private TextView mTvQQ;
    private TextView mTvWX;

    public RxDialogShare(Context context) {
        // Alpha 1.0 keeps the window fully opaque; bottom gravity pins it to the lower edge.
        super(context, 1.0f, Gravity.BOTTOM);
        initView();
    }

    /**
     * Safe right after construction, since initView runs in the constructor.
     */
    public void setQQListener(View.OnClickListener listener) {
        mTvQQ.setOnClickListener(listener);
    }

    public void setWXListener(View.OnClickListener listener) {
        mTvWX.setOnClickListener(listener);
    }

    private void initView() {
        // Inflated without a parent, then set as content; the no-title feature was already
        // requested by RxDialog's constructor.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share, null);
        mTvQQ = (TextView) dialogView.findViewById(R.id.tv_share_qq);
        mTvWX = (TextView) dialogView.findViewById(R.id.tv_share_wx);
        setContentView(dialogView);
    }
}
