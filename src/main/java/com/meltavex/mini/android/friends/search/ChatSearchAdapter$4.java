/*
 * Click listener on a load-more row that flips the expanded flag of the section given by
 * itemViewType and rebuilds the shown list, switching that section between its first 20 items and
 * all of them.
 */
package com.meltavex.mini.android.friends.search;

import android.view.View;

class ChatSearchAdapter$4 implements View.OnClickListener {
    private ChatSearchAdapter adapter;
    private int itemViewType;

    ChatSearchAdapter$4(ChatSearchAdapter adapter, int itemViewType) {
        this.adapter = adapter;
        this.itemViewType = itemViewType;
    }

    @Override
    public void onClick(View view) {
        view.setClickable(false);
        // A type other than 3, 4 or 5 changes no flag, but the list is still rebuilt.
        switch (this.itemViewType) {
            case 3:
                this.adapter.friendsExpanded = !this.adapter.friendsExpanded;
                break;
            case 4:
                this.adapter.groupsExpanded = !this.adapter.groupsExpanded;
                break;
            case 5:
                this.adapter.publicAccountsExpanded = !this.adapter.publicAccountsExpanded;
                break;
        }
        this.adapter.rebuildDisplayList();
        view.setClickable(true);
    }
}
