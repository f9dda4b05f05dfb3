/*
 * Posted when the keyboard shows; sets the selected-friends bar to GONE so it takes no space.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.view.View;

class LbsInviteFrientsFragment$5$2 implements java.lang.Runnable {
    private LbsInviteFrientsFragment$5 outer;

    LbsInviteFrientsFragment$5$2(LbsInviteFrientsFragment$5 cf) {
        outer = cf;
    }

    public void run() {
        outer.fragment.selectedContainer.setVisibility(View.GONE);
    }
}
