/*
 * Turns a relationship-query reply into a RelationStatus on the given audience model. It then
 * hands UI work to a BaseLiveRoomFragment$7$1 posted to the fragment's UI thread. Room state is
 * reset before the reply is examined, so the reset happens even when the reply is not a JsonObject
 * or reports an error.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BaseLiveRoomFragment$7 implements INetResponse {
    final BaseLiveRoomFragment fragment;
    final LiveRoomAudienceModel model;

    BaseLiveRoomFragment$7(BaseLiveRoomFragment fragment, LiveRoomAudienceModel liveRoomAudienceModel) {
        this.fragment = fragment;
        this.model = liveRoomAudienceModel;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        BaseLiveRoomFragment.resetRoomState(this.fragment, false);
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            Methods.logInfo("HttpProviderWrapper", jsonObject.toJsonString());
            if (LiveMethods.noError(iNetRequest, jsonObject)) {
                // Flags are tested in a fixed order and the first one equal to 1 wins. For
                // example, isFriend 0, bhasRequestA 1 and ahasFollowedB 1 give APPLY_WATCHED. When
                // no flag is 1 the status is NO_WATCH.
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
                // Only reached after a status was set, so the posted task sees the updated model.
                this.fragment.runOnUiThread(new BaseLiveRoomFragment$7$1(this));
            }
        }
    }
}
