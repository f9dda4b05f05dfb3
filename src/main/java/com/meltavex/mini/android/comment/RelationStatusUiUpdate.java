/*
 * Applies a relation status to the fragment's relation button on the UI thread, after
 * RelationCallback reports a successful change.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.android.relation.RelationStatus;

class RelationStatusUiUpdate implements Runnable {
    private RelationCallback callback;
    private RelationStatus status;

    RelationStatusUiUpdate(RelationCallback relationCallback, RelationStatus relationStatus) {
        this.callback = relationCallback;
        this.status = relationStatus;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.callback.fragment.updateRelationButton(this.status);
    }
}
