/*
 * Acts as the callback given to RelationUtils.follow by the follow-button listener. On success it
 * passes the button update to LiveTrailerContentAdapter$4$1$1 on the activity's UI thread. On
 * failure it does nothing, so the button stays enabled.
 */
package com.meltavex.mini.android.live.trailer.adapter;

import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.utils.json.JsonObject;

class LiveTrailerContentAdapter$4$1 implements IRelationCallback {
    final LiveTrailerContentAdapter$4 outer;


    LiveTrailerContentAdapter$4$1(LiveTrailerContentAdapter$4 outer) {
        this.outer = outer;
    }

    @Override
    public final void onRelationResult(boolean success, RelationStatus statuss, JsonObject jsonObject) {
        if (success) {
            this.outer.adapter.activity.runOnUiThread(new LiveTrailerContentAdapter$4$1$1(this));
        }
    }

}
