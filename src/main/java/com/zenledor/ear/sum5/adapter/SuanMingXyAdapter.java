/*
 * Lists SuanMingXYBean.DataListBean entries as rows of a name and content;
 * SuanmingXyDetailActivity reads this same bean type from its "date" extra. The caller's list is
 * held by reference. Recycled rows are reused through a ViewHolder in the view tag, so getView
 * only refreshes the two texts.
 */
package com.zenledor.ear.sum5.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.bean.SuanMingXYBean;

import java.util.List;

public class SuanMingXyAdapter extends BaseAdapter {

    private Context mContext;
    private List<SuanMingXYBean.DataListBean> mList;

    public SuanMingXyAdapter(Context context, List<SuanMingXYBean.DataListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list is not handled here, so the caller must pass a list, even an empty one.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_suanming_xy, parent, false);
            holder = new ViewHolder();
            holder.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mTvContent = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SuanMingXYBean.DataListBean bean = mList.get(position);
        holder.mTvName.setText(bean.name);
        // The full content is set on the row as it is, with no trimming in this code.
        holder.mTvContent.setText(bean.content);
        return convertView;
    }

    static class ViewHolder {
        TextView mTvName;
        TextView mTvContent;
    }
}
