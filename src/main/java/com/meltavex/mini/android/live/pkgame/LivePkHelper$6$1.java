/*
 * UI-thread half of the match reply sent by startPk: on success it stores the new PK id before
 * calling fetchPkResult, which reads currentPkId; on error it sets the bar to status 3 without
 * calling hideInvite.
 */
package com.meltavex.mini.android.live.pkgame;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;

class LivePkHelper$6$1 implements Runnable {
    private LivePkHelper$6 outer;
    private INetRequest request;
    private JsonObject response;

    LivePkHelper$6$1(LivePkHelper$6 outer, INetRequest request, JsonObject response) {
        this.outer = outer;
        this.request = request;
        this.response = response;
    }

    @Override
    public void run() {
        if (LiveMethods.noError(request, response)) {
            LivePkHelper.currentPkId = (int) response.getNum("id");
            outer.helper.fetchPkResult(outer.pkId, outer.showBar, outer.callback);
        } else{
            outer.helper.pkBar.setPkStatus(3);
        }
    }
}
