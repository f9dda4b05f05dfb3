/*
 * Opens a share dialog for a feed message when a broadcast names where to send it. The intent
 * carries the message plus a target_type of contacts, room or session. The serialized extra that
 * matches the type is handed to the dialog before it is shown. Any other target type returns
 * without showing the dialog.
 */
package com.meltavex.mini.android.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.chat.FeedShareDialog;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.Session;

import java.util.ArrayList;

class ProfileSubFragment$27 extends BroadcastReceiver {
    private ProfileSubFragment fragment;

    ProfileSubFragment$27(ProfileSubFragment profileSubFragment) {
        this.fragment = profileSubFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MessageHistory messageHistory = (MessageHistory) intent.getSerializableExtra("feed_message");
        // The dialog is built on the fragment's activity before the target type is checked, so it
        // is created even when the broadcast is ignored.
        FeedShareDialog feedShareDialog = new FeedShareDialog(this.fragment.activity);
        String stringExtra = intent.getStringExtra("target_type");
        if ("contacts".equals(stringExtra)) {
            // For contacts, the recipients arrive as a raw ArrayList extra.
            feedShareDialog.setContactsData(messageHistory, (ArrayList) intent.getSerializableExtra("contact"));
        } else if ("room".equals(stringExtra)) {
            feedShareDialog.setRoomData(messageHistory, (Room) intent.getSerializableExtra("room"));
        } else if ("session".equals(stringExtra)) {
            feedShareDialog.setSessionData(messageHistory, (Session) intent.getSerializableExtra("session"));
            // The session branch shows the dialog and returns itself; the contacts and room
            // branches fall through to the show below.
            feedShareDialog.show();
            return;
        } else {
            return;
        }
        feedShareDialog.show();
    }
}
