/*
 * Click listener for a relation button in the SINGLE_WATCHED state. It accepts the user's pending
 * watch request for this item's news id and hands the result to $11$1.
 */
package com.meltavex.mini.android.friends;

import android.app.Activity;
import android.view.View;

import com.meltavex.mini.android.news.NewsFriendItem;
import com.meltavex.mini.android.relation.RelationUtils;

class NewFriendsAdapter$11 implements View.OnClickListener {
    final NewFriendsAdapter adapter;
    final NewsFriendItem item;

    NewFriendsAdapter$11(NewFriendsAdapter adapter, NewsFriendItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Activity activity = (Activity) adapter.mContext;
        String[] strArr = new String[1];
        strArr[0] = "3G_ANDROID_NEWFRIEND";

        // getUserId() is unboxed, so an item without a user id throws here.
        RelationUtils.acceptWatchRequest(item.getNewsId(), activity, item.getUserId().longValue(), true, new NewFriendsAdapter$11$1(this, activity), strArr);
    }
}
