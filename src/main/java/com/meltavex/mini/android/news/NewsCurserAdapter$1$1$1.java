/*
 * Runs on the UI thread after the chat-permission check and opens one of two screens for the user
 * held by the NewsCurserAdapter$1 handler: the single-chat screen or the greeting screen.
 */
package com.meltavex.mini.android.news;

import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.chat.GreetFragment;
import com.meltavex.mobile.android.network.talk.db.MessageSource;

class NewsCurserAdapter$1$1$1 implements Runnable {
    private boolean openChat;
    private NewsCurserAdapter$1$1 response;

    NewsCurserAdapter$1$1$1(NewsCurserAdapter$1$1 response, boolean openChat) {
        this.response = response;
        this.openChat = openChat;
    }

    @Override
    public void run() {
        // Both screens reach the activity and user id through response.handler, so that handler's
        // id, userName and adapter must still be set when this runs.
        if (this.openChat) {
            ChatContentFragment.show(this.response.handler.adapter.mActivity, this.response.handler.id, this.response.handler.userName, MessageSource.SINGLE, ChatAction.NORMAL_MESSAGE);
            return;
        }
        GreetFragment.show(this.response.handler.adapter.mActivity, this.response.handler.id);
    }
}
