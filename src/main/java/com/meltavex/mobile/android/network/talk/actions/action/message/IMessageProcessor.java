package com.meltavex.mobile.android.network.talk.actions.action.message;

import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.xmpp.IMessageNode;

/**
 * Processes a message the server pushed for a session: stores it when it follows the local
 * messages, or fetches the ones missing in between first.
 */
public interface IMessageProcessor<T extends IMessageNode> {
    void dispatch(T msg, long sessionId, MessageSource source);

    /**
     * Where the session's message keys are kept (contact or room).
     */
    IGetLocalMsgInfo getLocalMsgInfo();

    /**
     * The missing messages were fetched and stored; gap tells whether older ones are still
     * missing locally.
     */
    void onTimeout(long sessionId, boolean gap);

    /**
     * The message follows the local ones directly and can be stored as it is.
     */
    void onHistory(T msg);
}
