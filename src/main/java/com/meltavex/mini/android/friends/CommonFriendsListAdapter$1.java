/*
 * Keeps the adapter's rows in step with relation changes reported by RelationSynchManager. The
 * adapter's constructor registers this listener, and each callback edits the matching FriendItem
 * in place and then posts a refresh.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationSynchManager$IRelationChangedListener;

final class CommonFriendsListAdapter$1 implements RelationSynchManager$IRelationChangedListener {
    final CommonFriendsListAdapter adapter;

    CommonFriendsListAdapter$1(CommonFriendsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onRelationChanged(long uid, RelationStatus oldStatus, RelationStatus newStatus) {
        // A null or empty list means no row can match, so nothing is updated.
        if (adapter.friendItems == null || adapter.friendItems.size() <= 0) {
            return;
        }

        for (FriendItem friend : adapter.friendItems) {
            // A row matches only when both uid and the old status agree. For example, uid 42
            // stored as NO_WATCH matches a NO_WATCH to APPLY_WATCH change but not a SINGLE_WATCH
            // to NO_WATCH change.
            if ((friend != null && friend.uid == uid) && friend.relationStatus == oldStatus) {
                if (friend.relationStatus != newStatus) {
                    friend.relationStatus = newStatus;
                    // The field is written on the calling thread, but notifyDataSetChanged is
                    // posted to the UI thread.
                    adapter.mActivity.runOnUiThread(new CommonFriendsListAdapter$1$1(this));
                }
                // Stops at the first match, so a later entry with the same uid keeps its old
                // status.
                break;
            }
        }
    }
}
