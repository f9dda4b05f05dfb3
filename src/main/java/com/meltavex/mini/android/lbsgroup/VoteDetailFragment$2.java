/*
 * Click listener for the footer delete button. A tap opens the end-vote confirmation dialog
 * through callShowConfirmDialog and does not end the vote directly.
 */
package com.meltavex.mini.android.lbsgroup;

import android.view.View;

class VoteDetailFragment$2 implements View.OnClickListener {
    private VoteDetailFragment fragment;

    VoteDetailFragment$2(VoteDetailFragment fragment_) {
        this.fragment = fragment_;
    }

    @Override
    public void onClick(View v) {
        VoteDetailFragment.callShowConfirmDialog(fragment);
    }
}
