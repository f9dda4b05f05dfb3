/*
 * Runs on the dialog's handler after a group room has been created. It removes the loading overlay
 * and sends the shared item plus any typed text to the new room as a group message. It then
 * empties the dialog's contact list.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.module.Room;

class FeedShareDialog$4$1 implements Runnable {
    private FeedShareDialog$4 parent;
    private Room room;

    FeedShareDialog$4$1(FeedShareDialog$4 parent, Room room) {
        this.parent = parent;
        this.room = room;
    }

    @Override
    public void run() {
        Methods.logDebugMessage(null, "chatlog", "onProcessNode create room");
        parent.dialog.hideLoading();
        Methods.logDebugMessage(null, "chatlog", "create room return name " + room.roomName);
        // Read when the room arrives rather than when send was tapped.
        String inputText = parent.dialog.messageInput.getText() == null ? null : parent.dialog.messageInput.getText().toString();
        parent.dialog.sendText(Long.parseLong(room.roomId), MessageSource.GROUP, inputText);
        // The list cleared is the dialog's own list, the same object the room action was built
        // from.
        parent.dialog.contacts.clear();
    }
}
