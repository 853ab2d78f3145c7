/*
 * Shows SuanMingBean menu entries as rows of an icon and a name, with Glide loading the icon from
 * the entry's icon address. getView recycles rows through a ViewHolder kept in the view tag.
 */
package com.zenledor.ear.sum5.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.bean.SuanMingBean;

import java.util.List;

public class SuanMingAdapter extends BaseAdapter {

    private Context mContext;
    private List<SuanMingBean.DataListBean.MenuBean> mItems;

    public SuanMingAdapter(Context context, List<SuanMingBean.DataListBean.MenuBean> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView never asks getView for a row.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated with no parent, so the item root's layout_ attributes from the
            // XML are not applied, as they would be with a parent and false.
            convertView = View.inflate(mContext, R.layout.item_suan_ming, null);
            holder = new ViewHolder();
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SuanMingBean.DataListBean.MenuBean bean = mItems.get(position);
        holder.tv_name.setText(bean.name);
        // The icon request is asynchronous, so the name set just above can show before the image
        // arrives.
        Glide.with(mContext).load(bean.icon).into(holder.iv_icon);
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_icon;
        TextView tv_name;
    }
}
