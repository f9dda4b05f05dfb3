package com.meltavex.mobile.android.network.talk.db;

import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.RoomContactRelation;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.db.orm.query.Delete;
import com.meltavex.mobile.android.network.talk.db.orm.query.From;
import com.meltavex.mobile.android.network.talk.db.orm.query.Select;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊消息、群和群成员的数据库访问
 */
public final class GroupDao extends BaseTalkDao {

    private static From roomQuery(Room room) {
        return messageBaseQuery.newQuery()
                .where("msg_source = ? and to_id = ?", MessageSource.GROUP, room == null ? "" : room.roomId);
    }

    /**
     * Fills in the room of each message (read from the history row only as an id).
     */
    private static List<MessageHistory> withRoom(List<MessageHistory> list, Room room) {
        for (MessageHistory history : list) {
            if (history.room == null) {
                history.room = room;
            }
        }
        return list;
    }

    /**
     * The room's messages from the offset-th newest on, at most count of them, oldest first.
     */
    public static List<MessageHistory> getRoomMessagesFrom(Room room, int count, int offset) {
        From query = roomQuery(room).limit(count);
        if (offset > 0) {
            query.offset(offset);
        }
        List<MessageHistory> list = query.executeSorted(false);
        return withRoom(list, room);
    }

    /**
     * The count newest messages of the room, oldest first.
     */
    public static List<MessageHistory> getRoomMessages(Room room, int count) {
        return getRoomMessagesFrom(room, count, 0);
    }

    public static List<MessageHistory> getHistory(Room room, int count) {
        return getRoomMessagesFrom(room, count, 0);
    }

    public static List<MessageHistory> getLastMessageByUid(Room room, int count, int offset) {
        return getRoomMessagesFrom(room, count, offset);
    }

    /**
     * Members of the room, in the order they were added.
     */
    public static List<Contact> getRoomMembers(Room room) {
        List<Contact> members = new ArrayList<Contact>();
        if (room == null || room.getId() == null) {
            return members;
        }
        List<RoomContactRelation> relations = new Select().from(RoomContactRelation.class)
                .where("room = ?", room.getId()).orderBy("Id ASC").execute();
        for (RoomContactRelation relation : relations) {
            if (relation.contact != null) {
                members.add(relation.contact);
            }
        }
        return members;
    }

    public static List<Contact> getMembers(Room room) {
        return getRoomMembers(room);
    }

    public static List<Contact> getContacts(Room room) {
        return getRoomMembers(room);
    }

    /**
     * Valid discussion groups.
     */
    public static List<Room> getDiscussionGroups() {
        return new Select().from(Room.class)
                .where("valid = ? and room_type = ?", true, RoomType.DISCUESSION_GROUP).execute();
    }

    /**
     * Valid groups that are not discussion groups.
     */
    public static List<Room> getGroupRooms() {
        return new Select().from(Room.class)
                .where("valid = ? and room_type <> ?", true, RoomType.DISCUESSION_GROUP).execute();
    }

    /**
     * Valid rooms the user keeps among the common ones.
     */
    public static List<Room> getCommonGroups() {
        return new Select().from(Room.class)
                .where("valid = ? and common_group = ?", true, CommonGroupFlag.COMMON).execute();
    }

    /**
     * Deletes the room's messages and its session.
     */
    public static void clearGroupData(String roomId) {
        new Delete().from(MessageHistory.class)
                .where("msg_source = ? and to_id = ?", MessageSource.GROUP, roomId).execute();
        new Delete().from(Session.class)
                .where("sid = ? and source = ?", roomId, MessageSource.GROUP).execute();
    }

    /**
     * Deletes the room with its members, messages and session.
     */
    public static void deleteGroup(String roomId) {
        Room room = Model.load(Room.class, "room_id = ?", roomId);
        if (room != null) {
            new Delete().from(RoomContactRelation.class).where("room = ?", room).execute();
            room.delete();
        }
        clearGroupData(roomId);
    }
}
