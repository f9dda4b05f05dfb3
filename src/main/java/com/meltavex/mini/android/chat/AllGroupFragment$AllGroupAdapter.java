/*
 * Backs the group list by holding the rooms plus each room's member head urls and member count at
 * the same position. It binds each row with a click listener for its room. The room list and the
 * head data arrive separately and are only used together when their sizes match.
 */
package com.meltavex.mini.android.chat;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.R;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mobile.android.network.talk.db.module.Room;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class AllGroupFragment$AllGroupAdapter extends BaseAdapter {
    final AllGroupFragment fragment;
    /**
     * headUrlLists and memberCounts are indexed like rooms. Rows use them only while headUrlLists
     * has exactly getCount() entries.
     */
    List<ArrayList<String>> headUrlLists = new ArrayList();
    List<Room> rooms = new ArrayList();
    List<Integer> memberCounts = new ArrayList();

    public AllGroupFragment$AllGroupAdapter(AllGroupFragment allGroupFragment) {
        this.fragment = allGroupFragment;
    }

    public final List<Room> getData() {
        return this.rooms;
    }

    public final void setData(List<Room> list) {
        this.rooms = list;
        // Reverses the passed list in place, so the caller's list changes order too.
        Collections.reverse(this.rooms);
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.rooms.size();
    }

    public Object getItem(int position) {
        return this.rooms.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        Room room = this.rooms.get(position);
        Pair pair = ViewMapUtil.bindViewHolder(AllGroupFragment$ViewHolder.class, view);
        AllGroupFragment$ViewHolder holder = (AllGroupFragment$ViewHolder) pair.first;
        // Example: if 3 rooms are shown while heads for only 2 are loaded, every row gets the
        // default head and an empty count until matching head data arrives.
        if (this.headUrlLists == null || this.headUrlLists.size() != getCount()) {
            holder.headView.setDefaultBitmap();
            holder.nameText.setText(room.roomName);
            holder.countText.setText("");
        } else {
            holder.headView.setUrls((ArrayList) this.headUrlLists.get(position));
            holder.nameText.setText(room.roomName);
            holder.countText.setText(String.format(this.fragment.getResources().getString(R.string.group_member_count), new Object[]{this.memberCounts.get(position)}));
        }
        // A fresh listener is created on each bind, so it holds the room of this position.
        holder.contentLayout.setOnClickListener(new AllGroupFragment$AllGroupAdapter$1(this, room));
        return (View) pair.second;
    }

    public final void updateHeadData(List<ArrayList<String>> list, List<Integer> list2) {
        this.headUrlLists = list;
        this.memberCounts = list2;
        notifyDataSetChanged();
    }
}
