/*
 * Lists SuanMingQuanDetailBean.DataListBean posts as rows of a title and a name.
 * SuanMingQuanDetailActivity reads this same bean type from its "date" extra, so the result of
 * getItem for a row fits that extra after a cast. Rows are recycled through a ViewHolder kept in
 * the view tag.
 */
package com.zenledor.ear.sum5.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.bean.SuanMingQuanDetailBean;

import java.util.List;

public class SuanMingQuanDetailAdapter extends BaseAdapter {

    private Context mContext;
    private List<SuanMingQuanDetailBean.DataListBean> mList;

    public SuanMingQuanDetailAdapter(Context context, List<SuanMingQuanDetailBean.DataListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // Requires a non-null list, which is held by reference from the constructor.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_suanming_quan_detail, parent, false);
            holder = new ViewHolder();
            holder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SuanMingQuanDetailBean.DataListBean bean = mList.get(position);
        holder.mTvTitle.setText(bean.title);
        // Only the title and the name are shown, and the content field is left for the detail
        // screen.
        holder.mTvName.setText(bean.name);
        return convertView;
    }

    static class ViewHolder {
        TextView mTvTitle;
        TextView mTvName;
    }
}
