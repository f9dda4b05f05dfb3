/*
 * Heartbeat reply handler created by pollHeartbeat; it keeps the local room id used for side
 * orientation and hands every reply, errors included, to LivePkHelper$5$1 on the UI thread.
 */
package com.meltavex.mini.android.live.pkgame;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class LivePkHelper$5 implements INetResponse {
    final LivePkHelper helper;
    final long uid;
                      
    LivePkHelper$5(LivePkHelper helper, long uid) {
      this.helper = helper;
      this.uid = uid;
    }

    @Override
    public final void onResponse(final INetRequest iNetRequest, final JsonValue jsonValue) {
        helper.activityRef.get().runOnUiThread(new LivePkHelper$5$1(this, jsonValue, iNetRequest));
    }
}
