/*
 * Lists jokes read from a JSON file bundled with the app, chosen by the "type" extra: "1" and "2"
 * each pick a file and a matching title. LocalJsonUtils reads the file and parses it into a
 * JokeListBean, whose result list feeds JokeAdapter. Tapping the left title view closes the
 * screen.
 */
package com.zenledor.ear.sum5.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.adapter.JokeAdapter;
import com.zenledor.ear.sum5.base.BaseActivity;
import com.zenledor.ear.sum5.bean.JokeListBean;
import com.zenledor.ear.sum5.utils.LocalJsonUtils;

import java.util.List;

public class JokeActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private String mType;
    private ListView mList_view;
    private List<JokeListBean.ResultBean> mItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joke);
        mType = getIntent().getStringExtra("type");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mList_view = (ListView) findViewById(R.id.list_view);
        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        String jsonName = "";
        // Only "1" and "2" pick a file. mType must not be null, because a switch on a null String
        // throws NullPointerException.
        switch (mType) {
            case "1":
                jsonName = "笑话幽默笑话.json";
                break;
            case "2":
                jsonName = "笑话囧人糗事.json";
                break;
        }
        String json = LocalJsonUtils.getJson(this, jsonName);
        JokeListBean jokeListBean = LocalJsonUtils.JsonToObject(json, JokeListBean.class);
        // mItems is the parsed list itself, and JokeAdapter receives that same reference.
        mItems = jokeListBean.result;
        JokeAdapter adapter = new JokeAdapter(JokeActivity.this, mItems);
        mList_view.setAdapter(adapter);
    }

    @Override
    protected void setViewData() {
        // Uses the same type codes as initData, so each title matches the file that was loaded.
        switch (mType) {
            case "1":
                mTvTitleDesc.setText("幽默笑话");
                break;
            case "2":
                mTvTitleDesc.setText("囧人糗事");
                break;
        }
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
