/*
 * Receives a share broadcast and, when its hash_code extra matches the hash code of the activity's
 * dataHolder, builds a FeedShareDialog from the feed_message extra. The target_type extra picks
 * which serialized extra becomes the target: the contact list, the room or the session. The dialog
 * is then shown unless the activity is finishing.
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

class RenrenPhotoActivity$1 extends BroadcastReceiver {
    private RenrenPhotoActivity activity;

    RenrenPhotoActivity$1(RenrenPhotoActivity renrenPhotoActivity) {
        this.activity = renrenPhotoActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing hash_code extra reads as 0. Broadcasts whose hash differs from this dataHolder
        // are ignored.
        int intExtra = intent.getIntExtra("hash_code", 0);
        if (intExtra == this.activity.dataHolder.hashCode()) {
            MessageHistory messageHistory = (MessageHistory) intent.getSerializableExtra("feed_message");
            FeedShareDialog feedShareDialog = new FeedShareDialog(this.activity);
            String targetType = intent.getStringExtra("target_type");
            // equals is called on the literal, so a null target_type does not throw. Any other
            // value builds a dialog but never shows it.
            if ("contacts".equals(targetType)) {
                feedShareDialog.setContactsData(messageHistory, (ArrayList) intent.getSerializableExtra("contact"));
                // Showing a dialog over a finishing activity can fail with a window error, so
                // showing is skipped then.
                if (!this.activity.isFinishing()) {
                    feedShareDialog.show();
                }
            } else if ("room".equals(targetType)) {
                feedShareDialog.setRoomData(messageHistory, (Room) intent.getSerializableExtra("room"));
                if (!this.activity.isFinishing()) {
                    feedShareDialog.show();
                }
            } else if ("session".equals(targetType)) {
                feedShareDialog.setSessionData(messageHistory, (Session) intent.getSerializableExtra("session"));
                if (!this.activity.isFinishing()) {
                    feedShareDialog.show();
                }
            }
        }
    }
}
