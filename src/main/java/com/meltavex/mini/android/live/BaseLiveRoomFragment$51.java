/*
 * Relation callback for follow actions: successful results are posted to the UI thread to update
 * the follow button, while failures make no UI change here.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.utils.json.JsonObject;

//关注
class BaseLiveRoomFragment$51 implements IRelationCallback {
    final BaseLiveRoomFragment liveRoomFragment;

    BaseLiveRoomFragment$51(BaseLiveRoomFragment fragment) {
        liveRoomFragment = fragment;
    }

    @Override
    public final void onRelationResult(boolean isSuccess, RelationStatus t, JsonObject jsonObject) {
        if (isSuccess) {
            liveRoomFragment.runOnUiThread(new BaseLiveRoomFragment$51$1(this, t));
        }
    }
}
