/*
 * Reply handler for the getLineRecord request sent by onPkUpdate; it keeps the local room id and
 * passes replies to LivePkHelper$4$1 on the UI thread.
 */
package com.meltavex.mini.android.live.pkgame;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LivePkHelper$4 implements INetResponse {
    final LivePkHelper helper;
    final long uid;
                      
    LivePkHelper$4(LivePkHelper helper, long uid) {
      this.helper = helper;
      this.uid = uid;
    }

    @Override
    public final void onResponse(final INetRequest iNetRequest, final JsonValue jsonValue) {
        final JsonObject response = (JsonObject) jsonValue;
        // Such replies are ignored, which leaves pkPhase and the bar unchanged.
        if (response.containsKey("error_code")
                && (int) response.getNum("error_code") == 10202) return;
        helper.activityRef.get().runOnUiThread(new LivePkHelper$4$1(this, iNetRequest, response));
    }
}
