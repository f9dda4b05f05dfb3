/*
 * Runnable queued after a vote is accepted; it disables the action button and gives it the label
 * updateView uses when voteInfo.isVote is true.
 */
package com.meltavex.mini.android.lbsgroup;

class VoteDetailFragment$5$1 implements Runnable {
    private VoteDetailFragment$5 netResponse;

    VoteDetailFragment$5$1(VoteDetailFragment$5 netResponse) {
        this.netResponse = netResponse;
    }

    @Override
    public final void run() {
        VoteDetailFragment.callSetButtonState(this.netResponse.fragment, false, 2131757125);
    }
}
