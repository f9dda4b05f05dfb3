/*
 * Declares fields for a LiveRoomInfo, a LiveRoomAudienceModel and a tag string; neither
 * constructor nor update method assigns them, and each constructor only evaluates the class's
 * simple name without keeping it.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;

public class LiveVideoDataHelper {
    private LiveRoomAudienceModel audienceModel;
    private String TAG;
    private LiveRoomInfo roomInfo;

    public LiveVideoDataHelper() {
        LiveVideoDataHelper.class.getSimpleName();
    }

    private LiveVideoDataHelper(LiveRoomInfo liveRoomInfo, LiveRoomAudienceModel liveRoomAudienceModel) {
        LiveVideoDataHelper.class.getSimpleName();
    }

    private void updateRoomInfo(LiveRoomInfo liveRoomInfo) {
    }

    private void updateAudienceModel(LiveRoomAudienceModel liveRoomAudienceModel) {
    }
}
