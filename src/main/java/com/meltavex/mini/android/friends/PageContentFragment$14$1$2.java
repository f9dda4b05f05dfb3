/*
 * UI-thread step after the item on another user's following page was put back with relationship 1.
 * It lowers the stored follow count and rebinds the adapter, leaving followingCount and the tab
 * title as they are because the row stays.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.profile.oct.VisitorIncSyncUtil;

class FollowRelationMoveRunnable implements Runnable {
    private FollowRelationCallback callback;

    FollowRelationMoveRunnable(FollowRelationCallback followRelationCallback) {
        this.callback = followRelationCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        VisitorIncSyncUtil.setGuanzhuNum(VisitorIncSyncUtil.getGuanzhuNum() - 1);
        this.callback.clickListener.fragment.listAdapter.setItems(this.callback.clickListener.fragment.followingList);
    }
}
