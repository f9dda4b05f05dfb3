/*
 * UI-thread step that applies a follow result to a row's item. APPLY_WATCH only marks a request as
 * pending and leaves the stored follow count alone. Any other status raises that count and sets
 * relationship 3 for a friend or 2 otherwise. The adapter is then rebound to the list for the
 * current page type.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.profile.oct.VisitorIncSyncUtil;
import com.meltavex.mini.android.relation.RelationStatus;

class FriendStatusUpdateRunnable implements Runnable {
    private FriendStatusRunnable callback;

    FriendStatusUpdateRunnable(FriendStatusRunnable friendStatusRunnable) {
        this.callback = friendStatusRunnable;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.callback.outer.status == RelationStatus.APPLY_WATCH) {
            this.callback.outer.item.ahasRequestB = true;
        } else {
            VisitorIncSyncUtil.setGuanzhuNum(VisitorIncSyncUtil.getGuanzhuNum() + 1);
            if (this.callback.isFriend) {
                this.callback.outer.item.relationship = 3;
            } else {
                this.callback.outer.item.relationship = 2;
            }
        }
        // Page type 1 shows followingList; every other page type rebinds followerList.
        if (this.callback.outer.fragment.pageType == 1) {
            this.callback.outer.fragment.listAdapter.setItems(this.callback.outer.fragment.followingList);
        } else {
            this.callback.outer.fragment.listAdapter.setItems(this.callback.outer.fragment.followerList);
        }
    }
}
