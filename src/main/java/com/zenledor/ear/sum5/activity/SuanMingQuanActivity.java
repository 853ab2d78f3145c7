/*
 * List screen that picks one of eight bundled JSON files by the type extra, parses it with
 * LocalJsonUtils into SuanMingQuanDetailBean, and shows its dataList through
 * SuanMingQuanDetailAdapter. initData and setViewData switch on the same type strings "0" to "7":
 * one chooses the file and the other the title. Tapping a row opens SuanMingQuanDetailActivity
 * with that row's bean.
 */
package com.zenledor.ear.sum5.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.adapter.SuanMingQuanDetailAdapter;
import com.zenledor.ear.sum5.base.BaseActivity;
import com.zenledor.ear.sum5.bean.SuanMingQuanDetailBean;
import com.zenledor.ear.sum5.utils.LocalJsonUtils;

import java.util.List;

public class SuanMingQuanActivity extends BaseActivity implements View.OnClickListener {

    private ListView mList_view;
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private String mType;
    /**
     * This is the same list handed to the adapter, so a click position indexes it directly.
     */
    private List<SuanMingQuanDetailBean.DataListBean> mItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suanming_quan);
        // Must be non-null, because switching on a null String throws NullPointerException in
        // initData.
        mType = getIntent().getStringExtra("type");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mTvTitleDesc = findViewById(R.id.tv_title_desc);
        mList_view = findViewById(R.id.list_view);
        mList_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SuanMingQuanActivity.this,SuanMingQuanDetailActivity.class);
                SuanMingQuanDetailBean.DataListBean dataListBean = mItems.get(position);
                // putExtra accepts the bean object only because it is Serializable or Parcelable;
                // it is passed under the key date.
                intent.putExtra("date",dataListBean);
                startActivity(intent);
            }
        });
        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A type outside "0" to "7" matches no case, and this initial name is passed to getJson
        // unchanged.
        String jsonName = "";
        switch (mType) {
            case "0":
                //星座问答
                jsonName = "算命星座问答.json";
                break;
            case "1":
                //周公解梦
                jsonName = "算命周公解梦.json";
                break;
            case "2":
                jsonName = "算命宝宝起名.json";
                break;
            case "3":
                //紫微斗数
                jsonName = "算命紫微斗数.json";
                break;
            case "4":
                //算命四柱八字
                jsonName = "算命四柱八字.json";
                break;
            case "5":
                //算命手相分析
                jsonName = "算命手相分析.json";
                break;
            case "6":
                //算命心灵聊吧
                jsonName = "算命心灵聊吧.json";
                break;
            case "7":
                //算命情感故事
                jsonName = "算命情感故事.json";
                break;
        }
        String json = LocalJsonUtils.getJson(this,jsonName);
        SuanMingQuanDetailBean data = LocalJsonUtils.JsonToObject(json,SuanMingQuanDetailBean.class);
        // mItems is assigned before any click can arrive, because the listener set in initView
        // fires only once the adapter has rows.
        mItems = data.dataList;
        SuanMingQuanDetailAdapter adapter = new SuanMingQuanDetailAdapter(SuanMingQuanActivity.this,mItems);
        mList_view.setAdapter(adapter);
    }

    @Override
    protected void setViewData() {
        // Uses the same keys as initData; a type that matches no case leaves the title text as the
        // layout set it.
        switch (mType) {
            case "0":
                //星座问答
                mTvTitleDesc.setText("星座问答");
                break;
            case "1":
                //周公解梦
                mTvTitleDesc.setText("周公解梦");
                break;
            case "2":
                mTvTitleDesc.setText("宝宝起名");
                break;
            case "3":
                //紫微斗数
                mTvTitleDesc.setText("紫微斗数");
                break;
            case "4":
                //算命四柱八字
                mTvTitleDesc.setText("四柱八字");
                break;
            case "5":
                //算命手相分析
                mTvTitleDesc.setText("手相分析");
                break;
            case "6":
                //算命心灵聊吧
                mTvTitleDesc.setText("心灵聊吧");
                break;
            case "7":
                //算命情感故事
                mTvTitleDesc.setText("情感故事");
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
