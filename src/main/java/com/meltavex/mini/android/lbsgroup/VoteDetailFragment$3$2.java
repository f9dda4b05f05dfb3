/*
 * Runnable posted after every detail response, whatever the outcome. It ends the list's
 * pull-to-refresh state and hides the progress bar, but only when one exists and is showing.
 */
package com.meltavex.mini.android.lbsgroup;

class VoteDetailFragment$3$2 implements Runnable {
    private VoteDetailFragment$3 netResponse;

    VoteDetailFragment$3$2(VoteDetailFragment$3 netResponse) {
        this.netResponse = netResponse;
    }

    @Override
    public final void run() {
        this.netResponse.fragment.listView.refreshComplete();
        if (this.netResponse.fragment.hasProgressBar() && this.netResponse.fragment.isProgressBarShowing()) {
            this.netResponse.fragment.dismissProgressBar();
        }
    }
}
