/*
 * Handles the reply to a relation lookup for an audience member whose card is being opened. It
 * calls clearAudienceCardLoading for every reply and logs the JSON. On success it maps five
 * friend, follow and request flags onto one RelationStatus on the model. It then posts
 * LiveRecorderActivity$6$1, which fills in the room fields and shows the dialog.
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

class LiveRecorderActivity$6 implements INetResponse {
    final LiveRecorderActivity activity;
    final LiveRoomAudienceModel model;

    LiveRecorderActivity$6(LiveRecorderActivity activity, LiveRoomAudienceModel liveRoomAudienceModel) {
        this.activity = activity;
        this.model = liveRoomAudienceModel;
    }

    @Override
    public void response(INetRequest iNetRequest, JsonValue jsonValue) {
        // Called before the type check, so it runs for non-object and error replies too; those
        // replies open no dialog.
        LiveRecorderActivity.clearAudienceCardLoading(this.activity, false);
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            Methods.logInfo("HttpProviderWrapper", jsonObject.toJsonString());
            if (LiveMethods.noError(iNetRequest, jsonObject)) {
                // Map the relation flags onto a single status, first match wins
                if (jsonObject.getNum("isFriend") == 1) {
                    // Example: isFriend 0, bhasRequestA 0, ahasFollowedB 1 and bhasFollowedA 1
                    // give SINGLE_WATCH, because ahasFollowedB is tested before bhasFollowedA;
                    // both follow flags are therefore not mapped to DOUBLE_WATCH unless isFriend
                    // is 1.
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
                // The status is set before posting, so the runnable and the dialog see the final
                // value.
                this.activity.runOnUiThread(new LiveRecorderActivity$6$1(this));
            }
        }
    }
}
