/*
 * Runs on the UI thread after a successful relation request, storing the returned status on the
 * clicked FriendItem and then refreshing the list.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.relation.RelationStatus;

final class CommonFriendsListAdapter$4$1$1 implements Runnable {
    private RelationStatus status;
    private CommonFriendsListAdapter$4$1 outer;

    CommonFriendsListAdapter$4$1$1(CommonFriendsListAdapter$4$1 outer, RelationStatus rs) {
        this.outer = outer;
        status = rs;
    }

    @Override
    public void run() {
        // The status is set before notifying so that the redraw reads the new value.
        outer.outer.item.relationStatus = status;
        outer.outer.adapter.notifyDataSetChanged();
    }
}
