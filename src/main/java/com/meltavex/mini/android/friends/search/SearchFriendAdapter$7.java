/*
 * Click handler that records a search click, with leading codes different from the other row
 * handlers, carrying the friend's uid and row position. It then opens that user's profile by uid
 * and name through the adapter's context, without applying any transition.
 */
package com.meltavex.mini.android.friends.search;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;

class SearchFriendAdapter$7 implements View.OnClickListener {
    private SearchFriendAdapter adapter;
    private FriendItem friendItem;
    private int position;

    SearchFriendAdapter$7(SearchFriendAdapter searchFriendAdapter, FriendItem item, int position) {
        this.adapter = searchFriendAdapter;
        this.friendItem = item;
        this.position = position;
    }

    public void onClick(View v) {
        // Uid and position reach the log as decimal strings built through StringBuilder.
        StatisticsManager.logSearchClick("3", "13", new StringBuilder().append(this.friendItem.uid).toString(), new StringBuilder().append(this.position).toString());
        Bundle bundle = new Bundle();
        bundle.putLong("uid", this.friendItem.uid);
        bundle.putString("name", this.friendItem.name);
        UserFragment2.startProfileWithName(this.adapter.mContext, this.friendItem.uid, this.friendItem.name);
    }
}
