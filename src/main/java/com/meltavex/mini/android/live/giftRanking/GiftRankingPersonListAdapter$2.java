/*
 * Relation-change listener for tab 1: each change reported for a user is forwarded to the adapter
 * with the new status, so the matching entry in tab1List is updated and the list refreshed.
 */
package com.meltavex.mini.android.live.giftRanking;

import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationSynchManager$IRelationChangedListener;

class GiftRankingPersonListAdapter$2 implements RelationSynchManager$IRelationChangedListener {
    private GiftRankingPersonListAdapter adapter;

    GiftRankingPersonListAdapter$2(GiftRankingPersonListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onRelationChanged(long userId, RelationStatus oldStatus, RelationStatus newStatus) {
        this.adapter.updateRelationStatus(this.adapter.tab1List, userId, newStatus, 1);
    }
}
