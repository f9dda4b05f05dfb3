/*
 * Scrolls the selected-friends strip to the grid's right edge so the newest selection and the add
 * icon are visible; refreshSelectedGrid posts it with a 10 ms delay.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

class LbsInviteFrientsFragment$17 implements java.lang.Runnable {
    private LbsInviteFrientsFragment fragment;

    LbsInviteFrientsFragment$17(LbsInviteFrientsFragment cf) {
        fragment = cf;
    }

    public void run() {
        fragment.selectedScroll.smoothScrollTo(fragment.selectedGrid.getRight(), 0);
    }
}
