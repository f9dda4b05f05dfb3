/*
 * UI-thread step for the follower page after an unfollow. It lowers the stored follow count and
 * rebinds the adapter to followerList, where the item was kept with relationship 1.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.profile.oct.VisitorIncSyncUtil;

class FollowDirectRemoveOtherRunnable implements Runnable {
    private FollowDirectCallback callback;

    FollowDirectRemoveOtherRunnable(FollowDirectCallback followDirectCallback) {
        this.callback = followDirectCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        VisitorIncSyncUtil.setGuanzhuNum(VisitorIncSyncUtil.getGuanzhuNum() - 1);
        this.callback.clickListener.fragment.listAdapter.setItems(this.callback.clickListener.fragment.followerList);
    }
}
