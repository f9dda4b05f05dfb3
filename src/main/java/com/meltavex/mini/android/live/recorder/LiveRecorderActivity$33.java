/*
 * On click, builds an audience model for the user linked to the player and passes it to
 * fetchAudienceDetail. The model holds the room id, the linked user's id, and Variables.user_id as
 * the player id.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.View;

import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.utils.Variables;

class LiveRecorderActivity$33 implements View.OnClickListener {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$33(LiveRecorderActivity liveRecorderActivity) {
        this.activity = liveRecorderActivity;
    }

    @Override
    public void onClick(View v) {
        LiveRoomAudienceModel userInfo = new LiveRoomAudienceModel();
        userInfo.liveRoomId = this.activity.liveRoomInfo.id;
        userInfo.userId = this.activity.playerLinkManager.linkedUserId;
        userInfo.playerId = Variables.user_id;
        this.activity.fetchAudienceDetail(userInfo);
    }
}
