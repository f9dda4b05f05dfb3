/*
 * Adapter for the horizontal grid of chosen friends. setData rebuilds selectedMembers from
 * FriendItems and always adds one type-2 placeholder at the end, so the count is the number
 * selected plus one; updateSelectedView uses the same figure for the column count. getView gives
 * each type-1 entry a loaded avatar with a click-to-remove listener and draws every other entry as
 * a static add icon.
 */
package com.meltavex.mini.android.friends;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.FriendSelectMemberItem;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ShiledFriendListFragement$SelectContactGridAdapter extends BaseAdapter {
    final ShiledFriendListFragement fragment;
    /**
     * Follows selectedItems in order; after any setData call the last element is the placeholder.
     */
    List<FriendSelectMemberItem> selectedMembers = new ArrayList<FriendSelectMemberItem>();

    private ShiledFriendListFragement$SelectContactGridAdapter(ShiledFriendListFragement fragement) {
        this.fragment = fragement;
    }

    ShiledFriendListFragement$SelectContactGridAdapter(ShiledFriendListFragement fragement, byte b) {
        this(fragement);
    }

    @Override
    public int getCount() {
        return this.selectedMembers.size();
    }

    @Override
    public Object getItem(int position) {
        return this.selectedMembers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever setData rebuilds the list.
        return position;
    }

    @Override
    public View getView(final int pos, View v, ViewGroup parent) {
        final FriendSelectMemberItem item = this.selectedMembers.get(pos);
        ShiledFriendListFragement$SelectContactGridAdapter$ViewHolder viewHolder;
        View view;
        // A null convertView means a fresh cell, which is inflated and gets its holder stored in
        // the tag. Otherwise the tagged holder is reused.
        if (v == null) {
            viewHolder = new ShiledFriendListFragement$SelectContactGridAdapter$ViewHolder(this, (byte) 0);
            view = this.fragment.mInflater.inflate(R.layout.grid_item_select_contact, null);
            viewHolder.avatarView = (AutoAttachRecyclingImageView)view.findViewById(R.id.avatar_view);
            view.setTag(viewHolder);

        } else {
            view = v;
            viewHolder = (ShiledFriendListFragement$SelectContactGridAdapter$ViewHolder) v.getTag();
        }

        // Type-1 entries show an avatar. Anything else, such as the type-2 placeholder, gets the
        // add icon and a null listener, which also clears a listener left on a recycled cell.
        if (item.getType() == 1) {
            viewHolder.avatarView.setTag(item.getName());
            // The user icon serves both while the image loads and when it fails.
            LoadOptions options = new LoadOptions();
            options.stubImage = R.drawable.user_350_icon;
            options.imageOnFail = R.drawable.user_350_icon;
            viewHolder.avatarView.loadImage(item.getName() == null ? "" : item.getName(),
                    options, null);

            viewHolder.avatarView.setOnClickListener(new ShiledFriendListFragement$SelectContactGridAdapter$1(this, item));
        } else {
            viewHolder.avatarView.setImageResource(R.drawable.add_conversation_member_btn);
            viewHolder.avatarView.setOnClickListener(null);
        }
        return view;
    }

    public final void setData(List<FriendItem> list) {
        // Clearing first makes each call a full rebuild. A null list yields only the placeholder,
        // which is how onViewCreated starts the grid with a single cell.
        this.selectedMembers.clear();
        if (list != null) {
            Iterator<FriendItem> iter = list.iterator();
            while (iter.hasNext()) {
                FriendItem item = iter.next();
                FriendSelectMemberItem fItem = new FriendSelectMemberItem(item.uid,
                        item.headUrl);
                this.selectedMembers.add(fItem);
            }
        }

        // Added after the loop, so the placeholder always sits last, after every picked friend.
        FriendSelectMemberItem item = new FriendSelectMemberItem();
        item.setType(2);
        this.selectedMembers.add(item);
    }
}
