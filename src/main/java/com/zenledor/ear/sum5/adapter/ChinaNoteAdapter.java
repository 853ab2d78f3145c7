/*
 * Renders stored note strings as list rows. Each string is one comma-joined record, which getView
 * splits into a date, a weekday, a has-note flag and optional text. The text is shown only when
 * the flag is "1". The list is the caller's own instance, so the caller refreshes rows by changing
 * it and calling notifyDataSetChanged.
 */
package com.zenledor.ear.sum5.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;

import java.util.List;

public class ChinaNoteAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mList;

    public ChinaNoteAdapter(Context context, List<String> list) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_china_note, parent, false);
            holder = new ViewHolder();
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_week = (TextView) convertView.findViewById(R.id.tv_week);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 每行 "日期,星期,是否有日记[,内容]"
        String[] split = mList.get(position).split(",", 4);
        // The split limit of 4 keeps any commas inside the note text in the last field, so
        // "d,w,1,x,y" gives d, w, 1 and "x,y".
        holder.tv_date.setText(split[0]);
        holder.tv_week.setText(split[1]);
        // Visibility is set in both branches because a recycled row may still carry the previous
        // row's visible text.
        if (split[2].equals("1") && split.length > 3) {
            holder.tv_content.setVisibility(View.VISIBLE);
            holder.tv_content.setText(split[3]);
        } else {
            holder.tv_content.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_date;
        TextView tv_week;
        TextView tv_content;
    }
}
