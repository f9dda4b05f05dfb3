/*
 * Avatar click listener for normal rows. In select mode it toggles the item's selection, keeping
 * the item flag, the row's check box and the adapter's selectedItems list in step. It then reports
 * the whole list to the selection listener. Outside select mode it opens the user's profile.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

import com.meltavex.mini.android.news.NewsFriendItem;

/**
 * 多选模式下切换选中状态，否则打开用户主页
 */

class NewFriendsAdapter$5 implements View.OnClickListener {
    private NewFriendsAdapter adapter;
    private NewsFriendItem item;
    private NewFriendsAdapter$ViewHolder holder;

    NewFriendsAdapter$5(
            NewFriendsAdapter adapter, NewsFriendItem item, NewFriendsAdapter$ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectMode) {
            if (this.item.isSelected()) {
                this.item.setSelected(false);
                this.holder.checkBox.setChecked(false);
                // remove finds the entry through NewsFriendItem equality.
                this.adapter.selectedItems.remove(this.item);
            } else {
                this.item.setSelected(true);
                this.holder.checkBox.setChecked(true);
                this.adapter.selectedItems.add(this.item);
            }

            // The listener receives the adapter's own list, not a copy.
            if (adapter.itemSelectedListener != null) {
                this.adapter.itemSelectedListener.onSelectionChanged(this.adapter.selectedItems);
            }
        } else {
            this.adapter.openUserProfile(this.item);
        }
    }
}
