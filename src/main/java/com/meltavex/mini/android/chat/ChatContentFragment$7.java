/*
 * Broadcast receiver that shows the notice banner for a group session when that session's id
 * equals the fragment's mUserId and the current group room has notification turned on. It reads
 * the session_id and session_source extras from the intent, maps the source through
 * MessageSource.valueOf, and parses the id as a long only for GROUP sources.
 */
package com.meltavex.mini.android.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mobile.android.network.talk.db.MessageSource;

class ChatContentFragment$7 extends BroadcastReceiver {
    private ChatContentFragment fragment;

    ChatContentFragment$7(ChatContentFragment chatContentFragment) {
        this.fragment = chatContentFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long groupId;
        String sessionId = intent.getStringExtra("session_id");
        String sessionSource = intent.getStringExtra("session_source");
        // An unknown source name makes valueOf throw IllegalArgumentException, and a missing extra
        // makes it throw NullPointerException.
        MessageSource source = MessageSource.valueOf(sessionSource);
        if (source == MessageSource.GROUP) {
            // Long.parseLong throws NumberFormatException for a non-numeric session id.
            groupId = Long.parseLong(sessionId);
        } else {
            groupId = -1;
        }
        if (source == MessageSource.GROUP) {
            // Broadcasts for any other group stop here without touching the banner.
            if (groupId != this.fragment.mUserId) {
                return;
            }
            // All three checks must pass. A null root layout, a null room or notification set to
            // false leaves the banner hidden.
            if (this.fragment.rootLayout != null && this.fragment.currentGroupRoom != null && this.fragment.currentGroupRoom.notification) {
                ChatContentFragment$NoticeLayoutMode.INSTANCE.init(this.fragment.rootLayout).title(2131755507, new Object[0]).titleOnClickListener(this.fragment.clickListener).isLeftIconShow(true).leftIcon(2131234318).show(this.fragment.rootLayout);
            }
        }
    }
}
