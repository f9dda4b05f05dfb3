package com.meltavex.mini.android.videochat.flashSession;

import android.content.Intent;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.db.GroupDao;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.SingleDao;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.GroupSysMsg;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.db.orm.Cache;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

public class FlashSessionDB {
    private static void incrementSessionCount(int i, long j, long j2) {
        DBEvent.post(new FlashSessionDB$3(j, i, j2));
    }

    private static void requestSessionList() {
        new FlashSessionListRepose(new FlashSessionDB$2()).fetchSessionList();
    }

    public static void saveSession(Session session) {
        Session session2 = Model.load(Session.class, "sid = ?", session.sid);
        if (session2 != null) {
            session2.lastMsgTime = session.lastMsgTime;
            session2.flashUnreadCount = session.flashUnreadCount;
            saveIfValid(session2);
            return;
        }
        saveIfValid(session);
    }

    public static boolean isChatAllowed(int i, int i2) {
        if (i == 1) {
            Contact contact = Model.load(Contact.class, "userid = ?", Integer.valueOf(i2));
            if (contact != null && !contact.isSendNotification) {
                return false;
            }
        } else if (i == 2) {
            Room room = Model.load(Room.class, "room_id = ?", Integer.valueOf(i2));
            if (room != null && !room.notification) {
                return false;
            }
        }
        return true;
    }

    public static void decrementSessionCount(long j) {
        DBEvent.post(new FlashSessionDB$4(j));
    }

    public static boolean isValidSession(Session session) {
        return (session == null || TextUtils.isEmpty(session.sid) || session.sid.equals(Variables.user_id) || Long.parseLong(session.sid) <= 0) ? false : true;
    }

    public static void saveIfValid(Session session) {
        if (isValidSession(session)) {
            session.save();
        }
    }

    public static void deleteSession(Session session) {
        switch (session.source) {
            case SINGLE:
                SingleDao.clearChatHistory(session.sid);
                break;
            case GROUP:
                GroupDao.deleteGroup(session.sid);
                if (session.lastMsgType == MessageType.GROUPSYSMSG) {
                    GroupSysMsg.clearAll();
                    break;
                }
                break;
        }
        if (session.lastMsgType != MessageType.GROUPSYSMSG && session.chatType == 111) {
            ChatMessageModel.deleteMessages(session.source, session.sid, false);
        }
        Cache.openDatabase().delete(Cache.getTableInfo(MessageHistory.class).getTableName(), "to_id=?", new String[]{session.sid});
        notifySessionUpdated(session);
    }

    private static void notifySessionUpdated(Session session) {
        int i = session.source == MessageSource.GROUP ? 2 : 1;
        long parseLong = Long.parseLong(session.sid);
        if (parseLong > 0) {
            ServiceProvider.deleteFlashSession(parseLong, i, false, new FlashSessionDB$1());
        }
        RenrenApplication.getContext().sendBroadcast(new Intent("update_chat_session_list"));
    }
}
