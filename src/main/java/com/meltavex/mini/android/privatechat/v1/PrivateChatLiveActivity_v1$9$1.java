/*
 * Callback that the relation button's click handler passes to RelationUtils.requestRelation. On
 * success it posts a PrivateChatLiveActivity_v1$9$1$1 with the returned status to the UI thread.
 * On failure it does nothing, so the button keeps its text and listener. The JSON payload is not
 * read.
 */
package com.meltavex.mini.android.privatechat.v1;

import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.utils.json.JsonObject;

class PrivateChatLiveActivity_v1$9$1 implements IRelationCallback {
    final PrivateChatLiveActivity_v1$9 parentListener;

    PrivateChatLiveActivity_v1$9$1(PrivateChatLiveActivity_v1$9 parent) {
        this.parentListener = parent;
    }

    @Override
    public final void onRelationResult(boolean success, RelationStatus relationStatus, JsonObject jsonObject) {
        if (success) {
            this.parentListener.activity.runOnUiThread(new PrivateChatLiveActivity_v1$9$1$1(this, relationStatus));
        }
    }
}
