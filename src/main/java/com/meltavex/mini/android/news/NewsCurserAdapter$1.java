/*
 * Handler that decides how to start a conversation with one user, from a message shaped like the
 * one NewsCurserAdapter$2 sends (what 1, with DOUBLE_WATCH in its data). It either opens the chat
 * screen at once, or calls ServiceProvider.checkChatPermission and lets NewsCurserAdapter$1$1 act
 * on the reply.
 */
package com.meltavex.mini.android.news;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mobile.android.network.talk.db.MessageSource;

class NewsCurserAdapter$1 extends Handler {
    final String userName;
    final NewsCurserAdapter adapter;
    final long id;

    NewsCurserAdapter$1(NewsCurserAdapter newsCurserAdapter, long id, String userName) {
        this.adapter = newsCurserAdapter;
        this.id = id;
        this.userName = userName;
    }

    @Override
    public void handleMessage(Message message) {
        // Messages with any other what value are ignored.
        if (message.what == 1) {
            // Friends open the chat directly; otherwise the server is asked first
            if (message.getData().getInt("DOUBLE_WATCH") == 1) {
                ChatContentFragment.show(this.adapter.mActivity, this.id, this.userName, MessageSource.SINGLE, ChatAction.NORMAL_MESSAGE);
            } else if (message.getData().getInt("DOUBLE_WATCH") == 0) {
                // Bundle.getInt returns 0 for a missing key, so a message without DOUBLE_WATCH
                // also lands here, and a value such as 2 does nothing.
                ServiceProvider.checkChatPermission(String.valueOf(this.id), new NewsCurserAdapter$1$1(this), false);
            }
        }
    }
}
