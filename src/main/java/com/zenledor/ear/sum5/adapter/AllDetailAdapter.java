/*
 * Feeds a ListView with one row per AllInfoBean.DataBean draw record from the caller's list, which
 * is stored by reference rather than copied. getView reuses recycled rows through a ViewHolder
 * kept in the view tag. It writes the issue number, the open code and the open time into each row.
 */
package com.zenledor.ear.sum5.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.bean.AllInfoBean;

import java.util.List;

public class AllDetailAdapter extends BaseAdapter {

    private Context mContext;
    private List<AllInfoBean.DataBean> mList;

    /**
     * value is the lottery code the screen asked for; the rows show only the draws.
     */
    public AllDetailAdapter(Context context, List<AllInfoBean.DataBean> list, String value) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read directly.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_all_detail, parent, false);
            holder = new ViewHolder();
            holder.mTvExpect = (TextView) convertView.findViewById(R.id.tv_expect);
            holder.mTvOpencode = (TextView) convertView.findViewById(R.id.tv_opencode);
            holder.mTvOpentime = (TextView) convertView.findViewById(R.id.tv_opentime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AllInfoBean.DataBean bean = mList.get(position);
        // For example, issue 105 is shown as 第105期.
        holder.mTvExpect.setText("第" + bean.expect + "期");
        // Comma-separated numbers become space-separated, so "01,05,12" shows as "01 05 12".
        holder.mTvOpencode.setText(bean.opencode.replace(",", " "));
        holder.mTvOpentime.setText(bean.opentime);
        return convertView;
    }

    static class ViewHolder {
        TextView mTvExpect;
        TextView mTvOpencode;
        TextView mTvOpentime;
    }
}
