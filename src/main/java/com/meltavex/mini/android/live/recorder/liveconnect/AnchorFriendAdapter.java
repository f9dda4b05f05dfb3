/*
 * Feeds an adapter view with friends to connect with. setData replaces the items and notifies the
 * view. getView builds or reuses a row, fills it from the item and attaches a StatusClick for that
 * position. A click on a row's action view ends in requestListener.onRequestConnect with that
 * row's item, which is why the list and the listener are package-visible.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AnchorFriendAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Activity mActivity;
    List<LiveConnectItem> items = new ArrayList<LiveConnectItem>();
    AnchorFriendAdapter$RequestConnectI requestListener;

    public AnchorFriendAdapter(BaseActivity activity, AnchorFriendAdapter$RequestConnectI listener) {
        mActivity = activity;
        requestListener = listener;
        mInflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int id) {
        // The position itself is the id, so ids are not stable across setData calls.
        return id;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnchorFriendAdapter$ConnectRoomHolder holder;
        LiveConnectItem item = (LiveConnectItem) getItem(position);
        // A null convertView means there is no row to recycle, so a row is inflated and its holder
        // stored as the tag; otherwise the tag's holder is reused.
        if (convertView == null) {
            holder = new AnchorFriendAdapter$ConnectRoomHolder(this);
            convertView = mInflater.inflate(
                    2131428342, null);
            holder.avatarView = (RoundedImageView) convertView
                    .findViewById(2131301427);
            holder.nameView = (TextView)convertView.findViewById(2131301428);
            holder.actionView = (TextView)convertView.findViewById(2131301429);
            convertView.setTag(holder);
        } else {
            holder = (AnchorFriendAdapter$ConnectRoomHolder) convertView.getTag();
        }

        holder.avatarView.loadImage(item.url);
        holder.nameView.setText(item.name);
        // A fresh listener is made on each bind, so a recycled row requests the item now at this
        // position, not the one it showed before.
        AnchorFriendAdapter$StatusClick listener = new AnchorFriendAdapter$StatusClick(this, position);
        holder.actionView.setOnClickListener(listener);
        return convertView;
    }

    public final void setData(List<LiveConnectItem> items) {
        // Clearing first makes the list an exact copy of the argument; an empty argument empties
        // it, and later changes to the caller's list don't show until the next call.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }


}
