/*
 * Receives the result of the relation request started by a NO_WATCH button tap and, only on
 * success, posts the status update to the UI thread.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.utils.json.JsonObject;

final class CommonFriendsListAdapter$4$1 implements IRelationCallback {
    final CommonFriendsListAdapter$4 outer;

    CommonFriendsListAdapter$4$1(CommonFriendsListAdapter$4 outer) {
        this.outer = outer;
    }

    @Override
    public final void onRelationResult(boolean succ, RelationStatus rs, JsonObject result) {
        // On failure nothing is posted, so the row keeps its old status and button.
        if (succ) {
            outer.adapter.mActivity.runOnUiThread(new CommonFriendsListAdapter$4$1$1(this, rs));
        }
    }
}
