/*
 * Dialog that displays one image. Every constructor keeps the context and then inflates
 * dialog_image, whose view with id tv_title is used as the ImageView. setTitle loads its argument
 * with Glide as an image source rather than showing it as text, and setSureListener makes the
 * image itself clickable.
 */
package com.zenledor.ear.sum5.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenledor.ear.sum5.R;

/**
 * Dialog that shows one clickable image.
 */
public class RxDialogImage extends RxDialog {

	private ImageView mIvImage;
	/**
	 * Stored by every constructor and used only by setTitle for Glide.
	 */
	private Context context;

	public RxDialogImage(Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
		initView();
	}
	public RxDialogImage(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
		initView();
	}



	public RxDialogImage(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public RxDialogImage(Context context, float alpha, int gravity) {
		super(context, alpha, gravity);
		this.context = context;
		initView();
	}

	public void setSureListener(View.OnClickListener listener) {
		mIvImage.setOnClickListener(listener);
	}

	public void setTitle(String title) {
		// The string is treated as a URL or path to load; nothing is shown as text.
		Glide.with(context).load(title).into(mIvImage);
	}

	private void initView() {
		View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_image, null);
		// The id tv_title refers here to an ImageView in dialog_image, so it is cast to ImageView.
		mIvImage = (ImageView) dialogView.findViewById(R.id.tv_title);
		setContentView(dialogView);
	}
}
