/*
 * Receives a request to share a feed message to a chat target and opens a FeedShareDialog for it.
 * The target_type extra selects which extra is read as the target: a list of contacts, a room or a
 * session.
 */
package com.meltavex.mini.android.comment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.chat.FeedShareDialog;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.Session;

import java.util.ArrayList;

class ShareReceiver extends BroadcastReceiver {
    private BaseCommentFragment fragment;

    ShareReceiver(BaseCommentFragment baseCommentFragment) {
        this.fragment = baseCommentFragment;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        MessageHistory messageHistory = (MessageHistory) intent.getSerializableExtra("feed_message");
        // The dialog is created before the target type is checked. It is simply not shown when the
        // type is unknown.
        FeedShareDialog feedShareDialog = new FeedShareDialog(this.fragment.mActivity);
        String stringExtra = intent.getStringExtra("target_type");
        if ("contacts".equals(stringExtra)) {
            feedShareDialog.setContactsData(messageHistory, (ArrayList) intent.getSerializableExtra("contact"));
        } else if ("room".equals(stringExtra)) {
            feedShareDialog.setRoomData(messageHistory, (Room) intent.getSerializableExtra("room"));
        } else if ("session".equals(stringExtra)) {
            feedShareDialog.setSessionData(messageHistory, (Session) intent.getSerializableExtra("session"));
            // The session branch shows the dialog and returns itself. The result is the same as
            // the shared show() call used by the other two branches.
            feedShareDialog.show();
            return;
        } else {
            // An unknown or missing target_type ends here without showing anything.
            return;
        }
        feedShareDialog.show();
    }
}
