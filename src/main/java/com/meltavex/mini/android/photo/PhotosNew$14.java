/*
 * Broadcast receiver that completes a feed share for this album screen. It accepts only intents
 * whose hash_code extra matches the data holder's hashCode, reads the shared message, and then
 * fills and shows a FeedShareDialog for the contacts, room or session target named by target_type.
 */
package com.meltavex.mini.android.photo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.chat.FeedShareDialog;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.Session;

import java.util.ArrayList;

class PhotosNew$14 extends BroadcastReceiver {
    private PhotosNew activity;

    PhotosNew$14(PhotosNew photosnew) {
        activity = photosnew;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing hash_code reads as 0, so the intent is ignored unless the holder's hashCode is
        // also 0; the match keeps broadcasts meant for other screens from opening a dialog here.
        if (intent.getIntExtra("hash_code", 0) == activity.dataHolder.hashCode()) {
            MessageHistory message = (MessageHistory) intent.getSerializableExtra("feed_message");
            FeedShareDialog feedShareDialog = new FeedShareDialog(activity);
            // Any other or absent target_type builds the dialog but never shows it.
            String target_type = intent.getStringExtra("target_type");
            if ("contacts".equals(target_type)) {
                feedShareDialog.setContactsData(message, (ArrayList) intent.getSerializableExtra("contact"));
                feedShareDialog.show();
            } else if ("room".equals(target_type)) {
                feedShareDialog.setRoomData(message, (Room) intent.getSerializableExtra("room"));
                feedShareDialog.show();
            } else if ("session".equals(target_type)) {
                feedShareDialog.setSessionData(message, (Session) intent.getSerializableExtra("session"));
                feedShareDialog.show();
            }
        }
    }
}
