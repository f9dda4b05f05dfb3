/*
 * Receives the result of a relation change. Only on success does it post the new status to the
 * fragment's relation button on the UI thread; failures change nothing.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.utils.json.JsonObject;

class RelationCallback implements IRelationCallback {
    final BaseCommentFragment fragment;

    RelationCallback(BaseCommentFragment baseCommentFragment) {
        this.fragment = baseCommentFragment;
    }

    @Override // com.meltavex.mini.android.relation.IRelationCallback
    public final void onRelationResult(boolean z, RelationStatus relationStatus, JsonObject jsonObject) {
        if (z) {
            this.fragment.runOnUiThread(new RelationStatusUiUpdate(this, relationStatus));
        }
    }
}
