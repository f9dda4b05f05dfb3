package com.meltavex.mini.android.live.recorder;

import com.meltavex.mini.android.live.fansgroup.FansGroupManager$OnClickCallback;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;

/**
 * Fans group callback. Tapping an audience member opens that member's detail. State changes are
 * ignored here.
 */
class LiveRecorderActivity$57 implements FansGroupManager$OnClickCallback {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$57(LiveRecorderActivity liveRecorderActivity) {
        this.activity = liveRecorderActivity;
    }

    @Override
    public final void onStateChanged(boolean z) {
    }

    @Override
    public final void onItemClick(LiveRoomAudienceModel liveRoomAudienceModel) {
        LiveRecorderActivity.loadAudienceDetail(this.activity, liveRoomAudienceModel);
    }
}
