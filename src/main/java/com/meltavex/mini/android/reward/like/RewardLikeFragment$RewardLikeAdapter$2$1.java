/*
 * Callback for the follow request started by a row's action button. A failed follow is dropped and
 * the row is left unchanged. A success posts RewardLikeFragment$RewardLikeAdapter$2$1$1 with the
 * returned status to the fragment's UI thread.
 */
package com.meltavex.mini.android.reward.like;

import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.utils.json.JsonObject;

class RewardLikeFragment$RewardLikeAdapter$2$1 implements IRelationCallback {
    final RewardLikeFragment$RewardLikeAdapter$2 clickListener;

    RewardLikeFragment$RewardLikeAdapter$2$1(RewardLikeFragment$RewardLikeAdapter$2 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onRelationResult(boolean success, RelationStatus relationStatus, JsonObject jsonObject) {
        if (success) {
            this.clickListener.adapter.fragment.runOnUiThread(new RewardLikeFragment$RewardLikeAdapter$2$1$1(this, relationStatus));
        }
    }
}
