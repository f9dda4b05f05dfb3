/*
 * Click handler for the live icon in the ranking header, opening the live video for the owner's
 * stored liveId and profileUserId.
 */
package com.meltavex.mini.android.profile.guard;

import android.view.View;

import com.meltavex.mini.android.live.LiveVideoActivity;

class GuardianListUtil$11 implements View.OnClickListener {
    private GuardianListUtil owner;

    GuardianListUtil$11(GuardianListUtil guardianlistutil) {
        this.owner = guardianlistutil;
    }

    @Override
    public void onClick(View v) {
        LiveVideoActivity.startLiveVideo(this.owner.mContext, this.owner.liveId, this.owner.profileUserId);
    }
}
