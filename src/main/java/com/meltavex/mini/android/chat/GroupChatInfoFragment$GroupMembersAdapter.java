/*
 * Grid adapter for group members. getView gets a cell through ViewMapUtil, which returns the
 * holder and its root view as a pair. bindItem then fills the avatar, the name and a click
 * listener from the member at that position. setData replaces the whole member list.
 */
package com.meltavex.mini.android.chat;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.utils.ViewMapUtil;

import java.util.ArrayList;
import java.util.List;

class GroupChatInfoFragment$GroupMembersAdapter extends BaseAdapter {
    final GroupChatInfoFragment fragment;
    List<GroupMemberItem> members = new ArrayList<GroupMemberItem>();

    GroupChatInfoFragment$GroupMembersAdapter(GroupChatInfoFragment f) {
        fragment = f;
    }

    @Override
    public int getCount() {
        return this.members.size();
    }

    @Override
    public Object getItem(int position) {
        return this.members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GroupMemberItem memberItem = this.members.get(position);
        Pair<GroupChatInfoFragment$ViewHolder, View> result = ViewMapUtil
                .obtainPairWithView(GroupChatInfoFragment$ViewHolder.class, convertView);
        GroupChatInfoFragment$ViewHolder holder = result.first;
        bindItem(holder, memberItem);
        return result.second;
    }

    private void bindItem(GroupChatInfoFragment$ViewHolder holder, final GroupMemberItem item) {
        // Only type 1 items are bound. Items built with the three-argument GroupMemberItem
        // constructor have that type; any other item leaves the cell as it was obtained.
        if (item.getType() == 1) {
            LoadOptions loadOptions = new LoadOptions();
            loadOptions.stubImage = R.drawable.register_uploadphoto_head;
            loadOptions.imageOnFail = R.drawable.register_uploadphoto_head;
            // A null avatar URL is passed as an empty string, and the head drawable serves as both
            // the stub and the failure image.
            holder.avatarView.loadImage(
                    item.getAvatarUrl() != null ? item.getAvatarUrl() : "", loadOptions,
                    null);
            // A new listener on each bind keeps a recycled cell pointing at its current item.
            holder.avatarView.setOnClickListener(
                    new GroupChatInfoFragment$GroupMembersAdapter$1(this, item));
            holder.nameView.setText(item.getUserName());
        }
    }

    public final void setData(List<GroupMemberItem> list) {
        // Keeps the given list reference without copying it; the grid sees it once the adapter is
        // set or refreshed.
        this.members = list;
    }
}
