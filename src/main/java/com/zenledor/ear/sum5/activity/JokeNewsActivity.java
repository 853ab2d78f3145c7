/*
 * Shows one piece of HTML text, passed in the "content" extra, as styled text under a fixed title.
 * Tapping the left title view closes the screen.
 */
package com.zenledor.ear.sum5.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.base.BaseActivity;

public class JokeNewsActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TextView mTvcontent;
    private String mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joke_news);
        mContent = getIntent().getStringExtra("content");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTvcontent = (TextView) findViewById(R.id.tv_content);
        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Html.fromHtml turns tags into spans, so the markup is rendered instead of shown as
        // literal tags.
        Spanned spanned = Html.fromHtml(mContent);
        mTvcontent.setText(spanned);
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("趣闻详情");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
        }
    }
}
