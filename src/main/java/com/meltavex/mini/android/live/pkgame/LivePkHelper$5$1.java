/*
 * Applies one heartbeat reply on the UI thread. On success it updates the scores, the countdown
 * and both donor avatar lists; on error it ends the PK through hideInvite.
 */
package com.meltavex.mini.android.live.pkgame;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LivePkHelper$5$1 implements Runnable {
    private LivePkHelper$5 outer;
    private JsonValue value;
    private INetRequest request;

    LivePkHelper$5$1(LivePkHelper$5 outer, JsonValue value, INetRequest request) {
        this.outer = outer;
        this.value = value;
        this.request = request;
    }

    @Override
    public void run() {
        JsonObject response = (JsonObject) this.value;
        new StringBuilder("心跳数据 = ").append(response.toString());
        if (LiveMethods.noError(request, response)) {
            int starOne = (int) response.getNum("starOne");
            int starTwo = (int) response.getNum("starTwo");
            int count = (int) response.getNum("countDown");
            int uidOne = (int) response.getNum("uidOne");
            //先清空头像数组
            outer.helper.donorListOne = outer.helper.donorListTwo =null;
            // Side one of the reply counts as local if uidOne matches the room id kept by
            // LivePkHelper$5 or the logged-in user id. For example, with uid 500, uidOne 500,
            // starOne 30 and starTwo 12, the scores are set to 30 and 12; with uidOne 700 and the
            // same stars, they are set to 12 and 30.
            boolean isAnchorTop = outer.uid== uidOne || Variables.user_id==uidOne;
            if (isAnchorTop) {
                outer.helper.pkBar.setScores(starOne, starTwo);
                if(response.containsKey("donarUrlOne")) outer.helper.donorListOne = response.getJsonArray("donarUrlOne");
                if(response.containsKey("donarUrlTwo")) outer.helper.donorListTwo = response.getJsonArray("donarUrlTwo");
            } else{
                outer.helper.pkBar.setScores(starTwo, starOne);
                if(response.containsKey("donarUrlOne")) outer.helper.donorListTwo = response.getJsonArray("donarUrlOne");
                if(response.containsKey("donarUrlTwo")) outer.helper.donorListOne = response.getJsonArray("donarUrlTwo");
            }
            // The countdown restarts from the countDown value of each heartbeat, and the reply
            // handler does not schedule another poll.
            outer.helper.pkBar.startCountdown(count);
            if(outer.helper.starPk!=null) outer.helper.starPk.updateAvatars(outer.helper.donorListOne, outer.helper.donorListTwo);
            return;
        }
        outer.helper.hideInvite();
    }
}
