/*
 * Search screen that only checks the query: an empty query shows a toast, and any non-empty query
 * always reveals the empty-result layout. No lookup happens.
 */
package com.zenledor.ear.sum5.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.base.BaseActivity;
import com.zenledor.ear.sum5.utils.ToastUtils;

public class ChinaSearchActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEt_desc;
    private TextView mTv_search;
    private LinearLayout mLl_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mEt_desc = (EditText) findViewById(R.id.et_desc);
        mTv_search = (TextView) findViewById(R.id.tv_search);
        mLl_empty = (LinearLayout) findViewById(R.id.ll_empty);
        mTv_search.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setViewData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                String desc = mEt_desc.getText().toString().trim();
                if (TextUtils.isEmpty(desc)) {
                    ToastUtils.showMyToast(ChinaSearchActivity.this, "您还没有输入要搜索的内容");
                } else {
                    // The layout is only made visible and is never hidden again, so it stays shown
                    // for later searches.
                    mLl_empty.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
