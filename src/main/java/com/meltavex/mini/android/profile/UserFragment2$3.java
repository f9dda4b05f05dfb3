/*
 * Shows a share dialog when a share broadcast targets this profile. The broadcast's "hash_code"
 * extra, or 0 when absent, must equal the hashCode of a fixed prefix joined with profileModel.uid.
 * The "target_type" extra then picks a contact list, a room or a session to go with the feed
 * message.
 */
package com.meltavex.mini.android.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.chat.CommonShareDialog;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.Session;

import java.util.ArrayList;

class UserFragment2$3 extends BroadcastReceiver {
    private UserFragment2 fragment;

    UserFragment2$3(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Equal strings always give equal hashes, but two different strings can collide, so the
        // filter accepts any broadcast whose hash matches.
        if ((("http://page.profile.example/" + this.fragment.profileModel.uid).hashCode()) != intent.getIntExtra("hash_code", 0)) {
            return;
        }

        MessageHistory feedMessage = (MessageHistory)intent.getSerializableExtra("feed_message");
        // The dialog is built before the type is checked, but only "contacts", "room" and
        // "session" show it.
        CommonShareDialog dialog = new CommonShareDialog(this.fragment.activity);
        String targetType = intent.getStringExtra("target_type");
        if ("contacts".equals(targetType)) {
            dialog.setShareData(feedMessage, ((ArrayList)intent.getSerializableExtra("contact")));
            dialog.show();
        }
        else if ("room".equals(targetType)) {
            dialog.setShareData(feedMessage, ((Room)intent.getSerializableExtra("room")));
            dialog.show();
        }
        else if ("session".equals(targetType)) {
            dialog.setShareData(feedMessage, ((Session)intent.getSerializableExtra("session")));
            dialog.show();
        }
    }
}
