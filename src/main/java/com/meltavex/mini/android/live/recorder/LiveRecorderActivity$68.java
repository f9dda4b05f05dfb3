/*
 * Fans group click callback that opens the activity's audience card for the selected audience
 * member; the boolean result callback does nothing.
 */
package com.meltavex.mini.android.live.recorder;

import com.meltavex.mini.android.live.fansgroup.FansGroupManager$OnClickCallback;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;

class LiveRecorderActivity$68 implements FansGroupManager$OnClickCallback {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$68(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override // com.meltavex.mini.android.live.fansgroup.FansGroupManager$OnClickCallback
    public final void onAudienceSelected(LiveRoomAudienceModel liveRoomAudienceModel) {
        // The selected model is passed to showAudienceCard unchanged.
        this.activity.showAudienceCard(liveRoomAudienceModel);
    }

    @Override // com.meltavex.mini.android.live.fansgroup.FansGroupManager$OnClickCallback
    public final void onResult(boolean z) {
    }
}
