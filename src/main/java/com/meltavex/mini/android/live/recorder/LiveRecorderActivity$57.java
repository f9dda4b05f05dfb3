/*
 * Fans-group callback for the recorder screen: choosing an audience member opens that member's
 * card on the activity, and the boolean result callback does nothing.
 */
package com.meltavex.mini.android.live.recorder;

import com.meltavex.mini.android.live.fansgroup.FansGroupManager$OnClickCallback;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;

class LiveRecorderActivity$57 implements FansGroupManager$OnClickCallback {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$57(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean z) {
    }

    @Override
    public final void onAudienceSelected(LiveRoomAudienceModel liveRoomAudienceModel) {
        this.activity.showAudienceCard(liveRoomAudienceModel);
    }
}
