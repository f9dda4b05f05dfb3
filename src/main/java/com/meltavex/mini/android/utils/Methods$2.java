/*
 * Database request that records an outgoing text chat message for one user and then sends it.
 * dbOperation builds a TEXT MessageHistory through ChatUtil, puts the message text in data0, saves
 * it, and only then wraps the saved record in a ChatMessageModel to send it. No UI work follows
 * the database step.
 */
package com.meltavex.mini.android.utils;

import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.chat.ChatUtil;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

final class Methods$2 extends SampleDBUIRequest {
    private String message;
    private long userId;

    Methods$2(long userId, String message) {
        this.userId = userId;
        this.message = message;
    }

    @Override
    public final void dbOperation() {
        MessageHistory createSingleMessage = ChatUtil.createSingleMessage(this.userId, "", "", MessageType.TEXT, 0);
        createSingleMessage.data0 = this.message;
        createSingleMessage.save();
        new ChatMessageModel(createSingleMessage).sendNodeMessage();
    }

    @Override
    public final void onDbOperationFinishInUI() {
    }
}
