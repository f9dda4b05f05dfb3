/*
 * Relation-change listener for tab 0: when the relation with a user changes, it passes only the
 * user id and new status to the adapter, which updates the matching entry in tab0List and
 * refreshes the list.
 */
package com.meltavex.mini.android.live.giftRanking;

import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationSynchManager$IRelationChangedListener;

class GiftRankingPersonListAdapter$1 implements RelationSynchManager$IRelationChangedListener {
    private GiftRankingPersonListAdapter adapter;

    GiftRankingPersonListAdapter$1(GiftRankingPersonListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onRelationChanged(long userId, RelationStatus oldStatus, RelationStatus newStatus) {
        this.adapter.updateRelationStatus(this.adapter.tab0List, userId, newStatus, 0);
    }
}
