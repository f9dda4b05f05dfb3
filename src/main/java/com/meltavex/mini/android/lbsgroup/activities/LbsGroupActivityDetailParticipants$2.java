/*
 * Runnable that shows the fragment's empty view; showEmptyView hands it to runOnUiThread after a
 * general error leaves no members.
 */
package com.meltavex.mini.android.lbsgroup.activities;

class LbsGroupActivityDetailParticipants$2 implements Runnable {
    private LbsGroupActivityDetailParticipants participants;
    
    LbsGroupActivityDetailParticipants$2(LbsGroupActivityDetailParticipants participants) {
        this.participants = participants;
    }

    public void run() {
        participants.emptyView.showAndLogSize();
    }
};
