/*
 * Click handler that logs a search click with the friend's uid and row position. It then opens
 * that user's profile using the name and head image URL held by the FriendItem, and applies the
 * default activity transition on the adapter's context.
 */
package com.meltavex.mini.android.friends.search;

import com.meltavex.mini.android.profile.UserFragment2;

import android.app.Activity;
import android.view.View;

import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;

class SearchFriendAdapter$6 implements View.OnClickListener {
    private SearchFriendAdapter adapter;
    private FriendItem friendItem;
    private int position;

    SearchFriendAdapter$6(SearchFriendAdapter searchFriendAdapter, FriendItem item, int position) {
        this.adapter = searchFriendAdapter;
        this.friendItem = item;
        this.position = position;
    }

    public void onClick(View v) {
        StatisticsManager.logSearchClick("1", "11", new StringBuilder().append(this.friendItem.uid).toString(), new StringBuilder().append(this.position).toString());
        UserFragment2.startProfileWithHeadUrl(this.adapter.mContext, this.friendItem.uid, this.friendItem.name, this.friendItem.headUrl);
        // The transition runs on every click, not only for a particular uid; mContext must be an
        // Activity or the cast throws.
        AnimationManager.applyTransition((Activity) this.adapter.mContext, true, AnimationManager$ActivityAnimationType.RENREN_DEFAULT);
    }
}
