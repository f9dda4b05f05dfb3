/*
 * Applies a relation status to the fragment's relation button on the UI thread, after
 * RelationChangedListener receives a change.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.android.relation.RelationStatus;

class RelationChangedUiUpdate implements Runnable {
    private RelationChangedListener callback;
    private RelationStatus status;

    RelationChangedUiUpdate(RelationChangedListener relationChangedListener, RelationStatus relationStatus) {
        this.callback = relationChangedListener;
        this.status = relationStatus;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.callback.fragment.updateRelationButton(this.status);
    }
}
