/*
 * Fills a given LiveRoomAudienceModel in place from a user detail reply. A reply without error
 * supplies counts, the user id, the name and image URLs under fixed keys. The model then parses
 * its level, wealth, profile, VIP and nobility data itself. A reply with an error leaves the model
 * unchanged, and nothing else is notified.
 */
package com.meltavex.mini.android.live.recorder;

import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveRecorderActivity$5 implements INetResponse {
    private LiveRoomAudienceModel model;
    private LiveRecorderActivity activity;

    LiveRecorderActivity$5(LiveRecorderActivity liveRecorderActivity, LiveRoomAudienceModel liveRoomAudienceModel) {
        this.model = liveRoomAudienceModel;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject response = (JsonObject) jsonValue;
        if (LiveMethods.noError(iNetRequest, response)) {
            // sub_count fills fans, pub_count fills consumeCount and liked_count fills levelRank;
            // each long from getNum is narrowed to int.
            this.model.fans = (int) response.getNum("sub_count");
            this.model.consumeCount = (int) response.getNum("pub_count");
            this.model.levelRank = (int) response.getNum("liked_count");
            this.model.userId = response.getNum("user_id");
            this.model.name = response.getString("user_name");
            this.model.mainUrl = response.getString("head_url");
            this.model.largeUrl = response.getString("large_url");
            this.model.parseLevelAndAdmin(response);
            this.model.parseWealth(response);
            this.model.parseProfile(response);
            this.model.parseLiveVip(response);
            this.model.parseNobility(response);
        }
    }
}
