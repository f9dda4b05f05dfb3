/*
 * Opens the profile screen when the header avatar is clicked. It passes the fragment's activity,
 * the fragment's userId and the current Variables.user_name.
 */
package com.meltavex.mini.android.reward.like;

import android.view.View;

import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.utils.Variables;

class RewardLikeFragment$1 implements View.OnClickListener {
    private RewardLikeFragment fragment;

    RewardLikeFragment$1(RewardLikeFragment rewardLikeFragment) {
        this.fragment = rewardLikeFragment;
    }

    @Override
    public void onClick(View view) {
        UserFragment2.startProfileWithName(this.fragment.activity, this.fragment.userId, Variables.user_name);
    }
}
