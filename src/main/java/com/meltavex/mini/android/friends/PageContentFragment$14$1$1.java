/*
 * UI-thread step after a friend is removed from the logged-in user's own following page. The
 * callback has already taken the item out of followingList. This step lowers the stored follow
 * count, rebinds the adapter, decrements the fragment's followingCount and refreshes the parent's
 * tab title.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.profile.oct.VisitorIncSyncUtil;

class FollowRelationRemoveRunnable implements Runnable {
    private FollowRelationCallback callback;

    FollowRelationRemoveRunnable(FollowRelationCallback followRelationCallback) {
        this.callback = followRelationCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        VisitorIncSyncUtil.setGuanzhuNum(VisitorIncSyncUtil.getGuanzhuNum() - 1);
        this.callback.clickListener.fragment.listAdapter.setItems(this.callback.clickListener.fragment.followingList);
        this.callback.clickListener.fragment.followingCount--;
        // Skips the tab title update when no parent fragment is set.
        if (this.callback.clickListener.fragment.focusAndFansFragment != null) {
            this.callback.clickListener.fragment.focusAndFansFragment.updateTabTitle(false);
        }
    }
}
