/*
 * Result callback for the unfollow call started by FollowClickListener. It does nothing when z is
 * false. It matches FollowRelationCallback except on page type 2: there the item is not dropped
 * but put back into followerList at the same position with relationship 1. Each branch edits the
 * list before posting its UI-thread runnable, which then rebinds the adapter.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;

class FollowDirectCallback implements IRelationCallback {
    final FollowClickListener clickListener;

    FollowDirectCallback(FollowClickListener followClickListener) {
        this.clickListener = followClickListener;
    }

    @Override // com.meltavex.mini.android.relation.IRelationCallback
    public final void onRelationResult(boolean z, RelationStatus relationStatus, JsonObject jsonObject) {
        if (z) {
            if (this.clickListener.fragment.pageType == 1) {
                // On the logged-in user's own following list, the unfollowed entry is removed for
                // good.
                if (this.clickListener.fragment.userId == Variables.user_id) {
                    this.clickListener.fragment.followingList.remove(this.clickListener.item);
                    this.clickListener.fragment.runOnUiThread(new FollowDirectRemoveRunnable(this));
                    return;
                }
                // On another user's list, the item object is reinserted at its recorded position
                // with relationship 1. A 4-item list with position 1 goes to 3 items, then back to
                // 4 in the original order.
                this.clickListener.fragment.followingList.remove(this.clickListener.item);
                new FriendItem();
                FriendItem friendItem = this.clickListener.item;
                friendItem.relationship = 1;
                this.clickListener.fragment.followingList.add(this.clickListener.position, friendItem);
                this.clickListener.fragment.runOnUiThread(new FollowDirectMoveRunnable(this));
                return;
            }
            // Followers stay listed after an unfollow; only their relationship value changes.
            if (this.clickListener.fragment.pageType == 2) {
                this.clickListener.fragment.followerList.remove(this.clickListener.item);
                new FriendItem();
                FriendItem friendItem2 = this.clickListener.item;
                friendItem2.relationship = 1;
                this.clickListener.fragment.followerList.add(this.clickListener.position, friendItem2);
                this.clickListener.fragment.runOnUiThread(new FollowDirectRemoveOtherRunnable(this));
            }
        }
    }
}
