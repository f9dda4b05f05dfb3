/*
 * Relation-change listener for tab 2: it hands the changed user's id and new status to the
 * adapter, which updates the matching entry in tab2List and redraws the list on the UI thread.
 */
package com.meltavex.mini.android.live.giftRanking;

import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationSynchManager$IRelationChangedListener;

class GiftRankingPersonListAdapter$3 implements RelationSynchManager$IRelationChangedListener {
    private GiftRankingPersonListAdapter adapter;

    GiftRankingPersonListAdapter$3(GiftRankingPersonListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onRelationChanged(long userId, RelationStatus oldStatus, RelationStatus newStatus) {
        this.adapter.updateRelationStatus(this.adapter.tab2List, userId, newStatus, 2);
    }
}
