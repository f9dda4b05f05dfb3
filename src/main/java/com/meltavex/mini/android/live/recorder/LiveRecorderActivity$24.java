/*
 * Click handler for gift show entry 3. It reads that entry from giftShowManager and shows the
 * sender's audience card.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.View;

import com.meltavex.mini.android.live.giftShow.LiveGiftShowData;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;

class LiveRecorderActivity$24 implements View.OnClickListener {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$24(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LiveGiftShowData giftData = this.activity.giftShowManager.getGiftShowData(3);
        // Nothing happens when entry 3 is empty. Otherwise a new LiveRoomAudienceModel gets the
        // sender's id and name before showAudienceCard is called.
        if (giftData != null) {
            LiveRoomAudienceModel liveRoomAudienceModel = new LiveRoomAudienceModel();
            liveRoomAudienceModel.userId = giftData.fromUserId;
            liveRoomAudienceModel.name = giftData.user_name;
            this.activity.showAudienceCard(liveRoomAudienceModel);
        }
    }
}
