/*
 * Feedback form with a category spinner, a description field and a contact field. initData fills
 * the three category labels before setViewData wraps them in an ArrayAdapter for the spinner, so
 * that order matters. The title bar's right text becomes a visible submit button. Submitting only
 * checks that both fields are non-empty, shows a success toast and closes. Nothing is sent or
 * stored, and the chosen category is not read.
 */
package com.zenledor.ear.sum5.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TextView mTvTitleRight;
    private Spinner mSpinner;
    private EditText mEtDesc;
    private EditText mEtContact;
    /**
     * Spinner labels, added in initData and shown through the adapter built in setViewData.
     */
    private List<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        mSpinner = (Spinner) findViewById(R.id.spinner);
        mEtDesc = (EditText) findViewById(R.id.et_desc);
        mEtContact = (EditText) findViewById(R.id.et_contact);
        mTvTitleLeft.setOnClickListener(this);
        mTvTitleRight.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        list.add("功能异常");
        list.add("数据异常");
        list.add("其他建议");
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("意见反馈");
        mTvTitleRight.setText("提交");
        mTvTitleRight.setVisibility(View.VISIBLE);

        // The same list backs both the closed spinner view and its drop-down rows.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, list);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(arrayAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                // Unlike other screens, this text is not trimmed, so whitespace alone counts as
                // content.
                String desc = mEtDesc.getText().toString();
                if (TextUtils.isEmpty(desc)) {
                    Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                } else {
                    // The contact is checked only after the description passes, so at most one
                    // prompt appears per tap.
                    String contact = mEtContact.getText().toString();
                    if (TextUtils.isEmpty(contact)) {
                        Toast.makeText(this, "请输入联系方式", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
                break;
        }
    }
}
