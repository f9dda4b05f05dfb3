/*
 * Send-button handler: it picks the share target from the dialog's state, starts the send, hides
 * the keyboard and dismisses the dialog. Targets are tried in order: session, then room, then
 * contacts. A share to several contacts only starts group creation here; the real send happens
 * later in the room-created task.
 */
package com.meltavex.mini.android.chat;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.module.Contact;

class FeedShareDialog$3 implements View.OnClickListener {
    private FeedShareDialog dialog;

    FeedShareDialog$3(FeedShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Read now for the session, room and single-contact paths; the group path reads the input
        // again when the room arrives.
        String inputText = dialog.messageInput.getText() == null ? null : dialog.messageInput.getText().toString();

        if (dialog.session != null) {
            // The stored ids are strings, and Long.parseLong throws NumberFormatException on one
            // that is not numeric.
            dialog.sendText(Long.parseLong(dialog.session.sid), dialog.session.source, inputText);
        } else if (dialog.room == null) {
            // An empty contact list matches neither branch, so nothing is sent but the dialog is
            // still dismissed. A list of three contacts goes to createGroupRoomAndSend.
            if (dialog.contacts.size() == 1) {
                Contact singleContact = dialog.contacts.get(0);
                dialog.sendText(Long.parseLong(singleContact.userId), MessageSource.SINGLE, inputText);
            } else if (dialog.contacts.size() > 1) {
                dialog.createGroupRoomAndSend();
            }
        } else {
            dialog.sendText(Long.parseLong(dialog.room.roomId), MessageSource.GROUP, inputText);
        }

        View focusedView = dialog.getCurrentFocus();

        if (focusedView != null) {
            InputMethodManager imm = (InputMethodManager) dialog.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // Dismissal happens at once, even while a room is being created; the room callbacks still
        // hold the dialog and use it after it has closed.
        dialog.dismiss();
    }
}
