/*
 * Click listener for the nearby-user warning banner's button. It stores the agreement flag, so
 * onCreateView skips the banner on later visits, then removes the banner view from the container
 * it was added to.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.view.View;
import android.view.ViewGroup;

class LbsInviteFrientsFragment$2 implements View.OnClickListener {

    private ViewGroup container;
    private View warner;
    private LbsInviteFrientsFragment fragment;

    LbsInviteFrientsFragment$2(LbsInviteFrientsFragment cf, ViewGroup container, View warner) {
        this.container = container;
        this.warner = warner;
    }

    @Override
    public void onClick(View v) {
        LbsInviteFrientsFragment.saveNearbyAgreed(true);
        container.removeView(warner);
    }
}
