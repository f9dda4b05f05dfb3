/*
 * Click handler set on the blinking live action text in inflateLiveSection, which setLiveState
 * makes clickable only in the live state; a tap logs an operation event and then starts the live
 * video page.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.statisticsLog.OpLog;

class ProfileHeaderLayout$4 implements View.OnClickListener {
    private ProfileHeaderLayout layout;

    ProfileHeaderLayout$4(ProfileHeaderLayout profileHeaderLayout) {
        this.layout = profileHeaderLayout;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Requires a loaded profile, because the video page needs its roomId and uid.
        if (this.layout.profileModel != null) {
            OpLog.forKey("Hp").setAction("Ae").submit();
            LiveVideoActivity.startLiveRoomWithDefaults(this.layout.mContext, this.layout.profileModel.roomId, this.layout.profileModel.uid);
        }
    }
}
