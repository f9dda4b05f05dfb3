/*
 * UI-thread step after an unfollow on another user's following page. It lowers the stored follow
 * count and rebinds the adapter; the row stays, so followingCount is not changed.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.profile.oct.VisitorIncSyncUtil;

class FollowDirectMoveRunnable implements Runnable {
    private FollowDirectCallback callback;

    FollowDirectMoveRunnable(FollowDirectCallback followDirectCallback) {
        this.callback = followDirectCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        VisitorIncSyncUtil.setGuanzhuNum(VisitorIncSyncUtil.getGuanzhuNum() - 1);
        this.callback.clickListener.fragment.listAdapter.setItems(this.callback.clickListener.fragment.followingList);
    }
}
