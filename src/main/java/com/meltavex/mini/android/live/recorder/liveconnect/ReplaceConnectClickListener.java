/*
 * Positive-button handler of the replace-connection confirmation from requestConnect. It closes
 * the line held now, currentConnect as client when it has a room or else pendingConnect as player.
 * The close goes out with a SwitchConnectResponse that carries the new item, so the switch can
 * continue once the close succeeds.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.view.View;

import com.meltavex.mini.android.live.service.LiveRoomService;
import com.meltavex.mini.android.utils.Variables;

class ReplaceConnectClickListener implements View.OnClickListener {
    private LiveConnectHelper helper;
    private LiveConnectItem item;

    ReplaceConnectClickListener(LiveConnectHelper helper, LiveConnectItem item) {
        this.helper = helper;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        SwitchConnectResponse switchConnectResponse = new SwitchConnectResponse(this.helper, this.item);
        if (this.helper.currentConnect == null || this.helper.currentConnect.roomId == 0) {
            if (this.helper.pendingConnect != null) {
                LiveRoomService.closeLine((int) Variables.user_id, (int) this.helper.pendingConnect.roomId, (int) this.helper.pendingConnect.userId, switchConnectResponse, "player", false);
            }
        } else {
            LiveRoomService.closeLine((int) Variables.user_id, (int) this.helper.currentConnect.roomId, (int) this.helper.currentConnect.userId, switchConnectResponse, "client", false);
        }
        // With the flag cleared, the closing events that follow in onEvent send no close request
        // of their own.
        this.helper.passiveCloseEnabled = false;
    }
}
