/*
 * Callback for a relation change started from a row's button: on success it stores the returned
 * status on the entry and posts a UI-thread task to restyle that row's button; on failure nothing
 * changes.
 */
package com.meltavex.mini.android.live.giftRanking;

import android.app.Activity;

import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.utils.json.JsonObject;

class GiftRankingPersonListAdapter$5$1 implements IRelationCallback {
    final GiftRankingPersonListAdapter$5 owner;

    GiftRankingPersonListAdapter$5$1(GiftRankingPersonListAdapter$5 giftRankingPersonListAdapter_5) {
        this.owner = giftRankingPersonListAdapter_5;
    }

    @Override
    public final void onRelationResult(boolean success, RelationStatus relationStatus, JsonObject jsonObject) {
        if (success) {
            // The status is written before the task is posted, so the task reads the new value.
            this.owner.info.relationStatus = relationStatus;
            ((Activity) this.owner.adapter.context).runOnUiThread(new GiftRankingPersonListAdapter$5$1$1(this));
        }
    }
}
