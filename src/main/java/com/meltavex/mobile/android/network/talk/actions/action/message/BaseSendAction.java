package com.meltavex.mobile.android.network.talk.actions.action.message;

import android.text.TextUtils;

import com.meltavex.mobile.android.network.talk.ResponseActionHandler;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.xmpp.node.Ack;
import com.meltavex.mobile.android.network.talk.xmpp.node.Message;

/**
 * Handles the server's ack of one sent chat message (the ack whose local_id is the message's
 * localId): stores the message key the server gave it and reports success; an error ack reports
 * a failed send. Subclasses update the UI.
 */
public abstract class BaseSendAction extends ResponseActionHandler<Message, Ack> {

    /**
     * Message keys kept on the Contact row of a single chat.
     */
    public static final IGetLocalMsgInfo contactLocalInfo = new IGetLocalMsgInfo() {
        @Override
        public long getMaxMsgId(long id) {
            Contact contact = Model.load(Contact.class, "userid = ?", String.valueOf(id));
            return contact == null || contact.maxMsgId == null ? 0 : contact.maxMsgId;
        }

        @Override
        public void setMaxMsgId(long id, long msgKey) {
            Contact contact = Model.load(Contact.class, "userid = ?", String.valueOf(id));
            if (contact != null) {
                contact.maxMsgId = msgKey;
                contact.save();
            }
        }

        @Override
        public long getPendingMsgId(long id) {
            Contact contact = Model.load(Contact.class, "userid = ?", String.valueOf(id));
            return contact == null ? -1 : contact.pendingMaxMsgId;
        }

        @Override
        public void setPendingMsgId(long id, long msgKey) {
            Contact contact = Model.load(Contact.class, "userid = ?", String.valueOf(id));
            if (contact != null) {
                contact.pendingMaxMsgId = msgKey;
                contact.save();
            }
        }

        @Override
        public void setUnread(long id, boolean unread) {
            Contact contact = Model.load(Contact.class, "userid = ?", String.valueOf(id));
            if (contact != null) {
                int count = contact.unreadCount == null ? 0 : contact.unreadCount;
                contact.unreadCount = unread ? Math.max(count, 1) : 0;
                contact.save();
            }
        }
    };

    /**
     * Message keys kept on the Room row of a group chat.
     */
    public static final IGetLocalMsgInfo roomLocalInfo = new IGetLocalMsgInfo() {
        @Override
        public long getMaxMsgId(long id) {
            Room room = Model.load(Room.class, "room_id = ?", String.valueOf(id));
            return room == null || room.maxMsgId == null ? 0 : room.maxMsgId;
        }

        @Override
        public void setMaxMsgId(long id, long msgKey) {
            Room room = Model.load(Room.class, "room_id = ?", String.valueOf(id));
            if (room != null) {
                room.maxMsgId = msgKey;
                room.save();
            }
        }

        @Override
        public long getPendingMsgId(long id) {
            Room room = Model.load(Room.class, "room_id = ?", String.valueOf(id));
            return room == null ? -1 : room.pendingMsgId;
        }

        @Override
        public void setPendingMsgId(long id, long msgKey) {
            Room room = Model.load(Room.class, "room_id = ?", String.valueOf(id));
            if (room != null) {
                room.pendingMsgId = msgKey;
                room.save();
            }
        }

        @Override
        public void setUnread(long id, boolean unread) {
            Room room = Model.load(Room.class, "room_id = ?", String.valueOf(id));
            if (room != null) {
                int count = room.unreadCount == null ? 0 : room.unreadCount;
                room.unreadCount = unread ? Math.max(count, 1) : 0;
                room.save();
            }
        }
    };

    public static final IGetLocalMsgInfo singleMsgInfo = contactLocalInfo;
    public static final IGetLocalMsgInfo groupMsgInfo = roomLocalInfo;

    protected final MessageHistory history;

    public BaseSendAction(MessageHistory history) {
        super(Ack.class);
        this.history = history;
    }

    /**
     * Called to show the message again after it was changed (e.g. sent again).
     */
    public abstract void resend();

    /**
     * Called when the send failed; the subclass marks the message SEND_FAILED.
     */
    public abstract void setSending(boolean sending);

    /**
     * Called after the message key from the ack was stored; the subclass marks the message
     * SEND_SUCCESS.
     */
    public abstract void onSendSuccess();

    @Override
    public boolean matches(Ack node) {
        return node != null && !TextUtils.isEmpty(node.localId) && node.localId.equals(history.localId);
    }

    @Override
    public boolean checkError(Ack node) {
        return "error".equals(node.type);
    }

    @Override
    public void onError(Ack node) {
        setSending(true);
    }

    @Override
    public void onResponse(Ack node) {
        try {
            if (!TextUtils.isEmpty(node.msgKey)) {
                history.msgKey = Long.parseLong(node.msgKey);
            }
            if (!TextUtils.isEmpty(node.lastMsgKey)) {
                history.lastMsgKey = Long.parseLong(node.lastMsgKey);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        history.status = MessageStatus.SEND_SUCCESS;
        try {
            IGetLocalMsgInfo info = history.source == MessageSource.GROUP ? roomLocalInfo : contactLocalInfo;
            long toId = Long.parseLong(history.toId);
            // The ack's key becomes the session's newest stored key, so the next sync starts there.
            if (history.msgKey > info.getMaxMsgId(toId)) {
                info.setMaxMsgId(toId, history.msgKey);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        onSendSuccess();
    }
}
