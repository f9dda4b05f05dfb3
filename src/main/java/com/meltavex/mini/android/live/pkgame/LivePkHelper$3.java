/*
 * Reply handler for the match request made by requestPkStart; it keeps the room id for the
 * heartbeat and passes replies to LivePkHelper$3$1 on the activity's UI thread.
 */
package com.meltavex.mini.android.live.pkgame;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LivePkHelper$3 implements INetResponse {
    final LivePkHelper helper;
    final int pkId;
                      
    LivePkHelper$3(LivePkHelper helper, int pkId) {
      this.helper = helper;
      this.pkId = pkId;
    }

    @Override
    public final void onResponse(final INetRequest iNetRequest, final JsonValue jsonValue) {
        final JsonObject response = (JsonObject) jsonValue;
        // A reply with error_code 10202 is dropped with no UI change, so the bar keeps its current
        // state.
        if (response.containsKey("error_code")
                && (int) response.getNum("error_code") == 10202) return;
        helper.activityRef.get().runOnUiThread(new LivePkHelper$3$1(this, iNetRequest, response));
    }
}
