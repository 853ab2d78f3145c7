/*
 * Single text-input screen whose "type" extra chooses what it edits. With "1" the title and
 * storage key are the nickname and "name", and with "2" they are the signature and "tips". The
 * trimmed text is written to RxSPTool and the screen closes.
 */
package com.zenledor.ear.sum5.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.base.BaseActivity;
import com.zenledor.ear.sum5.utils.RxSPTool;
import com.zenledor.ear.sum5.utils.ToastUtils;

public class EditTextActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private EditText mEt_name;
    private TextView mTv_save;
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edittext);
        // Read before setViewData because the title choice switches on it.
        mType = getIntent().getStringExtra("type");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mEt_name = (EditText) findViewById(R.id.et_name);
        mTv_save = (TextView) findViewById(R.id.tv_save);
        mTvTitleLeft.setOnClickListener(this);
        mTv_save.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setViewData() {
        switch (mType){
            case "1":
                mTvTitleDesc.setText("设置昵称");
                break;
            case "2":
                mTvTitleDesc.setText("设置签名");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                String name = mEt_name.getText().toString().trim();
                // Empty or whitespace-only input keeps the screen open with a prompt; the same
                // nickname prompt appears for both types.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showMyToast(EditTextActivity.this, "请输入昵称");
                    return;
                }
                // A type other than "1" or "2" saves nothing but still closes the screen.
                switch (mType){
                    case "1":
                        RxSPTool.putString(EditTextActivity.this, "name", name);
                        break;
                    case "2":
                        RxSPTool.putString(EditTextActivity.this, "tips", name);
                        break;
                }

                finish();
                break;
            case R.id.tv_title_left:
                finish();
                break;
        }
    }
}
