/*
 * UI-thread step for the follower page. It lowers the stored follow count and rebinds the adapter
 * to followerList, from which the callback has just removed the item.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.profile.oct.VisitorIncSyncUtil;

class FollowRelationRemoveOtherRunnable implements Runnable {
    private FollowRelationCallback callback;

    FollowRelationRemoveOtherRunnable(FollowRelationCallback followRelationCallback) {
        this.callback = followRelationCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        VisitorIncSyncUtil.setGuanzhuNum(VisitorIncSyncUtil.getGuanzhuNum() - 1);
        this.callback.clickListener.fragment.listAdapter.setItems(this.callback.clickListener.fragment.followerList);
    }
}
