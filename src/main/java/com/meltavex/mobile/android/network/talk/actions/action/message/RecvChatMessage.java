package com.meltavex.mobile.android.network.talk.actions.action.message;

import com.meltavex.mobile.android.network.talk.Action;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.xmpp.node.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the chat messages of one source pushed by the server: stores each as history rows
 * (MessageHistory.fromMessageList; a row already stored is not stored twice) and hands the stored
 * rows to onMessagesReceived. Runs on the talk event thread inside a transaction.
 */
abstract class RecvChatMessage extends Action<Message> {
    private final MessageSource source;

    RecvChatMessage(MessageSource source) {
        super(Message.class);
        this.source = source;
    }

    /**
     * The rows stored for one received message.
     */
    public abstract void onMessagesReceived(List<MessageHistory> list);

    /**
     * The messages of a session could not be fetched (TalkManager.onUpdate).
     */
    public abstract void onSessionFailed(long sessionId);

    /**
     * "chat" messages are single chats, "muc" (or "groupchat") ones group chats.
     */
    static MessageSource sourceOf(Message message) {
        if (message.type == null) {
            return null;
        }
        String type = message.type.toLowerCase();
        if (type.startsWith("muc") || type.startsWith("groupchat")) {
            return MessageSource.GROUP;
        }
        if (type.startsWith("chat")) {
            return MessageSource.SINGLE;
        }
        return null;
    }

    @Override
    public boolean matches(Message node) {
        return sourceOf(node) == source;
    }

    @Override
    public boolean needTransaction() {
        return true;
    }

    @Override
    public void handle(Message node) {
        List<MessageHistory> histories = MessageHistory.fromMessageList(node);
        List<MessageHistory> stored = new ArrayList<MessageHistory>();
        for (MessageHistory history : histories) {
            history.save();
            if (history.getId() != null) {
                stored.add(history);
            }
        }
        onMessagesReceived(stored);
    }
}
