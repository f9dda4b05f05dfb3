/*
 * Passes the model of a header tapped in the guess game joiner list to the activity's
 * showAudienceCard, which opens that user's audience card.
 */
package com.meltavex.mini.android.live.recorder;

import com.meltavex.mini.android.live.guessgame.LiveGuessGameJoinerHelper;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;

class LiveRecorderActivity$42 implements LiveGuessGameJoinerHelper.OnHeaderClickListener {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$42(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onHeaderClick(LiveRoomAudienceModel model) {
        this.activity.showAudienceCard(model);
    }
}
