package com.meltavex.mobile.android.network.talk.actions.action.message;

/**
 * The message keys stored locally for one chat partner or room, by its numeric id.
 */
public interface IGetLocalMsgInfo {
    /**
     * The newest message key stored for the session, 0 when none.
     */
    long getMaxMsgId(long id);

    void setMaxMsgId(long id, long msgKey);

    /**
     * The newest key the server announced that is not stored yet, -1 when none.
     */
    long getPendingMsgId(long id);

    void setPendingMsgId(long id, long msgKey);

    /**
     * Marks the session as having unread messages (at least one) or none.
     */
    void setUnread(long id, boolean unread);
}
