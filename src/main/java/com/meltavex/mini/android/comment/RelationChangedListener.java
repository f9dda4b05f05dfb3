/*
 * Listens for relation changes reported by the relation sync manager and passes the new status to
 * the fragment on the UI thread. It does not filter by the user id it receives.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationSynchManager$IRelationChangedListener;

class RelationChangedListener implements RelationSynchManager$IRelationChangedListener {
    final BaseCommentFragment fragment;

    RelationChangedListener(BaseCommentFragment baseCommentFragment) {
        this.fragment = baseCommentFragment;
    }

    @Override // com.meltavex.mini.android.relation.RelationSynchManager$IRelationChangedListener
    public final void onRelationChanged(long j, RelationStatus relationStatus, RelationStatus relationStatus2) {
        // Only the third argument, the status after the change, is used; the previous status is
        // dropped.
        this.fragment.runOnUiThread(new RelationChangedUiUpdate(this, relationStatus2));
    }
}
