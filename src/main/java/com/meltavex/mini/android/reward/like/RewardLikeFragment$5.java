/*
 * Handles the detail request that checkRelation or checkRelationFor starts for one item. Values
 * that are not objects are ignored, the JSON is logged, and an error response changes nothing. On
 * success isFriend is true only when the isFriend number is exactly 1, and the update is posted to
 * the UI thread through RewardLikeFragment$5$1.
 */
package com.meltavex.mini.android.reward.like;

import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class RewardLikeFragment$5 implements INetResponse {
    final RewardLikeFragment fragment;
    /**
     * Status returned by the follow call that led here; in RewardLikeFragment$5$1$1 it decides
     * whether the item is only marked as requested.
     */
    final RelationStatus relationStatus;
    final RewardLikeItem item;

    RewardLikeFragment$5(RewardLikeFragment rewardLikeFragment, RelationStatus relationStatus, RewardLikeItem rewardLikeItem) {
        this.fragment = rewardLikeFragment;
        this.relationStatus = relationStatus;
        this.item = rewardLikeItem;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            Methods.logInfo("HttpProviderWrapper", jsonObject.toJsonString());
            if (Methods.noError(request, jsonObject)) {
                boolean isFriend = jsonObject.getNum("isFriend") == 1L;
                this.fragment.runOnUiThread(new RewardLikeFragment$5$1(this, isFriend));
            }
        }
    }
}
