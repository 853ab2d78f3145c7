/*
 * Detail screen that renders the HTML string passed as the content extra into one TextView, with a
 * fixed title and a back button.
 */
package com.zenledor.ear.sum5.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.base.BaseActivity;
import com.zenledor.ear.sum5.utils.MImageGetter2;

public class StringActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TextView mTvContent;
    private String mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_string);
        // Read before initView and initData because initData parses it.
        mContent = getIntent().getStringExtra("content");
        initView();
        initData();
        setViewData();

    }

    @Override
    protected void initView() {
        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mTvTitleDesc = findViewById(R.id.tv_title_desc);
        mTvTitleLeft.setOnClickListener(this);
        mTvContent = findViewById(R.id.tv_content);



    }

    /**
     * Runs after initView has bound mTvContent. Image tags in the HTML are loaded by
     * MImageGetter2, and no tag handler is given, so other tags get Html's default handling.
     */
    @Override
    protected void initData() {

        //解析HTML内容，图片由MImageGetter2加载
        mTvContent.setText(Html.fromHtml(mContent, new MImageGetter2(mTvContent, getApplicationContext()), null));
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("资讯详情");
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
