/*
 * Response handler for the message-history request built in ChatContentFragment$34; it passes the
 * chat id and source to ObtainMessageImpl with a fixed false.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.actions.action.message.ObtainMessageImpl;
import com.meltavex.mobile.android.network.talk.db.MessageSource;

class ChatContentFragment$34$2 extends ObtainMessageImpl {
    private ChatContentFragment$34 outer;

    ChatContentFragment$34$2(ChatContentFragment$34 outer, long id, MessageSource type, boolean isR) {
        super(id, type, false);
    }
}
