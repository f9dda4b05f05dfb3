/*
 * Runnable queued when a vote submission fails or is rejected; it only hides a showing progress
 * bar and leaves the selection and button as they were.
 */
package com.meltavex.mini.android.lbsgroup;

class VoteDetailFragment$5$2 implements Runnable {
    private VoteDetailFragment$5 netResponse;

    VoteDetailFragment$5$2(VoteDetailFragment$5 netResponse) {
        this.netResponse = netResponse;
    }

    @Override
    public final void run() {
        if (this.netResponse.fragment.hasProgressBar() && this.netResponse.fragment.isProgressBarShowing()) {
            this.netResponse.fragment.dismissProgressBar();
        }
    }
}
