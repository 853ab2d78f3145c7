/*
 * Shows JokeListBean.ResultBean entries from the caller's list as rows of the entry content and
 * its update time. Recycled rows are reused through a ViewHolder kept in the view tag, so
 * inflation and view lookup happen only for new rows.
 */
package com.zenledor.ear.sum5.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.bean.JokeListBean;

import java.util.List;

public class JokeAdapter extends BaseAdapter {

    private Context mContext;
    private List<JokeListBean.ResultBean> mList;

    public JokeAdapter(Context context, List<JokeListBean.ResultBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null. Because it is not copied, items the caller adds to it appear
        // after notifyDataSetChanged.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_joke, parent, false);
            holder = new ViewHolder();
            holder.mTvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.mTvTime = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JokeListBean.ResultBean bean = mList.get(position);
        // Both fields are set as plain text, and the update time is shown as stored, with no
        // formatting.
        holder.mTvContent.setText(bean.content);
        holder.mTvTime.setText(bean.updatetime);
        return convertView;
    }

    static class ViewHolder {
        TextView mTvContent;
        TextView mTvTime;
    }
}
