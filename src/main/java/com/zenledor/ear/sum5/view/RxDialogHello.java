/*
 * Greeting dialog built on RxDialog. Every constructor calls super and then initView, which
 * inflates dialog_hello, keeps references to an image, a content text and three clickable text
 * views, and installs the layout as the dialog's content. Because the views are found during
 * construction, the setters can be called on any constructed instance. setheadImage loads its URL
 * with Glide into the image view.
 */
package com.zenledor.ear.sum5.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenledor.ear.sum5.R;

public class RxDialogHello extends RxDialog {

	private TextView mTvContent;
	private TextView tv_1;
	private TextView tv_2;
	private TextView tv_3;
	private ImageView iv_image;


	public RxDialogHello(Context context, int themeResId) {
		super(context, themeResId);
		initView();
	}

	public RxDialogHello(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		initView();
	}

	public RxDialogHello(Context context) {
		super(context);
		initView();
	}
	/**
	 * An Activity argument resolves to this overload instead of the Context one; both do the same
	 * thing.
	 */
	public RxDialogHello(Activity context) {
		super(context);
		initView();
	}

	public RxDialogHello(Context context, float alpha, int gravity) {
		super(context, alpha, gravity);
		initView();
	}

	public void setContent(String content) {
		mTvContent.setText(content);
	}

	public void setheadImage(String url) {
    		// thumbnail(0.5f) first shows a half-size version of the same image until the full one
    		// has loaded.
    		Glide.with(getContext())
        		.load(url)
        		.thumbnail(0.5f)
        		.into(iv_image);
	}

	public TextView getContentView() {
		return mTvContent;
	}

	/**
	 * Each of these setters only attaches a click listener to its text view; the dialog is not
	 * dismissed by them.
	 */
	public void setTv1Listener(View.OnClickListener sureListener) {
		tv_1.setOnClickListener(sureListener);

	}
	public void setTv2Listener(View.OnClickListener cancelListener) {
		tv_2.setOnClickListener(cancelListener);

	}
	public void setTv3Listener(View.OnClickListener cancelListener) {
		tv_3.setOnClickListener(cancelListener);
	}

	private void initView() {
		View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_hello, null);
                iv_image = (ImageView) dialogView.findViewById(R.id.iv_image);
                mTvContent = (TextView) dialogView.findViewById(R.id.tv_content);
                tv_1 = (TextView) dialogView.findViewById(R.id.tv_1);
                tv_2 = (TextView) dialogView.findViewById(R.id.tv_2);
                tv_3 = (TextView) dialogView.findViewById(R.id.tv_3);
                // Making the content selectable lets the user copy it.
                mTvContent.setTextIsSelectable(true);
                setContentView(dialogView);
	}
}
