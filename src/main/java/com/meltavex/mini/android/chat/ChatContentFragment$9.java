/*
 * Broadcast receiver that stores a group-card send request on the fragment and asks the user to
 * confirm it. It copies receiver_type into groupNameKey and group_info into groupInfo. Depending
 * on that type, it also stores the target session, contact list or room. It then shows a dialog
 * whose send button runs ChatContentFragment$9$2 with those fields.
 */
package com.meltavex.mini.android.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.lbsgroup.model.GroupInfo;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.Session;

import java.util.ArrayList;

class ChatContentFragment$9 extends BroadcastReceiver {
    final ChatContentFragment fragment;

    ChatContentFragment$9(ChatContentFragment chatContentFragment) {
        this.fragment = chatContentFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing receiver_type leaves groupNameKey null, and the equals calls below then throw
        // NullPointerException.
        this.fragment.groupNameKey = intent.getStringExtra("receiver_type");
        this.fragment.groupInfo = (GroupInfo) intent.getSerializableExtra("group_info");
        if (this.fragment.groupNameKey.equals("session")) {
            this.fragment.sessionInfo = (Session) intent.getSerializableExtra("session");
        }
        if (this.fragment.groupNameKey.equals("friends")) {
            this.fragment.selectedContacts = (ArrayList) intent.getSerializableExtra("contact");
        }
        // Target fields for the other key types keep whatever an earlier broadcast stored in them.
        if (this.fragment.groupNameKey.equals("chatGroup") || this.fragment.groupNameKey.equals("lbsGroup")) {
            this.fragment.currentRoom = (Room) intent.getSerializableExtra("room");
        }
        new RenrenConceptDialog$Builder(this.fragment.activity).setMessage(R.string.sendGroupCard).setPositiveButton(R.string.chat_send, new ChatContentFragment$9$2(this)).setNegativeButton(R.string.cancel, new ChatContentFragment$9$1(this)).create().show();
    }
}
