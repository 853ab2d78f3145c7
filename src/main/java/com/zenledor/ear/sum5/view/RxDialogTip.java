/*
 * Tip dialog with one selectable title text and one confirm view. Every constructor calls super
 * and then initView, which inflates dialog_tip, finds both views and installs the layout. Callers
 * set the title through setTitle or style it through getTitleView, and attach the confirm action
 * with setSureListener.
 */
package com.zenledor.ear.sum5.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;

public class RxDialogTip extends RxDialog {

	private TextView mSure;
	private TextView mTvTitle;

	public RxDialogTip(Context context, int themeResId) {
		super(context, themeResId);
		initView();
	}
	public RxDialogTip(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		initView();
	}

	public RxDialogTip(Context context) {
		super(context);
		initView();
	}

	public RxDialogTip(Context context, float alpha, int gravity) {
		super(context, alpha, gravity);
		initView();
	}

	/**
	 * Exposes the title view so callers can change more than its text.
	 */
	public TextView getTitleView() {
		return mTvTitle;
	}

	/**
	 * Only attaches the listener to the confirm view; any dismissing has to happen in the
	 * listener.
	 */
	public void setSureListener(View.OnClickListener listener) {
		mSure.setOnClickListener(listener);
	}

	public void setTitle(String title) {
		mTvTitle.setText(title);
	}

	private void initView() {
		View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tip, null);
		mSure = (TextView) dialogView.findViewById(R.id.tv_sure);
		mTvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
		// The title is selectable so its text can be copied.
		mTvTitle.setTextIsSelectable(true);
		setContentView(dialogView);
	}
}
