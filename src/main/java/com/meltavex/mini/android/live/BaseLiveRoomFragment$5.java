/*
 * Handles a reply about one audience entry. A successful reply sets the entry's ranking, and for
 * the current user's entry the fragment may start live handling and always refreshes its live
 * status.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BaseLiveRoomFragment$5 implements INetResponse {
    private LiveRoomAudienceModel audienceModel;
    private BaseLiveRoomFragment liveRoomFragment;

    BaseLiveRoomFragment$5(BaseLiveRoomFragment fragment, LiveRoomAudienceModel heartbeat) {
        liveRoomFragment = fragment;
        audienceModel = heartbeat;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject json = (JsonObject) jsonValue;
        if (LiveMethods.noError(iNetRequest, json)) {
            // For example, a result of 1 gives ranking 1 and a result of 2 gives ranking 0; an
            // error leaves the previous ranking in place, and that value still decides whether
            // onLiveStarted runs below.
            audienceModel.ranking = json.getNum("result") == 1 ? 1 : 0;
        }
        // Only the current user's own entry triggers this. The input hint is refreshed even
        // after an error.
        if (audienceModel.userId == Variables.user_id) {
            if (audienceModel.ranking != 0) {
                liveRoomFragment.onLiveStarted();
            }
            liveRoomFragment.refreshLiveStatusNow();
        }
    }
}
