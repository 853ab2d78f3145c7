/*
 * Shows one image from the address in the "url" intent extra. Glide loads it into the shared
 * activity_image layout, under a transparent status bar.
 */
package com.zenledor.ear.sum5.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.base.BaseActivity;
import com.zenledor.ear.sum5.utils.StatusBarUtil;

public class ImageActivity2 extends BaseActivity implements View.OnClickListener {

    private String mURL;
    private ImageView mIv_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        mURL = getIntent().getStringExtra("url");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mIv_image = (ImageView) findViewById(R.id.iv_image);
    }

    @Override
    protected void setStatusBar() {
        //设置透明状态栏
        StatusBarUtil.setTransparentForImageView(ImageActivity2.this, /*stackImageViews*/null);
    }

    @Override
    protected void initData() {
        // thumbnail(0.1f) first shows the same image at a tenth of its size until the full load
        // finishes.
        Glide.with(this).load(mURL)
                .thumbnail(0.1f)
                .into(mIv_image);
    }

    @Override
    protected void setViewData() {

    }
}
