/*
 * Runs after the server answers with a general error: hides the load-more footer and then shows an
 * error footer carrying the network-failure message.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;

class LbsGroupActivityDetailParticipants$3$2 implements Runnable {
    private LbsGroupActivityDetailParticipants$3 inter;
    
    LbsGroupActivityDetailParticipants$3$2(LbsGroupActivityDetailParticipants$3 parti) {
        this.inter = parti;
    }
    
    public void run() {
        inter.participants.listView.setHideFooter();
        inter.participants.listView.showErrorFooter(RenrenApplication.getContext()
                .getResources().getString(R.string.network_request_failed));
    }
};
