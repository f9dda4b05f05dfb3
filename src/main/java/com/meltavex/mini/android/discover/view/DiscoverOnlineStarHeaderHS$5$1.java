/*
 * Follow-result callback. On success it writes the new status into the shared info, so later taps
 * and rebinds see it, and then runs the button refresh on the UI thread. On failure nothing
 * changes, and the follow listener stays for another try.
 */
package com.meltavex.mini.android.discover.view;

import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.utils.json.JsonObject;

class DiscoverOnlineStarHeaderHS$5$1 implements IRelationCallback {
    final DiscoverOnlineStarHeaderHS$5 parentListener;

    DiscoverOnlineStarHeaderHS$5$1(DiscoverOnlineStarHeaderHS$5 parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public final void onRelationResult(boolean result, RelationStatus newStatus, JsonObject jsonObject) {
        if (result) {
            parentListener.info.relationStatus = newStatus;
            parentListener.outer.activity.runOnUiThread(
                    new DiscoverOnlineStarHeaderHS$5$1$1(this));
        }
    }
}
