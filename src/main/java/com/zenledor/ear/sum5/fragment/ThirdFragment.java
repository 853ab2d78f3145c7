/*
 * Shows a wish-wall list whose rows come from one of two bundled JSON files, chosen through a
 * two-tab bar. setViewInfo parses the chosen file into SuanMingXYBean, keeps its dataList in
 * mItems and sets a new SuanMingXyAdapter on that list. Tapping a row sends that row's bean to
 * SuanmingXyDetailActivity. initData shows the first file.
 */
package com.zenledor.ear.sum5.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.activity.SuanmingXyDetailActivity;
import com.zenledor.ear.sum5.adapter.SuanMingXyAdapter;
import com.zenledor.ear.sum5.base.BaseFragment;
import com.zenledor.ear.sum5.bean.SuanMingXYBean;
import com.zenledor.ear.sum5.utils.LocalJsonUtils;

import java.util.List;

public class ThirdFragment extends BaseFragment {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private ListView mListView;
    /**
     * Rows behind the current adapter. The list is replaced on each tab switch, and the click
     * handler reads it at click time, so it always indexes the list on screen.
     */
    private List<SuanMingXYBean.DataListBean> mItems;
    private TabLayout mTab;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_third;
    }

    @Override
    protected void initView() {
        mTvTitleLeft = findView(R.id.tv_title_left);
        mTvTitleDesc = findView(R.id.tv_title_desc);
        mListView = findView(R.id.list_view);
        mTab = findView(R.id.tab);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                SuanMingXYBean.DataListBean bean = mItems.get(position);
                Intent intent = new Intent(mActivity, SuanmingXyDetailActivity.class);
                // The row bean travels under the "date" key.
                intent.putExtra("date", bean);
                startActivity(intent);
            }
        });
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 loads the type 1 file and tab 1 the type 2 file; other positions change
                // nothing.
                switch (tab.getPosition()) {
                    case 0:
                        setViewInfo(1);
                        break;
                    case 1:
                        setViewInfo(2);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setViewInfo(int type) {
        String jsonName = "";
        switch (type) {
            case 1:
                jsonName = "算命心愿.json";
                break;
            case 2:
                jsonName = "算命最多祝福.json";
                break;
        }
        // The file is read and parsed again on each switch, since nothing is cached between calls.
        String json = LocalJsonUtils.getJson(mActivity, jsonName);
        SuanMingXYBean bean = LocalJsonUtils.JsonToObject(json, SuanMingXYBean.class);
        mItems = bean.dataList;
        SuanMingXyAdapter adapter = new SuanMingXyAdapter(mActivity, mItems);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        setViewInfo(1);
    }

    @Override
    protected void setViewData() {
        // INVISIBLE hides the left title but keeps its space in the layout.
        mTvTitleLeft.setVisibility(View.INVISIBLE);
        mTvTitleDesc.setText("许愿墙");
    }
}
