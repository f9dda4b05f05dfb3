/*
 * Avatar click listener that opens the creator's profile with the creator id, name and head URL
 * from the fragment's currently loaded voteInfo.
 */
package com.meltavex.mini.android.lbsgroup;

import android.view.View;

import com.meltavex.mini.android.profile.UserFragment2;

class VoteDetailFragment$4 implements View.OnClickListener {
    private VoteDetailFragment fragment;

    VoteDetailFragment$4(VoteDetailFragment fragment_) {
        this.fragment = fragment_;
    }

    @Override
    public void onClick(View v) {
        UserFragment2.startProfileWithHeadUrl(fragment.activity, fragment.voteInfo.creatorId, fragment.voteInfo.creatorName, fragment.voteInfo.headUrl);
    }
}
