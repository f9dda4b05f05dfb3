/*
 * Click handler attached to each member avatar in the grid. It passes the tapped member's userId
 * and the manager's currentPlayerId to the manager's listener as an online audience entry.
 */
package com.meltavex.mini.android.live.fansgroup;

import android.view.View;

import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;

class FansGroupManager$GroupMemberGridAdapter$1 implements View.OnClickListener {
    private FansGroupManager$GroupMemberGridAdapter adapter;
    private FansGroupManager$FansInfo info;

    FansGroupManager$GroupMemberGridAdapter$1(
            FansGroupManager$GroupMemberGridAdapter adapter,
            FansGroupManager$FansInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // The listener is read when the click happens, so a listener set after binding still gets
        // the click; with none, the click does nothing.
        if (adapter.manager.listener != null) {
            LiveRoomAudienceModel liveRoomAudienceModel = new LiveRoomAudienceModel();
            liveRoomAudienceModel.userId = info.userId;
            liveRoomAudienceModel.playerId = adapter.manager.currentPlayerId;
            liveRoomAudienceModel.isOnline = true;
            adapter.manager.listener.onAudienceSelected(liveRoomAudienceModel);
        }
    }
}
