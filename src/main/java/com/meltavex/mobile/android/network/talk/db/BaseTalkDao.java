package com.meltavex.mobile.android.network.talk.db;

import android.database.Cursor;

import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.db.orm.Cache;
import com.meltavex.mobile.android.network.talk.db.orm.query.From;
import com.meltavex.mobile.android.network.talk.db.orm.query.Select;
import com.meltavex.mobile.android.network.talk.db.orm.query.Update;

/**
 * Queries shared by the single and group chat daos.
 */
public class BaseTalkDao {
    /**
     * History rows not marked removed, newest first (by message key, then by row id). Callers
     * start from messageBaseQuery.newQuery() and add their own where clauses.
     */
    protected static final From messageBaseQuery = new Select().from(MessageHistory.class)
            .where("removed = ?", false)
            .orderBy("msg_key DESC, Id DESC");

    /**
     * Types that are receipts rather than messages shown in the chat.
     */
    private static final String INVISIBLE_TYPES = "type NOT IN ('" + MessageType.READ_SECRET.name() + "', '"
            + MessageType.CAPTURE_SREEN_SECRET.name() + "', '" + MessageType.SECRET_GIFT_RESET.name() + "')";

    /**
     * The first column of the first row as a long; 0 when there is no row or it is NULL.
     */
    public static long queryLong(String sql, String[] args) {
        Cursor cursor = Cache.openDatabase().rawQuery(sql, args);
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
            return 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Unread messages of all single chats and rooms.
     */
    public static int getTotalUnreadCount() {
        return (int) (queryLong("select SUM(unread_count) from \"" + Cache.getTableInfo(Contact.class).getTableName() + "\"", null)
                + queryLong("select SUM(unread_count) from \"" + Cache.getTableInfo(Room.class).getTableName() + "\"", null));
    }

    /**
     * Number of sessions in the session list.
     */
    public static int getSessionCount() {
        return (int) queryLong("select COUNT(*) from \"" + Cache.getTableInfo(Session.class).getTableName() + "\"", null);
    }

    /**
     * Marks whether the unread count of a single chat (contact) or room was set from the server's
     * session notice.
     */
    public static void setSnFlag(MessageSource source, String id, boolean flag) {
        if (source == MessageSource.GROUP) {
            new Update(Room.class).set("sn_set_unread = ?", flag).where("room_id = ?", id).execute();
        } else {
            new Update(Contact.class).set("sn_set_unread = ?", flag).where("userid = ?", id).execute();
        }
    }

    /**
     * The newest message of the conversation, whatever its type.
     */
    public static MessageHistory getLastValidMessage(MessageSource source, String id) {
        return messageBaseQuery.newQuery()
                .where("msg_source = ? and to_id = ?", source, id)
                .executeSingle();
    }

    /**
     * The newest message of the conversation that is shown in the chat (no read or capture
     * receipts).
     */
    public static MessageHistory getLastVisibleMessage(MessageSource source, String id) {
        return messageBaseQuery.newQuery()
                .where("msg_source = ? and to_id = ?", source, id)
                .where(INVISIBLE_TYPES)
                .executeSingle();
    }
}
