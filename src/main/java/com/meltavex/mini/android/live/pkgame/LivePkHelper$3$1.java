/*
 * UI-thread half of the requestPkStart reply: on success it stores the returned id in the shared
 * currentPkId, sets the bar to status 1 and polls the heartbeat for the same room; on error it
 * ends the PK through hideInvite.
 */
package com.meltavex.mini.android.live.pkgame;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;

class LivePkHelper$3$1 implements Runnable {
    private LivePkHelper$3 outer;
    private INetRequest request;
    private JsonObject response;

    LivePkHelper$3$1(LivePkHelper$3 outer, INetRequest request, JsonObject response) {
        this.outer = outer;
        this.request = request;
        this.response = response;
    }

    @Override
    public void run() {
        if (LiveMethods.noError(request, response)) {
            LivePkHelper.currentPkId = (int) response.getNum("id");
            outer.helper.pkBar.setPkStatus(1);
            // Runs after currentPkId is set because pollHeartbeat reads that field instead of
            // taking the id.
            outer.helper.pollHeartbeat(outer.pkId);
        } else {
            outer.helper.hideInvite();
        }
    }
}
