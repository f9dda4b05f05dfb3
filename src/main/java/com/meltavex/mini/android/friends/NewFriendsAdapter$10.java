/*
 * Click listener for an item's relation button in the NO_WATCH state. It starts a follow of the
 * item's user through RelationUtils and hands the result to $10$1.
 */
package com.meltavex.mini.android.friends;

import android.app.Activity;
import android.view.View;

import com.meltavex.mini.android.news.NewsFriendItem;
import com.meltavex.mini.android.relation.RelationUtils;

class NewFriendsAdapter$10 implements View.OnClickListener {
    final NewFriendsAdapter adapter;
    final NewsFriendItem item;

    NewFriendsAdapter$10(NewFriendsAdapter adapter, NewsFriendItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // mContext must be an Activity; otherwise this cast throws.
        Activity activity = (Activity) adapter.mContext;
        // Type 581 items send their own source tag; every other type sends the shared one.
        String relatedMessage = (this.item.getType() == 581)
                ? "3G_ANDROID_MSG_ADDRESSBOOK_581" : "3G_ANDROID_NEWFRIEND";
        RelationUtils.followUser(
                activity, this.item.getUserId().longValue(), false,
                new NewFriendsAdapter$10$1(this, activity),
                relatedMessage);
    }
}
