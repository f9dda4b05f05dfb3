/*
 * Click listener for the dialog's positive button. It reads the text the user typed and sends it
 * with a friend request to outerTask's target user. The reply goes to RelationUtils$8$2$1.
 */
package com.meltavex.mini.android.relation;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.RenrenConceptDialog;

class RelationUtils$8$2 implements View.OnClickListener
{
    final RelationUtils$8 outerTask;
    final RenrenConceptDialog dialog;
    
    RelationUtils$8$2(final RelationUtils$8 outerTask, final RenrenConceptDialog dialog) {
        this.outerTask = outerTask;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(final View view) {
        // The text is read at click time. It can be empty, because the dialog starts with "" and
        // nothing here checks it.
        final String string = this.dialog.getEditText().getText().toString();
        ServiceProvider.requestFriendWithSource(this.outerTask.targetUserId, string, false, new RelationUtils$8$2$1(this), this.outerTask.requestParams);
    }
}
