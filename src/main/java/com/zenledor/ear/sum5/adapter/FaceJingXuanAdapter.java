/*
 * Lists people from a FaceJingXuanListBean result, one row per ListBean, each with an avatar image
 * and a nickname in the shared item_face layout. The caller's list is held by reference. Rows are
 * recycled through a ViewHolder kept in the view tag, so getView looks up child views only when it
 * inflates a new row.
 */
package com.zenledor.ear.sum5.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.bean.FaceJingXuanListBean;

import java.util.List;

public class FaceJingXuanAdapter extends BaseAdapter {

    private Context mContext;
    private List<FaceJingXuanListBean.ResponseBean.ResultBean.ListBean> mList;

    public FaceJingXuanAdapter(Context context, List<FaceJingXuanListBean.ResponseBean.ResultBean.ListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_face, parent, false);
            holder = new ViewHolder();
            holder.mIvAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.mTvNickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FaceJingXuanListBean.ResponseBean.ResultBean.ListBean bean = mList.get(position);
        // Glide fetches the avatar address asynchronously into the recycled ImageView. A new load
        // into the same view replaces the earlier request, so a reused row does not keep a stale
        // image.
        Glide.with(mContext).load(bean.avatar).into(holder.mIvAvatar);
        holder.mTvNickname.setText(bean.nickname);
        return convertView;
    }

    static class ViewHolder {
        ImageView mIvAvatar;
        TextView mTvNickname;
    }
}
