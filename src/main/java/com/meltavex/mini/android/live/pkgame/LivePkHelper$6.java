/*
 * Reply handler for the match request that startPk sends when no PK id is known yet; it carries
 * the room id, the showBar flag and the callback through to fetchPkResult.
 */
package com.meltavex.mini.android.live.pkgame;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LivePkHelper$6 implements INetResponse {
    final LivePkHelper helper;
    final int pkId;
    final boolean showBar;
    final UnPunishI callback;
                      
    LivePkHelper$6(LivePkHelper helper, int pkId, boolean showBar, UnPunishI callback) {
      this.helper = helper;
      this.pkId = pkId;
      this.showBar = showBar;
      this.callback = callback;
    }

    @Override
    public final void onResponse(final INetRequest iNetRequest, final JsonValue jsonValue) {
        final JsonObject response = (JsonObject) jsonValue;
        // An error_code of 10202 ends handling here, so fetchPkResult is not called and the
        // callback is not invoked.
        if (response.containsKey("error_code") && (int) response.getNum("error_code") ==  10202) return;
        helper.activityRef.get().runOnUiThread(new LivePkHelper$6$1(this, iNetRequest, response));
    }
}
