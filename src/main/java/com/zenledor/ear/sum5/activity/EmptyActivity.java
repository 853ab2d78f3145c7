/*
 * Placeholder screen for sections with no content. The "type" extra, from "1" to "6", picks a
 * matching title in setViewData and an empty-state message in initData. Types "1" and "6" show the
 * same title and message. Any other value leaves the layout's default texts, and the back arrow
 * closes the screen.
 */
package com.zenledor.ear.sum5.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.base.BaseActivity;

public class EmptyActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TextView mTv_name;
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        // Both initData and setViewData switch on this value, so it must be read before they run.
        mType = getIntent().getStringExtra("type");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTv_name = (TextView) findViewById(R.id.tv_name);
        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Each case sets only the message; the title is set separately by the same key in
        // setViewData.
        switch (mType) {
            case "1":
                mTv_name.setText("您还没有任何收藏哦");
                break;
            case "2":
                mTv_name.setText("您还没有发布任何动态哦");
                break;
            case "3":
                mTv_name.setText("目前没有任何通知信息");
                break;
            case "4":
                mTv_name.setText("您还没有加入任何圈子哦");
                break;
            case "5":
                mTv_name.setText("暂时没有访客来看你");
                break;
            case "6":
                mTv_name.setText("您还没有任何收藏哦");
                break;
        }
    }

    @Override
    protected void setViewData() {
        // Keys here must stay in step with initData so that title and message describe the same
        // section.
        switch (mType) {
            case "1":
                mTvTitleDesc.setText("我的收藏");
                break;
            case "2":
                mTvTitleDesc.setText("我的动态");
                break;
            case "3":
                mTvTitleDesc.setText("系统通知");
                break;
            case "4":
                mTvTitleDesc.setText("我的加入");
                break;
            case "5":
                mTvTitleDesc.setText("我的访客");
                break;
            case "6":
                mTvTitleDesc.setText("我的收藏");
                break;
        }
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
