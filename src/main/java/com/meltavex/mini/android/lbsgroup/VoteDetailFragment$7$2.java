/*
 * Runnable queued after every end-vote reply, successful or not; it hides the progress bar when
 * one exists and is showing.
 */
package com.meltavex.mini.android.lbsgroup;

class VoteDetailFragment$7$2 implements Runnable {
    private VoteDetailFragment$7 netResponse;

    VoteDetailFragment$7$2(VoteDetailFragment$7 netResponse) {
        this.netResponse = netResponse;
    }

    @Override
    public final void run() {
        if (this.netResponse.fragment.hasProgressBar() && this.netResponse.fragment.isProgressBarShowing()) {
            this.netResponse.fragment.dismissProgressBar();
        }
    }
}
