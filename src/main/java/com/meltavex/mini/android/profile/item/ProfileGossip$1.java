/*
 * Opens the mini publisher for a gossip item in mode 100, with null data and -1 for both remaining
 * integers.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;

class ProfileGossip$1 implements View.OnClickListener {
    private ProfileGossip gossip;

    ProfileGossip$1(ProfileGossip profileGossip) {
        this.gossip = profileGossip;
    }

    @Override
    public void onClick(View view) {
        MiniPublisherMode miniPublisherMode = new MiniPublisherMode(100, null, -1, -1);
        ProfileGossip.openPublisher(this.gossip, miniPublisherMode, false);
    }
}
