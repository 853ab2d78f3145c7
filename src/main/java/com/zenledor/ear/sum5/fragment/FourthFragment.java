/*
 * Shows a list read from the local JSON file 算命圈子.json and opens SuanMingQuanActivity for a tapped
 * row, passing the row index. initView wires the click, initData parses the file into
 * SuanMingQuanBean and gives its dataList to the adapter, and setViewData hides the left title
 * view and sets the title text.
 */
package com.zenledor.ear.sum5.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.activity.SuanMingQuanActivity;
import com.zenledor.ear.sum5.adapter.SuanMingQuanAdapter;
import com.zenledor.ear.sum5.base.BaseFragment;
import com.zenledor.ear.sum5.bean.SuanMingQuanBean;
import com.zenledor.ear.sum5.utils.LocalJsonUtils;

import java.util.List;

public class FourthFragment extends BaseFragment {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private ListView mListView;
    /**
     * Set by initData from the parsed file; the adapter is given this same list reference.
     */
    private List<SuanMingQuanBean.DataListBean> mItems;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fourth;
    }

    @Override
    protected void initView() {
        mTvTitleLeft = findView(R.id.tv_title_left);
        mTvTitleDesc = findView(R.id.tv_title_desc);
        mListView = findView(R.id.list_view);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, SuanMingQuanActivity.class);
                // The index goes as a string under the key type: tapping the third row gives
                // position 2 and the extra "2".
                intent.putExtra("type", position + "");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        String jsonName = "算命圈子.json";
        String json = LocalJsonUtils.getJson(mActivity, jsonName);
        SuanMingQuanBean suanMingQuanBean = LocalJsonUtils.JsonToObject(json, SuanMingQuanBean.class);
        mItems = suanMingQuanBean.dataList;
        SuanMingQuanAdapter adapter = new SuanMingQuanAdapter(mActivity, mItems);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void setViewData() {
        // INVISIBLE rather than GONE keeps the view's space in the layout.
        mTvTitleLeft.setVisibility(View.INVISIBLE);
        mTvTitleDesc.setText("易友圈子");
    }
}
