/*
 * Result callback for the removeFriend call started by FollowClickListener. When the call fails (z
 * false), nothing changes. On success it edits the fragment's list for the current pageType on the
 * callback thread, then posts a runnable that rebinds the adapter on the UI thread. The list must
 * therefore be edited before the runnable is posted.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;

class FollowRelationCallback implements IRelationCallback {
    final FollowClickListener clickListener;

    FollowRelationCallback(FollowClickListener followClickListener) {
        this.clickListener = followClickListener;
    }

    @Override // com.meltavex.mini.android.relation.IRelationCallback
    public final void onRelationResult(boolean z, RelationStatus relationStatus, JsonObject jsonObject) {
        if (z) {
            // Page type 1 shows a following list.
            if (this.clickListener.fragment.pageType == 1) {
                // On the logged-in user's own list, the unfollowed person disappears outright.
                if (this.clickListener.fragment.userId == Variables.user_id) {
                    this.clickListener.fragment.followingList.remove(this.clickListener.item);
                    this.clickListener.fragment.runOnUiThread(new FollowRelationRemoveRunnable(this));
                    return;
                }
                // On someone else's list, the same object is removed and put back at its recorded
                // position with relationship 1, so the row keeps its place and only its state
                // changes. For example, position 2 in a 5-item list: the removal leaves 4 items,
                // and add(2, item) restores 5 in the same order.
                this.clickListener.fragment.followingList.remove(this.clickListener.item);
                new FriendItem();
                FriendItem friendItem = this.clickListener.item;
                friendItem.relationship = 1;
                this.clickListener.fragment.followingList.add(this.clickListener.position, friendItem);
                this.clickListener.fragment.runOnUiThread(new FollowRelationMoveRunnable(this));
                return;
            }
            // Page type 2 is the follower list, where the item is dropped.
            if (this.clickListener.fragment.pageType == 2) {
                this.clickListener.fragment.followerList.remove(this.clickListener.item);
                this.clickListener.fragment.runOnUiThread(new FollowRelationRemoveOtherRunnable(this));
            }
        }
    }
}
