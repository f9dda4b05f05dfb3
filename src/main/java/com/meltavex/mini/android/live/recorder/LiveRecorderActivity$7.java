/*
 * Handles the relation lookup for an audience member shown in a card. It clears the card's loading
 * state first and logs the raw response. It then maps the relation flags to one RelationStatus on
 * the model and posts $7$1 to fill in room details and open the dialog. Error responses and
 * non-object values leave the model untouched and open no dialog.
 */
package com.meltavex.mini.android.live.recorder;

import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveRecorderActivity$7 implements INetResponse {
    final LiveRecorderActivity activity;
    final LiveRoomAudienceModel model;

    LiveRecorderActivity$7(LiveRecorderActivity activity, LiveRoomAudienceModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // This runs before the type check, so the loading state is cleared even for responses that
        // are then ignored.
        LiveRecorderActivity.clearAudienceCardLoading(this.activity, false);
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            Methods.logInfo("HttpProviderWrapper", jsonObject.toJsonString());
            if (LiveMethods.noError(iNetRequest, jsonObject)) {
                // The flags are checked in priority order and the first one equal to 1 wins. For
                // example, isFriend 1 gives DOUBLE_WATCH whatever the follow flags say, and all
                // flags at zero give NO_WATCH.
                if (jsonObject.getNum("isFriend") == 1) {
                    this.model.setRelationStatus(RelationStatus.DOUBLE_WATCH);
                } else if (jsonObject.getNum("bhasRequestA") == 1) {
                    this.model.setRelationStatus(RelationStatus.APPLY_WATCHED);
                } else if (jsonObject.getNum("ahasFollowedB") == 1) {
                    this.model.setRelationStatus(RelationStatus.SINGLE_WATCH);
                } else if (jsonObject.getNum("bhasFollowedA") == 1) {
                    this.model.setRelationStatus(RelationStatus.SINGLE_WATCHED);
                } else if (jsonObject.getNum("ahasRequestB") == 1) {
                    this.model.setRelationStatus(RelationStatus.APPLY_WATCH);
                } else {
                    this.model.setRelationStatus(RelationStatus.NO_WATCH);
                }
                this.activity.runOnUiThread(new LiveRecorderActivity$7$1(this));
            }
        }
    }
}
