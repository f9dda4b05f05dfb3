/*
 * Callback for a follow request started from a list row. On success it stores the returned status
 * on the row's user object and posts a UI task. On failure it does nothing, so the stored status
 * is left unchanged.
 */
package com.meltavex.mini.android.friends.nearby;

import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.utils.json.JsonObject;

class NearbyUsersFragment$NearbyUserListAdapter$1$1 implements IRelationCallback {
    final NearbyUsersFragment$NearbyUserListAdapter$1 outer;

    NearbyUsersFragment$NearbyUserListAdapter$1$1(NearbyUsersFragment$NearbyUserListAdapter$1 outer) {
        this.outer = outer;
    }

    @Override
    public final void onRelationResult(boolean success, RelationStatus status, JsonObject resultJson) {
        if (success) {
            // This writes to the same user object the list holds, so the next bind of that row
            // reads the new status.
            this.outer.user.relationStatus = status;
            this.outer.adapter.fragment.getHostActivity().runOnUiThread(new NearbyUsersFragment$NearbyUserListAdapter$1$1$1(this));
        }
    }

}
