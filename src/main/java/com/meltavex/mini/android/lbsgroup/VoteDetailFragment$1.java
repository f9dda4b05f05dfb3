/*
 * Click listener for the footer action button; a tap calls submitVote through the static
 * callSubmitVote bridge on the fragment.
 */
package com.meltavex.mini.android.lbsgroup;

import android.view.View;

class VoteDetailFragment$1 implements View.OnClickListener {
    private VoteDetailFragment fragment;

    VoteDetailFragment$1(VoteDetailFragment fragment_) {
        this.fragment = fragment_;
    }

    @Override
    public void onClick(View v) {
        VoteDetailFragment.callSubmitVote(fragment);
    }
}
