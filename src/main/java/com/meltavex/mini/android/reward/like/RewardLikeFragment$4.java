/*
 * Network callback for the like-list request, held in the fragment's listResponse. It casts the
 * value to JsonObject and moves all handling, together with the request, to the UI thread in
 * RewardLikeFragment$4$1.
 */
package com.meltavex.mini.android.reward.like;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class RewardLikeFragment$4 implements INetResponse {
    final RewardLikeFragment fragment;

    RewardLikeFragment$4(RewardLikeFragment rewardLikeFragment) {
        this.fragment = rewardLikeFragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        this.fragment.runOnUiThread(new RewardLikeFragment$4$1(this, request, jsonObject));
    }
}
