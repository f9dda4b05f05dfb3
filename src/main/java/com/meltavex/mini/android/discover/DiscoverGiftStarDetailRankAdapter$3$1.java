/*
 * Result callback given to RelationUtils.watchUser by the follow-button handler. On success it
 * stores the returned status in the row's info and posts the button refresh to the UI thread. On
 * failure nothing changes, so the button keeps its state and listener.
 */
package com.meltavex.mini.android.discover;

import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.utils.json.JsonObject;

class DiscoverGiftStarDetailRankAdapter$3$1
implements IRelationCallback {
    final DiscoverGiftStarDetailRankAdapter$3 clickListener;

    DiscoverGiftStarDetailRankAdapter$3$1(DiscoverGiftStarDetailRankAdapter$3 listener) {
        this.clickListener = listener;
    }

    @Override
    public final void onRelationResult(boolean success, RelationStatus status, JsonObject jsonObject) {
        if (success) {
            // Writing into the shared info object means later getView calls for this row also show
            // the new status.
            this.clickListener.info.relationStatus = status;
            this.clickListener.adapter.activity.runOnUiThread(new DiscoverGiftStarDetailRankAdapter$3$1$1(this));
        }
    }
}
