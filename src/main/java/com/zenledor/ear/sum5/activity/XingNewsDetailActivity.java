/*
 * Shows one stored news article. The "ID" intent extra selects a local JSON file, which
 * LocalJsonUtils reads and parses into a XingNewsDetailBean. The bean's title, origin, creation
 * time and HTML body fill four text views, and setViewData then sets the fixed 资讯详情 heading.
 * initView must run before initData, because initData writes straight into the views.
 */
package com.zenledor.ear.sum5.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.base.BaseActivity;
import com.zenledor.ear.sum5.bean.XingNewsDetailBean;
import com.zenledor.ear.sum5.utils.LocalJsonUtils;
import com.zenledor.ear.sum5.utils.MImageGetter2;

public class XingNewsDetailActivity extends BaseActivity {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TextView mTvTitle;
    private TextView mTvOrigin;
    private TextView mTvTime;
    private TextView mTvContent;
    private String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xing_news_detail);
        mId = getIntent().getStringExtra("ID");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTvTitle = (TextView) findViewById(R.id.tv_news_title);
        mTvOrigin = (TextView) findViewById(R.id.tv_news_origin);
        mTvTime = (TextView) findViewById(R.id.tv_news_time);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        //读取本地资讯详情
        String json = LocalJsonUtils.getJson(this, "星座资讯详情" + mId + ".json");
        // The JSON text came from a file named by the fixed prefix, the id and ".json", so id 12
        // reads 星座资讯详情12.json. Here that text is parsed into the bean.
        XingNewsDetailBean bean = LocalJsonUtils.JsonToObject(json, XingNewsDetailBean.class);
        mTvTitle.setText(bean.title);
        mTvOrigin.setText(bean.origin);
        mTvTime.setText(bean.created_at);
        // Html.fromHtml asks the MImageGetter2 built on mTvContent for the drawable of each img
        // tag. The null tag handler means unknown tags get no custom handling.
        mTvContent.setText(Html.fromHtml(bean.data, new MImageGetter2(mTvContent, this), null));
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("资讯详情");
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
