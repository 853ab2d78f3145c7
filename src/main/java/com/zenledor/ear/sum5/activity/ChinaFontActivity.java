/*
 * Shows a fixed font information page. setViewData sets the 字体设置 heading, and one text view shows
 * the current-font label followed by a sample verse. Tapping the left title view closes the
 * screen. Nothing here reads or changes a font.
 */
package com.zenledor.ear.sum5.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.base.BaseActivity;

public class ChinaFontActivity extends BaseActivity {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TextView mTv_font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTv_font = (TextView) findViewById(R.id.tv_font);
        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("字体设置");
        // The two newlines leave one blank line between the label and the sample text.
        mTv_font.setText("当前字体：系统默认\n\n床前明月光，疑是地上霜。");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
        }
    }
}
