/*
 * List adapter for monthly statistics rows. setData replaces the held models. getView inflates the
 * item layout once per recycled view, caches its TextViews in a ViewHolder tag and fills them from
 * the model at that position.
 */
package com.meltavex.mini.android.privatechat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.R;

import java.util.ArrayList;

public class PrivateChatOrderHistoryAdapter extends BaseAdapter {


    private Context context;
    private ArrayList<PrivateChatOrderHistoryModel> items = new ArrayList();


    public PrivateChatOrderHistoryAdapter(Context context) {
        this.context = context;
    }

    public static class ViewHolder {
        public TextView titleView;//标题
        public TextView countView;
        public TextView noteView;
        public TextView amountView;
        private PrivateChatOrderHistoryAdapter owner;

        public ViewHolder(PrivateChatOrderHistoryAdapter owner) {
            this.owner = owner;
        }
    }

    public final void setData(ArrayList<PrivateChatOrderHistoryModel> arrayList) {
        // Clearing first makes setData a full replacement. A null or empty argument leaves the
        // adapter empty. Elements are copied into the adapter's own list.
        this.items.clear();
        if (arrayList != null && arrayList.size() > 0) {
            this.items.addAll(arrayList);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_private_chat_order_history_item, null);
            holder = new ViewHolder(this);
            // The holder is stored as the view's tag, so a reused convertView skips findViewById.
            convertView.setTag(holder);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_count);
            holder.amountView = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.noteView = (TextView) convertView.findViewById(R.id.tv_note);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The title reads as the year, "年", the month, then "月数据".
        holder.titleView.setText(items.get(position).year + "年" + items.get(position).month + "月数据");
        // Concatenating with "" turns the value into a String, so setText never takes it as a
        // resource id.
        holder.countView.setText(items.get(position).usefulTime + "");
        holder.amountView.setText(items.get(position).successNum + "");
        holder.noteView.setText(items.get(position).profit);

        return convertView;
    }
}
