/*
 * Receives the unfollow result. On success it stores the returned relation status on the row's
 * record and posts a redraw to the UI thread, so bindItem relabels the button. A failure changes
 * nothing.
 */
package com.meltavex.mini.android.profile.guard;

import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.utils.json.JsonObject;

class UnfollowRelationCallback implements IRelationCallback {
    final UnfollowClickListener owner;

    UnfollowRelationCallback(UnfollowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onRelationResult(boolean success, RelationStatus relationStatus, JsonObject jsonObject) {
        if (success) {
            this.owner.mode.relationStatus = relationStatus;
            this.owner.fragment.runOnUiThread(new UnfollowNotifyRunnable(this));
        }
    }
}
