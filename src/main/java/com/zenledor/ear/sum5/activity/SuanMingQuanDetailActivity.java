/*
 * Shows one post passed in by the caller. onCreate takes a SuanMingQuanDetailBean.DataListBean
 * from the intent's Serializable extra "date" before building the views. setViewData then copies
 * its title, name and content into three text views under the fixed 帖子详情 heading. Tapping the left
 * title view closes the screen.
 */
package com.zenledor.ear.sum5.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.base.BaseActivity;
import com.zenledor.ear.sum5.bean.SuanMingQuanDetailBean;

public class SuanMingQuanDetailActivity extends BaseActivity {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TextView mTvTitle;
    private TextView mTvName;
    private TextView mTvContent;
    private SuanMingQuanDetailBean.DataListBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suanming_quan_detail);
        // This must run before setViewData, which reads mBean's fields. The caller must put a
        // DataListBean of exactly this type under this key, or the cast and the field reads fail.
        mBean = (SuanMingQuanDetailBean.DataListBean) getIntent().getSerializableExtra("date");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("帖子详情");
        mTvTitle.setText(mBean.title);
        mTvName.setText(mBean.name);
        mTvContent.setText(mBean.content);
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
