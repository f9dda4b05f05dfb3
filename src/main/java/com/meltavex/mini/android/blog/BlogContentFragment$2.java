/*
 * Broadcast receiver that opens a share dialog for a chat target when the broadcast belongs to
 * this fragment's like data. The intent's "model" extra must equal likeData's hash code. The
 * "target_type" extra then decides which serialized target goes to FeedShareDialog before the
 * dialog is shown.
 */
package com.meltavex.mini.android.blog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.chat.FeedShareDialog;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.Session;

import java.util.ArrayList;

class BlogContentFragment$2 extends BroadcastReceiver {
    private BlogContentFragment fragment;

    BlogContentFragment$2(BlogContentFragment blogContentFragment) {
        this.fragment = blogContentFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing "model" extra reads as 0, so it matches only when the hash code is 0.
        if (this.fragment.likeData.hashCode() == intent.getIntExtra("model", 0)) {
            MessageHistory messageHistory = (MessageHistory) intent.getSerializableExtra("feed_message");
            FeedShareDialog feedShareDialog = new FeedShareDialog(this.fragment.mActivity);
            // "contacts" expects an ArrayList under "contact", "room" a Room and "session" a
            // Session; any other or missing type returns without showing a dialog.
            String stringExtra = intent.getStringExtra("target_type");
            if ("contacts".equals(stringExtra)) {
                feedShareDialog.setContactsData(messageHistory, (ArrayList) intent.getSerializableExtra("contact"));
            } else if ("room".equals(stringExtra)) {
                feedShareDialog.setRoomData(messageHistory, (Room) intent.getSerializableExtra("room"));
            } else if ("session".equals(stringExtra)) {
                feedShareDialog.setSessionData(messageHistory, (Session) intent.getSerializableExtra("session"));
                // The session branch shows the dialog and returns by itself, while contacts and
                // room fall through to the show call below, with the same result.
                feedShareDialog.show();
                return;
            } else {
                return;
            }
            feedShareDialog.show();
        }
    }
}
