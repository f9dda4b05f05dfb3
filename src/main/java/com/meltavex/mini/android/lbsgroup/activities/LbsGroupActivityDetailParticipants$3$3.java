/*
 * Runs after every response, whatever its outcome: dismisses the progress bar if one exists and
 * ends both the load-more and pull-to-refresh states of the list.
 */
package com.meltavex.mini.android.lbsgroup.activities;

class LbsGroupActivityDetailParticipants$3$3 implements Runnable {
    private LbsGroupActivityDetailParticipants$3 inter;
    
    LbsGroupActivityDetailParticipants$3$3(LbsGroupActivityDetailParticipants$3 parti) {
        this.inter = parti;
    }
    public void run() {
        if (inter.participants.hasProgressBar()) {
            inter.participants.dismissProgressBar();
        }
        inter.participants.listView.notifyLoadMoreComplete();
        inter.participants.listView.refreshComplete();
    }
};
