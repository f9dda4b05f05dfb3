/*
 * Posted when the keyboard hides; makes the selected-friends bar visible again.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.view.View;

class LbsInviteFrientsFragment$5$1 implements java.lang.Runnable {
    private LbsInviteFrientsFragment$5 outer;

    LbsInviteFrientsFragment$5$1(LbsInviteFrientsFragment$5 cf) {
        outer = cf;
    }

    public void run() {

        outer.fragment.selectedContainer.setVisibility(View.VISIBLE);
    }
}
