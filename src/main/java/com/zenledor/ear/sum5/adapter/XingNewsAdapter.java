/*
 * Feeds a list view with news rows: each ListBean in mItems becomes one item_xing_news row showing
 * title, sub_title and a cover image loaded by Glide. getView reuses recycled rows through the
 * ViewHolder stored in each row's tag, so the child lookups run only when a row is first inflated.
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
import com.zenledor.ear.sum5.bean.XingNewsListBean;

import java.util.List;

public class XingNewsAdapter extends BaseAdapter {

    private Context mContext;
    private List<XingNewsListBean.ListBean> mItems;

    public XingNewsAdapter(Context context, List<XingNewsListBean.ListBean> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view has no position to ask getView or
        // getItem for.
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
        // A null convertView means no recycled row is available, so one is inflated and its holder
        // is attached as the tag for later reuse.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_xing_news, null);
            holder = new ViewHolder();
            holder.iv_cover = (ImageView) convertView.findViewById(R.id.iv_cover);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_news_title);
            holder.tv_sub_title = (TextView) convertView.findViewById(R.id.tv_news_sub_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled row still shows its old item until every field is set again here.
        XingNewsListBean.ListBean bean = mItems.get(position);
        holder.tv_title.setText(bean.title);
        holder.tv_sub_title.setText(bean.sub_title);
        Glide.with(mContext).load(bean.cover).into(holder.iv_cover);
        return convertView;
    }

    /**
     * Caches the three child views of one row, saved as the row's tag in getView and read back
     * when the row is recycled.
     */
    static class ViewHolder {
        ImageView iv_cover;
        TextView tv_title;
        TextView tv_sub_title;
    }
}
