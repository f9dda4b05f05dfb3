/*
 * Opens the audience card for a tapped row by passing the model at the clicked position in the
 * activity's audienceList to showAudienceCard.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.View;

import com.meltavex.mini.android.friends.at.view.AdapterView;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;

class LiveRecorderActivity$53 implements AdapterView.OnItemClickListener {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$53(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // position indexes audienceList directly. It matches the rows because
        // LiveRecorderActivity$4$1 fills audienceList and the adapter's list with the same users.
        LiveRoomAudienceModel userInfo = this.activity.audienceList.get(position);
        this.activity.showAudienceCard(userInfo);
    }
}
