package com.meltavex.mobile.android.network.talk.actions.action;

import android.text.TextUtils;

import com.meltavex.mobile.android.network.talk.Action;
import com.meltavex.mobile.android.network.talk.db.BaseTalkDao;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.xmpp.node.Presence;

import java.util.ArrayList;

/**
 * Handles the server's status notices ("sn" presences): each one carries the unread count and the
 * newest message id of one single chat ("chat") or room ("muc"). The count is stored on the
 * Contact or Room, the session list is refreshed, and the subclass shows or clears the
 * notification.
 */
public abstract class BaseStatusNotification extends Action<Presence> {

    public BaseStatusNotification(Class<Presence> nodeClass) {
        super(nodeClass);
    }

    /** Total unread count of all single chats and rooms, read after each notice is stored. */
    public final int getUnreadCount() {
        return BaseTalkDao.getTotalUnreadCount();
    }

    public abstract void clearUnread(Integer id);

    public abstract void notifyStatus(MessageSource source, String uid, String userName, int count, boolean withAlert);

    /** Whether the conversation with this id is the one on screen now. */
    protected abstract boolean isValidId(long id);

    /** Receives the ids of rooms first known through a notice, so their details can be fetched. */
    protected abstract void onMessageIds(ArrayList<Long> ids);

    @Override
    public boolean matches(Presence node) {
        return "sn".equals(node.type);
    }

    @Override
    public void handle(Presence node) {
        handlePresence(node);
    }

    @Override
    public boolean needTransaction() {
        return true;
    }

    public void handlePresence(Presence presence) {
        String uid = presence.getFromUserId();
        if (TextUtils.isEmpty(uid) || !TextUtils.isDigitsOnly(uid)) {
            return;
        }
        int count = parseInt(presence.count);
        long maxId = parseLong(presence.maxId);
        long msgId = parseLong(presence.msgId);
        MessageSource source = "muc".equals(presence.chatType) ? MessageSource.GROUP : MessageSource.SINGLE;
        String name = presence.fname;
        boolean withAlert;
        ArrayList<Long> newIds = new ArrayList<Long>();
        if (source == MessageSource.GROUP) {
            android.util.Pair<Room, Boolean> pair = Room.loadOrCreate(uid, presence.fname);
            Room room = pair.first;
            if (pair.second) {
                newIds.add(Long.parseLong(uid));
            }
            // Only a newer message id than the last notified one rings again.
            withAlert = room.notification && msgId > room.notifyMsgId;
            room.unreadCount = count;
            room.snSetUnread = true;
            room.pendingMsgId = Math.max(room.pendingMsgId, maxId);
            room.notifyMsgId = Math.max(room.notifyMsgId, msgId);
            room.save();
            name = room.roomName;
        } else {
            Contact contact = Model.load(Contact.class, "userid = ?", uid);
            if (contact == null) {
                contact = new Contact();
                contact.userId = uid;
                contact.userName = presence.fname;
            }
            withAlert = msgId > contact.lastNotifyMsgId;
            contact.unreadCount = count;
            contact.setUnreadCountFromSN = true;
            contact.pendingMaxMsgId = Math.max(contact.pendingMaxMsgId, maxId);
            contact.lastNotifyMsgId = Math.max(contact.lastNotifyMsgId, msgId);
            contact.save();
            if (!TextUtils.isEmpty(contact.userName)) {
                name = contact.userName;
            }
        }
        Session.refreshSessionHistory();
        if (isValidId(Long.parseLong(uid))) {
            // The conversation is open: nothing is notified for it.
            clearUnread(Integer.valueOf((int) Long.parseLong(uid)));
        } else {
            notifyStatus(source, uid, name, count, withAlert);
        }
        onMessageIds(newIds);
    }

    private static int parseInt(String s) {
        return TextUtils.isEmpty(s) || !TextUtils.isDigitsOnly(s) ? 0 : Integer.parseInt(s);
    }

    private static long parseLong(String s) {
        return TextUtils.isEmpty(s) || !TextUtils.isDigitsOnly(s) ? 0L : Long.parseLong(s);
    }
}
