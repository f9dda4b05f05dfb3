/*
 * Click listener for the relation button of a NO_WATCH row. It sends a relation request for the
 * row's uid through RelationUtils, passing a callback that applies the returned status when the
 * request succeeds.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

import com.meltavex.mini.android.relation.RelationUtils;

final class CommonFriendsListAdapter$4 implements View.OnClickListener {
    final CommonFriendsListAdapter adapter;
    final FriendItem item;

    CommonFriendsListAdapter$4(CommonFriendsListAdapter adapter, FriendItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        RelationUtils.requestRelation(adapter.mActivity,
                item.uid,
                false,
                new CommonFriendsListAdapter$4$1(this));
    }
}
