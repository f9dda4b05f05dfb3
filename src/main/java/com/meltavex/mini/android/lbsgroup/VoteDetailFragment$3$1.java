/*
 * Runnable that the detail response posts to the UI thread after a successful load, so that
 * callUpdateView refreshes the header and list.
 */
package com.meltavex.mini.android.lbsgroup;

class VoteDetailFragment$3$1 implements Runnable {
    private VoteDetailFragment$3 netResponse;

    VoteDetailFragment$3$1(VoteDetailFragment$3 netResponse) {
        this.netResponse = netResponse;
    }

    @Override
    public final void run() {
        VoteDetailFragment.callUpdateView(this.netResponse.fragment);
    }
}
