/*
 * Posted by showEmptyError to show the same empty-state image on the error view, with empty text
 * and no click action.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import com.meltavex.mini.android.R;

class LbsInviteFrientsFragment$15 implements java.lang.Runnable {
    private LbsInviteFrientsFragment fragment;

    LbsInviteFrientsFragment$15(LbsInviteFrientsFragment cf) {
        fragment = cf;
    }

    public void run() {
        fragment.errorView.showImageMessageNoClick(R.drawable.common_ico_letter_06, "");
    }
}
