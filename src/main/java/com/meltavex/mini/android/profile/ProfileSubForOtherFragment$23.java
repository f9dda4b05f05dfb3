/*
 * Broadcast receiver for the profile fragment that opens a share dialog for a feed message. It
 * reads the message from the intent and picks the share target from the "target_type" extra. It
 * fills the dialog with the matching contacts list, room or session and shows it over the
 * fragment's host activity.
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

class ProfileSubForOtherFragment$23 extends BroadcastReceiver {
    private ProfileSubForOtherFragment fragment;

    ProfileSubForOtherFragment$23(ProfileSubForOtherFragment profileSubForOtherFragment) {
        this.fragment = profileSubForOtherFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MessageHistory messageHistory = (MessageHistory) intent.getSerializableExtra("feed_message");
        FeedShareDialog feedShareDialog = new FeedShareDialog(this.fragment.hostActivity);
        String stringExtra = intent.getStringExtra("target_type");
        // Only "contacts", "room" and "session" lead to a shown dialog; any other or missing
        // target type returns without showing the dialog built above.
        if ("contacts".equals(stringExtra)) {
            feedShareDialog.setContactsData(messageHistory, (ArrayList) intent.getSerializableExtra("contact"));
        } else if ("room".equals(stringExtra)) {
            feedShareDialog.setRoomData(messageHistory, (Room) intent.getSerializableExtra("room"));
        } else if ("session".equals(stringExtra)) {
            feedShareDialog.setSessionData(messageHistory, (Session) intent.getSerializableExtra("session"));
            feedShareDialog.show();
            return;
        } else {
            return;
        }
        // Only the contacts and room branches reach this line, because the session branch shows
        // the dialog and returns on its own.
        feedShareDialog.show();
    }
}
