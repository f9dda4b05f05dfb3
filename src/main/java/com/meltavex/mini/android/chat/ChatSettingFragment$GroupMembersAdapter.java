/*
 * Grid adapter for the member area of the settings screen. setData takes the member items and
 * appends an add cell, a remove cell for the group owner, and padding cells so the grid ends on a
 * full row of four. getView then binds each cell by type: 1 member, 2 add, 3 remove, 4 padding. In
 * mode 0 every real cell shows without a remove icon; in mode 1 only member cells show, each with
 * its remove icon. The list passed to setData is kept and changed in place.
 */
package com.meltavex.mini.android.chat;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mobile.android.network.talk.db.MessageSource;

import java.util.ArrayList;
import java.util.List;

class ChatSettingFragment$GroupMembersAdapter extends BaseAdapter {
    /**
     * Cells per row assumed when setData pads the last row.
     */
    private static final int COLUMN_COUNT = 4;
    /**
     * Fragment whose room, source type, activity and progress bar the cell listeners use.
     */
    final ChatSettingFragment fragment;
    /**
     * 0 is normal display and 1 shows remove icons on member cells. The remove cell sets 1; the
     * fragment and grid clicks reset it to 0.
     */
    private int mode = 0;
    /**
     * Number of padding cells appended by the last setData call.
     */
    private int paddingCount = 0;
    private List<GroupMemberItem> items = new ArrayList<GroupMemberItem>();

    ChatSettingFragment$GroupMembersAdapter(ChatSettingFragment p) {
        fragment = p;
    }

