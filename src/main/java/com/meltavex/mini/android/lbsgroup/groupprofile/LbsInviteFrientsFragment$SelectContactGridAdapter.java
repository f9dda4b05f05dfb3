/*
 * Adapter for the horizontal strip of selected friends. setData rebuilds the items from a
 * FriendItem list as type 1 avatar entries followed by one type 2 add entry. The count is
 * therefore always selections plus one, which refreshSelectedGrid uses as the column count.
 * getView reuses cells through their view-holder tag, loads head images for avatar entries and
 * wires them to deselect on click, and shows a fixed add icon for the last entry.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.FriendSelectMemberItem;
import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

import java.util.ArrayList;
import java.util.List;

class LbsInviteFrientsFragment$SelectContactGridAdapter extends BaseAdapter {
    final LbsInviteFrientsFragment outer;

    /**
     * Rebuilt by setData; the last entry is always the add item.
     */
    List<FriendSelectMemberItem> items = new ArrayList<FriendSelectMemberItem>();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, since entries are rebuilt on every change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        new StringBuilder("SelectContactGridAdapter getView lposition = ").append(position);
        LbsInviteFrientsFragment$SelectContactGridAdapter$ViewHolder holder;
        final FriendSelectMemberItem item = items.get(position);
        if (convertView == null) {

            holder = new LbsInviteFrientsFragment$SelectContactGridAdapter$ViewHolder(this, (byte) 0);

            // Inflated without a parent view.
            convertView = outer.mInflater.inflate(R.layout.select_contact_grid_item, null);

            holder.avatar = (AutoAttachRecyclingImageView) convertView
                    .findViewById(R.id.auto_attach_image_view);
            convertView.setTag(holder);
        } else {
            holder = (LbsInviteFrientsFragment$SelectContactGridAdapter$ViewHolder) convertView.getTag();
        }

        // 类型 1 为已选好友头像，其余为添加图标
        if (item.getType() == 1) {

            // The tag records the URL the avatar is showing.
            holder.avatar.setTag(item.getHeadUrl());
            LoadOptions options = new LoadOptions();
            options.stubImage = R.drawable.common_head;
            options.imageOnFail = R.drawable.common_head;
            // A null URL is replaced by an empty string, and the default head image serves as
            // placeholder and failure image.
            holder.avatar.loadImage(item.getHeadUrl() != null ? item.getHeadUrl() : "",
                    options, null);
            holder.avatar.setOnClickListener(new LbsInviteFrientsFragment$SelectContactGridAdapter$1(this, item));
        } else {
            holder.avatar.setImageResource(R.drawable.friend_xq_ico_tianjiahaoyou);
            // The listener is cleared because a recycled cell may still carry a deselect listener
            // from an avatar entry.
            holder.avatar.setOnClickListener(null);
        }

        return convertView;
    }

    /**
     * 加载已选好友数据
     *
     * @param newList 好友列表
     */
    public final void setData(final List<FriendItem> newList) {
        items.clear();

        // A null list, as passed by initSelectedViews, leaves just the add item.
        if (newList != null) {

            new StringBuilder("SelectContactGridAdapter setData list.size = ").append(newList.size());

            for (FriendItem ele : newList) {

                // Only uid and head URL are kept from each friend, in list order; two friends A
                // and B give items [A, B, add].
                items.add(new
                        FriendSelectMemberItem(ele.uid, ele.headUrl));

            }
        }

        // 末尾加一个添加图标项
        FriendSelectMemberItem addActionItem = new FriendSelectMemberItem();
        addActionItem.setType(2);
        items.add(addActionItem);

        // Tells the grid to redraw with the rebuilt items.
        notifyDataSetChanged();
    }

    private LbsInviteFrientsFragment$SelectContactGridAdapter(LbsInviteFrientsFragment cf) {
        outer = cf;
    }

    /**
     * Entry point used by the fragment; it delegates to the private constructor.
     */
    LbsInviteFrientsFragment$SelectContactGridAdapter(LbsInviteFrientsFragment cf, byte b) {
        this(cf);
    }
}
