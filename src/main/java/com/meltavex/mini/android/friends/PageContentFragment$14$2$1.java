/*
 * UI-thread step after an unfollow on the logged-in user's own following page. It lowers the
 * stored follow count, rebinds the adapter to the shortened followingList, decrements
 * followingCount and refreshes the parent's tab title if there is one.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.profile.oct.VisitorIncSyncUtil;

class FollowDirectRemoveRunnable implements Runnable {
    private FollowDirectCallback callback;

    FollowDirectRemoveRunnable(FollowDirectCallback followDirectCallback) {
        this.callback = followDirectCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        VisitorIncSyncUtil.setGuanzhuNum(VisitorIncSyncUtil.getGuanzhuNum() - 1);
        this.callback.clickListener.fragment.listAdapter.setItems(this.callback.clickListener.fragment.followingList);
        this.callback.clickListener.fragment.followingCount--;
        // Without a parent fragment, only the title refresh is skipped.
        if (this.callback.clickListener.fragment.focusAndFansFragment != null) {
            this.callback.clickListener.fragment.focusAndFansFragment.updateTabTitle(false);
        }
    }
}
