/*
 * Positive-button listener for the end-vote confirmation dialog; confirming calls deleteVote
 * through the callDeleteVote bridge.
 */
package com.meltavex.mini.android.lbsgroup;

import android.view.View;

class VoteDetailFragment$6 implements View.OnClickListener {
    private VoteDetailFragment fragment;

    VoteDetailFragment$6(VoteDetailFragment fragment_) {
        this.fragment = fragment_;
    }

    @Override
    public void onClick(View v) {
        VoteDetailFragment.callDeleteVote(fragment);
    }
}
