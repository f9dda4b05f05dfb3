/*
 * Click listener that opens the expandable friends list for the loaded user and logs event "5".
 */
package com.meltavex.mini.android.profile;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.ExpandableFriendsListFragment;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.utils.Methods;

class UserFragment$14 implements View.OnClickListener {
    private UserFragment fragment;

    UserFragment$14(UserFragment userFragment) {
        this.fragment = userFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        StatisticsManager.logEvent("5");
        // This gate uses isFirstLoad. Event "5" is logged in either case.
        if (!this.fragment.isFirstLoad) {
            Methods.showToast(UserFragment.getString(R.string.profile_loading), false);
            return;
        }
        Bundle bundle = new Bundle();
        // These keys are "userId" and "userName", unlike the "uid" and "name" keys used for the
        // other profile pages.
        bundle.putLong("userId", this.fragment.profileModel.uid);
        bundle.putString("userName", this.fragment.profileModel.user_name);
        // The shared friend count is narrowed to int by the cast before it is stored under
        // "shareCount".
        bundle.putInt("shareCount", (int) this.fragment.profileModel.shareFriendCount);
        this.fragment.activity.pushFragment(ExpandableFriendsListFragment.class, bundle, null);
    }
}
