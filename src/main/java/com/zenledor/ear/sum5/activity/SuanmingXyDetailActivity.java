/*
 * Shows one wish passed in by the caller. onCreate reads a SuanMingXYBean.DataListBean from the
 * intent's Serializable extra "date", and setViewData writes its name and content under the fixed
 * 心愿详情 heading. Tapping the left title view closes the screen.
 */
package com.zenledor.ear.sum5.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.base.BaseActivity;
import com.zenledor.ear.sum5.bean.SuanMingXYBean;

public class SuanmingXyDetailActivity extends BaseActivity {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TextView mTvName;
    private TextView mTvContent;
    private SuanMingXYBean.DataListBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suanming_xy_detail);
        // This must come before setViewData, which reads mBean's fields. The extra has to be a
        // SuanMingXYBean.DataListBean, not the post bean that is sent under the same key to the
        // other detail screen.
        mBean = (SuanMingXYBean.DataListBean) getIntent().getSerializableExtra("date");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("心愿详情");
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
