/*
 * Backs the group list view with its own list of group rows. setData copies the given rows in and
 * notifies the view, so later changes to the caller's list do not show until setData is called
 * again. getView reuses or inflates a row through the view holder mapping. It then sets the avatar
 * image or a placeholder and the group name, and attaches a click listener that opens the invite
 * step for that group.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.ViewMapUtil;

import java.util.ArrayList;
import java.util.List;

class LbsInviteGroupListFragment$GroupAdapter extends BaseAdapter {
    final LbsInviteGroupListFragment fragment;
    /**
     * Only setData changes its contents.
     */
    private List<LbsInviteGroupListFragment$GroupItem> items;

    public LbsInviteGroupListFragment$GroupAdapter(LbsInviteGroupListFragment fragment) {
        this.items = new ArrayList();
        this.fragment = fragment;
    }

    /**
     * Binds one row's views from a group item, doing the same work that getView does inline. A
     * null item leaves the row as it was.
     */
    private void bindItem(LbsInviteGroupListFragment$ViewHolder holder, LbsInviteGroupListFragment$GroupItem item) {
        if (item != null) {
            if (item.imageUrl != null) {
                LoadOptions options = new LoadOptions();
                options.stubImage = 2131231207;
                options.imageOnFail = 2131231207;
                holder.avatarView.setCornerRadius(Methods.dpToPx(70));
                holder.avatarView.loadImage(item.getImageUrl() != null ? item.getImageUrl() : "", options, null);
            } else {
                holder.avatarView.setImageResource(2131231207);
            }
            holder.titleView.setText(item.getGroupName());
            holder.itemLayout.setOnClickListener(new LbsInviteGroupListFragment$GroupAdapter$1(this, item));
        }
    }

    private LbsInviteGroupListFragment$GroupItem getGroupItem(int i) {
        return this.items.get(i);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return getGroupItem(position);
    }

    /**
     * The id is just the position, so ids are not stable across setData calls.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LbsInviteGroupListFragment$GroupItem groupItem = this.items.get(position);
        // Reuses the holder of a recycled convertView when there is one. Otherwise it inflates the row
        // layout.
        Pair obtainPairWithView = ViewMapUtil.obtainPairWithView(LbsInviteGroupListFragment$ViewHolder.class, convertView);
        LbsInviteGroupListFragment$ViewHolder holder = (LbsInviteGroupListFragment$ViewHolder) obtainPairWithView.first;
        // A null item keeps whatever a recycled row showed before, including its old click
        // listener.
        if (groupItem != null) {
            if (groupItem.imageUrl != null) {
                // The stub and failure images are the same placeholder used when no URL is set, so
                // a row looks the same while loading, on failure and without an image.
                LoadOptions options = new LoadOptions();
                options.stubImage = 2131231207;
                options.imageOnFail = 2131231207;
                holder.avatarView.setCornerRadius(Methods.dpToPx(70));
                holder.avatarView.loadImage(groupItem.getImageUrl() != null ? groupItem.getImageUrl() : "", options, null);
            } else {
                holder.avatarView.setImageResource(2131231207);
            }
            holder.titleView.setText(groupItem.getGroupName());
            // A new listener is set on each bind, so a recycled row opens the group it now shows
            // rather than the one it showed before.
            holder.itemLayout.setOnClickListener(new LbsInviteGroupListFragment$GroupAdapter$1(this, groupItem));
        }
        return (View) obtainPairWithView.second;
    }

    /**
     * Clearing first stops repeated loads from piling up duplicates. The list must not be null,
     * because ArrayList.addAll rejects null.
     */
    public final void setData(List<LbsInviteGroupListFragment$GroupItem> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }
}