    /**
     * Binds a holder in the same way as getView: first by cell type, then visibility by mode, then
     * the own-user rule.
     */
    private void bindHolder(ChatSettingFragment$ViewHolder viewHolder, GroupMemberItem member) {
        switch (member.getType()) {
            case 1: {
                LoadOptions options = new LoadOptions();
                options.stubImage = 2131231207;
                options.imageOnFail = 2131231207;
                viewHolder.avatarView.loadImage(member.getAvatarUrl() != null ? member
                        .getAvatarUrl()
                        : "", options, null);
                viewHolder.avatarView.setOnClickListener(new ChatSettingFragment$GroupMembersAdapter$1(this, member));
                viewHolder.nameView.setText(member.getUserName());
                viewHolder.removeIcon.setOnClickListener(new ChatSettingFragment$GroupMembersAdapter$2(this, member));
                break;
            }
            case 2:
                viewHolder.avatarView.setImageResource(2131231027);
                viewHolder.nameView.setText(2131755839);
                viewHolder.avatarView.setOnClickListener(new ChatSettingFragment$GroupMembersAdapter$3(this));
                break;
            case 3:
                viewHolder.avatarView.setImageResource(2131231030);
                viewHolder.nameView.setText(2131755842);
                viewHolder.avatarView.setOnClickListener(new ChatSettingFragment$GroupMembersAdapter$4(this));
                break;
            default:
                break;
        }
        if (mode == 0 && member.getType() != 4) {
            viewHolder.avatarView.setVisibility(View.VISIBLE);
            viewHolder.nameView.setVisibility(View.VISIBLE);
            viewHolder.removeIcon.setVisibility(View.INVISIBLE);
        } else if (mode == 1 && member.getType() == 1) {
            viewHolder.avatarView.setVisibility(View.VISIBLE);
            viewHolder.nameView.setVisibility(View.VISIBLE);
            viewHolder.removeIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.avatarView.setVisibility(View.INVISIBLE);
            viewHolder.nameView.setVisibility(View.INVISIBLE);
            viewHolder.removeIcon.setVisibility(View.INVISIBLE);
        }
        if (member.getUid() == Variables.user_id) {
            viewHolder.removeIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Appends count padding cells of type 4, which the visibility rules always draw invisible.
     */
    private void addPaddingItems(int count) {
        for (int i = 0; i < count; i++) {
            GroupMemberItem paddingItem = new GroupMemberItem();
            paddingItem.setType(4);
            items.add(paddingItem);
        }
    }

    /**
     * Counts the member cells (type 1). The add and remove cells may each be absent, so they are
     * not subtracted from the size.
     */
    final int getNormalCount() {
        int count = 0;
        for (GroupMemberItem item : items) {
            if (item.getType() == 1) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getCount() {
        // Includes the add, remove and padding cells, not only the members.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when the list is rebuilt.
        return position;
    }

    public final int getMode() {
        return mode;
    }

    @Override
    public View getView(int row, View convertView, ViewGroup arg2) {
        GroupMemberItem member = items.get(row);
        // ViewMapUtil returns the holder and the view as a pair, and reuses convertView when one
        // is given.
        Pair viewPair = ViewMapUtil.obtainPairWithView(
                ChatSettingFragment$ViewHolder.class, convertView);
        ChatSettingFragment$ViewHolder viewHolder = (ChatSettingFragment$ViewHolder) viewPair.first;
        switch (member.getType()) {
            // Member cells load the avatar with a stub and failure image, using an empty url when
            // none is set. They get fresh profile and remove listeners on every bind, because a
            // recycled view still holds the previous cell's listeners.
            case 1: {
                LoadOptions options = new LoadOptions();
                options.stubImage = 2131231207;
                options.imageOnFail = 2131231207;
                viewHolder.avatarView.loadImage(member.getAvatarUrl() != null ? member
                        .getAvatarUrl()
                        : "", options, null);
                viewHolder.avatarView.setOnClickListener(new ChatSettingFragment$GroupMembersAdapter$1(this, member));
                viewHolder.nameView.setText(member.getUserName());
                viewHolder.removeIcon.setOnClickListener(new ChatSettingFragment$GroupMembersAdapter$2(this, member));
                break;
            }
            // Add and remove cells show fixed icons and labels. Padding cells (type 4) fall to the
            // default branch and bind nothing.
            case 2:
                viewHolder.avatarView.setImageResource(2131231027);
                viewHolder.nameView.setText(2131755839);
                viewHolder.avatarView.setOnClickListener(new ChatSettingFragment$GroupMembersAdapter$3(this));
                break;
            case 3:
                viewHolder.avatarView.setImageResource(2131231030);
                viewHolder.nameView.setText(2131755842);
                viewHolder.avatarView.setOnClickListener(new ChatSettingFragment$GroupMembersAdapter$4(this));
                break;
            default:
                break;
        }
        // Mode 0 shows any non-padding cell without its remove icon. Mode 1 shows only member
        // cells, with the icon. Everything else is INVISIBLE, which keeps its grid space: padding
        // always, and the add and remove cells in mode 1.
        if (mode == 0 && member.getType() != 4) {
            viewHolder.avatarView.setVisibility(View.VISIBLE);
            viewHolder.nameView.setVisibility(View.VISIBLE);
            viewHolder.removeIcon.setVisibility(View.INVISIBLE);
        } else if (mode == 1 && member.getType() == 1) {
            viewHolder.avatarView.setVisibility(View.VISIBLE);
            viewHolder.nameView.setVisibility(View.VISIBLE);
            viewHolder.removeIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.avatarView.setVisibility(View.INVISIBLE);
            viewHolder.nameView.setVisibility(View.INVISIBLE);
            viewHolder.removeIcon.setVisibility(View.INVISIBLE);
        }

        // The current user's own cell never shows a remove icon. GONE here overrides whatever the
        // mode step set.
        if (member.getUid() == Variables.user_id) {
            viewHolder.removeIcon.setVisibility(View.GONE);
        }

        return (View) viewPair.second;
    }

    /**
     * The list passed in is kept, not copied, so the caller's list gains the extra cells.
     */
    public final void setData(List<GroupMemberItem> items) {
        this.items = items;
        // The add cell is appended only when fewer than 100 items are passed.
        if (this.items.size() < 100) {
            GroupMemberItem addItem = new GroupMemberItem();
            addItem.setType(2);
            this.items.add(addItem);
        }
        if (fragment.sourceType == MessageSource.GROUP
                && fragment.room.roomOwner != null
                && Long.parseLong(fragment.room.roomOwner.userId) == Variables.user_id) {
            // The remove cell appears only for a group owned by the current user, and only when
            // the list already holds more than two cells, counting the add cell. One member plus
            // the add cell is size 2, so it gets no remove cell.
            if (this.items.size() > 2) {
                GroupMemberItem removeItem = new GroupMemberItem();
                removeItem.setType(3);
                this.items.add(removeItem);
            }
        }
        // pad the last row of the grid to a full row
        int lines = ((this.items.size() - 1) / COLUMN_COUNT) + 1;
        // Example: 6 members plus add and remove give 8 cells, so lines = (8 - 1) / 4 + 1 = 2 and
        // padding = 8 - 8 = 0. With 5 members there are 7 cells, 2 lines and 1 padding cell.
        paddingCount = lines * COLUMN_COUNT - this.items.size();
        for (int i = 0; i < paddingCount; i++) {
            GroupMemberItem paddingItem = new GroupMemberItem();
            paddingItem.setType(4);
            this.items.add(paddingItem);
        }
    }

    /**
     * Callers follow this with notifyDataSetChanged so the grid redraws in the new mode.
     */
    public final void setMode(int mode) {
        this.mode = mode;
    }
}
