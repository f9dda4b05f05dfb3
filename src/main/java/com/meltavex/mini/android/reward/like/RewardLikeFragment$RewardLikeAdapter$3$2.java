/*
 * Callback for the cancelFollow call made from the unfollow dialog. On success it sets the item's
 * relationship to 1 before posting the count change and redraw to the UI thread. On failure the
 * item is left untouched.
 */
package com.meltavex.mini.android.reward.like;

import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.utils.json.JsonObject;

class RewardLikeFragment$RewardLikeAdapter$3$2 implements IRelationCallback {
    final RewardLikeFragment$RewardLikeAdapter$3 clickListener;

    RewardLikeFragment$RewardLikeAdapter$3$2(RewardLikeFragment$RewardLikeAdapter$3 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onRelationResult(boolean z, RelationStatus relationStatus, JsonObject jsonObject) {
        if (z) {
            this.clickListener.item.relationship = 1;
            this.clickListener.adapter.fragment.runOnUiThread(new RewardLikeFragment$RewardLikeAdapter$3$2$1(this));
        }
    }
}
