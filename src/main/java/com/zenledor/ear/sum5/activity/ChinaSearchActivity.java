/*
 * Search screen: an empty query shows a toast; any other query lists the stored notes whose text
 * holds it, and the empty-result layout shows only when none does.
 */
package com.zenledor.ear.sum5.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.adapter.ChinaNoteAdapter;
import com.zenledor.ear.sum5.base.BaseActivity;
import com.zenledor.ear.sum5.utils.ListDataSave;
import com.zenledor.ear.sum5.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChinaSearchActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEt_desc;
    private TextView mTv_search;
    private LinearLayout mLl_empty;
    private ListView mList_view;
    private List<String> mNotes = new ArrayList<>();
    private ChinaNoteAdapter mAdapter;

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
        mList_view = (ListView) findViewById(R.id.list_view);
        mTv_search.setOnClickListener(this);
        mList_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ChinaSearchActivity.this, ChinaNoteActivity.class);
                intent.putExtra("date", mNotes.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        mAdapter = new ChinaNoteAdapter(this, mNotes);
        mList_view.setAdapter(mAdapter);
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
                    mNotes.clear();
                    for (String note : new ListDataSave(this, "BeiWang").getDataList("notes")) {
                        String[] split = note.split(",", 4);
                        if (split[3].contains(desc)) {
                            mNotes.add(note);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    mLl_empty.setVisibility(mNotes.isEmpty() ? View.VISIBLE : View.GONE);
                }
                break;
        }
    }
}
