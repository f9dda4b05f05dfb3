/*
 * Posted by setEmpty to show the empty-state image on the error view, with an empty message and no
 * click action.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import com.meltavex.mini.android.R;

class LbsInviteFrientsFragment$14 implements java.lang.Runnable {
    private LbsInviteFrientsFragment fragment;

    LbsInviteFrientsFragment$14(LbsInviteFrientsFragment cf) {
        fragment = cf;
    }

    public void run() {
        fragment.errorView.showImageMessageNoClick(R.drawable.common_ico_letter_06, "");
    }
}
