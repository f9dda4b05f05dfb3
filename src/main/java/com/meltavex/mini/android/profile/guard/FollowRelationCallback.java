/*
 * Receives the result of the follow request that GuardActionClickListener starts. It writes the
 * new relation status into that row's GuardUserInfoMode and asks the UI thread to redraw the list,
 * so bindItem relabels the button.
 */
package com.meltavex.mini.android.profile.guard;

import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.utils.json.JsonObject;

class FollowRelationCallback implements IRelationCallback {
    final GuardActionClickListener parent;

    FollowRelationCallback(GuardActionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onRelationResult(boolean success, RelationStatus relationStatus, JsonObject jsonObject) {
        // A failed request changes nothing, so the button keeps its old state.
        if (success) {
            // ahasRequestB is set only for the APPLY_WATCH result and is left as it was for other
            // results.
            if (relationStatus == RelationStatus.APPLY_WATCH) {
                parent.mode.ahasRequestB = true;
            }
            parent.mode.relationStatus = relationStatus;
            parent.fragment.runOnUiThread(new FollowNotifyRunnable(this));
        }
    }
}
