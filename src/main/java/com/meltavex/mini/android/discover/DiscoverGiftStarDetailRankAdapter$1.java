/*
 * Relation-change listener that the adapter registers with the sync manager. On each change it
 * scans the adapter's shared items list for the reported user and rewrites that item's status. It
 * then posts a redraw to the UI thread.
 */
package com.meltavex.mini.android.discover;

import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationSynchManager$IRelationChangedListener;

class DiscoverGiftStarDetailRankAdapter$1
implements RelationSynchManager$IRelationChangedListener {
    final DiscoverGiftStarDetailRankAdapter adapter;

    DiscoverGiftStarDetailRankAdapter$1(DiscoverGiftStarDetailRankAdapter giftStarDetailRankAdapter) {
        this.adapter = giftStarDetailRankAdapter;
    }

    @Override
    public final void onRelationChanged(long userId, RelationStatus statusOld, RelationStatus statusNew) {
        // An empty or null list means there is nothing to update, so the event is dropped.
        if (this.adapter.items == null || this.adapter.items.size() <= 0) {
            return;
        }
        for (DiscoverGiftStarDetailInfo info : this.adapter.items) {
            if (info.userId != userId) continue;
            // Only an item still holding the old status is rewritten, and it is skipped when old
            // and new are equal. Any other item with this user id is passed over and the scan goes
            // on.
            if (info.relationStatus == statusOld) {
                if (info.relationStatus == statusNew) continue;
                info.relationStatus = statusNew;
                // notifyDataSetChanged has to run on the UI thread, so it is wrapped in a Runnable
                // rather than called here.
                this.adapter.activity.runOnUiThread(new DiscoverGiftStarDetailRankAdapter$1$1(this));
                // Stopping after the first rewrite means at most one item changes per event.
                return;
            }
        }
    }
}
