/*
 * Click handler that asks LiveRoomService to close the line for the stored item. It sends the
 * current user's id, the item's user and room, and the helper's closeResponse.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.view.View;

import com.meltavex.mini.android.live.service.LiveRoomService;
import com.meltavex.mini.android.utils.Variables;

class LiveConnectHelper$4 implements View.OnClickListener {


    private LiveConnectHelper helper;
    private LiveConnectItem item;

    LiveConnectHelper$4(LiveConnectHelper helper, LiveConnectItem item) {
        this.helper = helper;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The flag is cleared before the request so that anything reading it when the reply
        // arrives sees false.
        helper.passiveCloseEnabled = false;
        // isPlayer selects the role string "player" or "client". All three ids are narrowed from
        // long to int, which drops the high bits of values outside int range.
        if (item.isPlayer) {
            LiveRoomService.closeLine(
                    (int) Variables.user_id, (int) item.userId,
                    (int) item.roomId, helper.closeResponse, "player",
                    false);
        } else {
            LiveRoomService.closeLine((int) Variables.user_id, (int) item.userId,
                    (int) item.roomId, helper.closeResponse, "client", false);
        }
    }
}
