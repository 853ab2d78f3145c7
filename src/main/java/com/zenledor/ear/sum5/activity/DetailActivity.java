/*
 * Lists remote records for one category. The "name" extra becomes the title, and the "value" extra
 * is used both to build the request URL and by the list adapter. The base class's loading dialog
 * is shown while the request runs. The JSON is parsed with Gson into AllInfoBean: a non-empty data
 * list fills the ListView, and an empty one shows the no-data panel.
 */
package com.zenledor.ear.sum5.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.adapter.AllDetailAdapter;
import com.zenledor.ear.sum5.base.BaseActivity;
import com.zenledor.ear.sum5.bean.AllInfoBean;
import com.zenledor.ear.sum5.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class DetailActivity extends BaseActivity {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private RelativeLayout mRlNoInfo;
    private TextView mTvNoInfo;
    private ListView mListView;
    private String mName;
    private String mValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        mName = getIntent().getStringExtra("name");
        mValue = getIntent().getStringExtra("value");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mRlNoInfo = (RelativeLayout) findViewById(R.id.rl_no_info);
        mTvNoInfo = (TextView) findViewById(R.id.tv_no_info);
        mListView = (ListView) findViewById(R.id.list_view);
        mTvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        getInfo();
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText(mName);
    }

    private void getInfo() {
        mDialog.show();
        // The URL is built from mValue followed by "-20.json". The request is tagged with this
        // activity so OkGo can find it by tag.
        OkGo.<String>get("http://f.apiplus.net/" + mValue + "-20.json").tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The dialog is dismissed before parsing, so a parse failure does not leave it
                // showing.
                mDialog.cancel();
                Gson gson = new Gson();
                try {
                    AllInfoBean allInfoBean = gson.fromJson(response.body(), AllInfoBean.class);
                    List<AllInfoBean.DataBean> infoNoCodeBeans = allInfoBean.data;
                    if (infoNoCodeBeans.size() > 0) {
                        AllDetailAdapter allDetailAdapter = new AllDetailAdapter(DetailActivity.this, infoNoCodeBeans, mValue);
                        mListView.setAdapter(allDetailAdapter);
                    } else {
                        mRlNoInfo.setVisibility(View.VISIBLE);
                        mTvNoInfo.setText("暂时没有数据哦~~");
                    }
                } catch (RuntimeException e) {
                    ToastUtils.showMyToast(DetailActivity.this, "请求数据频率过快");
                }
            }

            @Override
            public void onError(Response<String> response) {
                mDialog.cancel();
                ToastUtils.showMyToast(DetailActivity.this, "网络请求失败");
            }
        });
    }
}
