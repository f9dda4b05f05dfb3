/*
 * UI-thread step that stores the reward count in the shared RewardUtils.defaultAmount and shows it
 * in the fragment's wallet text.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.reward.RewardUtils;

class UserGroupsFragment2015$18$1 implements Runnable {
    private UserGroupsFragment2015$18 parent;
    private String rewardCount;

    UserGroupsFragment2015$18$1(UserGroupsFragment2015$18 parent, String rewardCount) {
        this.parent = parent;
        this.rewardCount = rewardCount;
    }

    @Override
    public void run() {
        RewardUtils.defaultAmount = rewardCount;
        this.parent.fragment.walletText.setText(rewardCount + "");
    }
}
