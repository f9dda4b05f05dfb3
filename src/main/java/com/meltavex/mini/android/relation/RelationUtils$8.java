/*
 * Builds and shows a dialog with one text field, capped at 45 characters, plus a negative and a
 * positive button. The positive button's RelationUtils$8$2 sends the typed text as a friend
 * request. The fields hold the request context that the listener and its reply handler read later
 * through outerTask.
 */
package com.meltavex.mini.android.relation;

import android.app.Activity;

import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

final class RelationUtils$8 implements Runnable
{
    final Activity activity;
    final IRelationCallback callback;
    final boolean needSync;
    /**
     * Passed unchanged to requestFriendWithSource when the positive button is clicked.
     */
    final String[] requestParams;
    final long targetUserId;
    
    RelationUtils$8(final Activity activity, final long targetUserId, final IRelationCallback callback, final boolean needSync, final String[] requestParams) {
        this.activity = activity;
        this.targetUserId = targetUserId;
        this.callback = callback;
        this.needSync = needSync;
        this.requestParams = requestParams;
    }
    
    @Override
    public final void run() {
        final RenrenConceptDialog create = new RenrenConceptDialog$Builder(this.activity).create();
        create.setMessage(this.activity.getString(2131755383));
        create.setEditText("", "", 0);
        create.setInputMaxLength(45);
        // The watcher is attached before show, so it sees every edit the user makes.
        create.getEditText().addTextChangedListener(new RelationUtils$8$1(this));
        create.setNegativeButton(this.activity.getString(2131755474), null);
        // The listener keeps the dialog so that it can read the edit text when clicked.
        create.setPositiveButton(this.activity.getString(2131756941), new RelationUtils$8$2(this, create));
        create.show();
    }
}
