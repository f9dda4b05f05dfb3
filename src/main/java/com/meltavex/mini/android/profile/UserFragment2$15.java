/*
 * Opens the friends list for the profile after logging navigation with extra1 "5".
 */
package com.meltavex.mini.android.profile;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.friends.ExpandableFriendsListFragment;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.utils.Methods;

class UserFragment2$15 implements View.OnClickListener {
    private UserFragment2 fragment;

    UserFragment2$15(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        StatisticsLog.PPNAVIGATE.log().setExtra1("6").commit();
        // A relationType of 3 blocks the list and shows a toast saying it can be viewed only after
        // adding as a friend.
        if (this.fragment.profileModel.relationType == 3) {
            Methods.showToast("加为好友后才能查看哦", false);
            return;
        }
        // userId, userName and shareCount go into the bundle that startFragment hands to
        // ExpandableFriendsListFragment.
        Bundle bundle = new Bundle();
        bundle.putLong("userId", this.fragment.profileModel.uid);
        bundle.putString("userName", this.fragment.profileModel.user_name);
        bundle.putInt("shareCount", this.fragment.profileModel.shareCount);
        this.fragment.getBaseActivity().startFragment(ExpandableFriendsListFragment.class, bundle, null);
    }
}
