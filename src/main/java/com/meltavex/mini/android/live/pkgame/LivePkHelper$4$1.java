/*
 * UI-thread handling of the line record reply: on success it saves the PK id and then either plays
 * the star PK intro or goes straight to status 1 and the heartbeat; on error it calls hideInvite.
 */
package com.meltavex.mini.android.live.pkgame;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;

class LivePkHelper$4$1 implements Runnable {
    final LivePkHelper$4 outer;
    private INetRequest request;
    private JsonObject response;

    LivePkHelper$4$1(LivePkHelper$4 outer, INetRequest request, JsonObject response) {
        this.outer = outer;
        this.request = request;
        this.response = response;
    }

    @Override
    public void run() {
        if (LiveMethods.noError(request, response)) {
            LivePkHelper.currentPkId = (int) response.getNum("id");
            // The intro runs only for role 1 and only from phase 0; setting phase 1 first makes
            // onPkUpdate return early while it plays, and LivePkHelper$4$1$1 completes the setup
            // afterwards.
            if(outer.helper.starPk!=null && outer.helper.pkRole==1 && outer.helper.pkPhase==0){
                outer.helper.pkPhase = 1;
                outer.helper.starPk.startPkAnimation(response, new LivePkHelper$4$1$1(this));
                return;
            }
            outer.helper.pkBar.setPkStatus(1);
            outer.helper.pollHeartbeat(outer.uid);
            return;
        }
        outer.helper.hideInvite();
    }
}
