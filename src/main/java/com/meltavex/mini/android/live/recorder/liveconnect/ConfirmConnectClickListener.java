/*
 * Positive-button handler of the close confirmation built by onCloseClick: it clears
 * passiveCloseEnabled so CloseResponseCallback acts on the reply, then asks the server to close
 * the line for the item's room and user.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.view.View;

import com.meltavex.mini.android.live.service.LiveRoomService;
import com.meltavex.mini.android.utils.Variables;

class ConfirmConnectClickListener implements View.OnClickListener {
    private LiveConnectHelper helper;
    private LiveConnectItem item;

    ConfirmConnectClickListener(LiveConnectHelper helper, LiveConnectItem item) {
        this.helper = helper;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.helper.passiveCloseEnabled = false;
        // The item's isPlayer flag picks the role string, "player" or "client", sent with the
        // request.
        if (this.item.isPlayer) {
            LiveRoomService.closeLine((int) Variables.user_id, (int) this.item.roomId, (int) this.item.userId, this.helper.closeResponse, "player", false);
        } else {
            LiveRoomService.closeLine((int) Variables.user_id, (int) this.item.roomId, (int) this.item.userId, this.helper.closeResponse, "client", false);
        }
    }
}
