/*
 * Persists a chat group in the room table, unique by roomId, with unread counters, message ids and
 * group profile fields. loadOrCreate and loadOrSave find or create rows by room_id. Every save
 * runs onBeginSave, which defaults groupId to roomId on insert, and then onAfterSave, which pushes
 * the room into its group Session. For new rooms with autoFetch set, onAfterSave also requests
 * room info and group config. The static pendingRoomIds set allows one room-info request per room
 * until its status becomes 3, 5 or 6. Members are read through the room_contact join table.
 */
package com.meltavex.mobile.android.network.talk.db.module;

import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Pair;

import com.meltavex.mobile.android.network.talk.ResponsableNodeMessage;
import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.GetGroupConfig;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.QueryRoomInfo;
import com.meltavex.mobile.android.network.talk.db.CommonGroupFlag;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.RoomType;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.db.orm.annotation.Column;
import com.meltavex.mobile.android.network.talk.db.orm.annotation.Table;
import com.meltavex.mobile.android.network.talk.db.orm.query.Select;
import com.meltavex.mobile.android.network.talk.db.orm.util.Log;
import com.meltavex.mobile.android.network.talk.db.orm.util.SQLiteUtils;
import com.meltavex.mobile.android.network.talk.utils.TalkNetLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@Table(value = "room")
public final class Room extends Model {

    /**
     * 正在拉取资料的群ID，防止多次请求同一群资料
     */
    static HashSet<String> pendingRoomIds = new HashSet<String>();
    /**
     * Each room created by loadOrCreate adds its id here as a long; nothing in this class removes
     * entries.
     */
    public static ArrayList<Long> pendingGroupIds = new ArrayList<Long>();

    /**
     * Field initializers run first, and the body then repeats several defaults. It also gives
     * maxMemberCount, notifyType and visibleType the values 0, 1 and 0, which would otherwise be
     * null.
     */
    public Room() {
        super();
        this.groupMemberCount=0;
        this.maxMemberCount=0;
        this.notifyType=1;
        this.visibleType=0;
        this.lbsGroupJoined=true;
        this.latitude=0.0;
        this.longitude=0.0;
        this.groupType=0;
    }

    @Column(value = "common_group")
    public CommonGroupFlag commonGroup = CommonGroupFlag.UNCOMMON;

    /**
     * Not a column, so every loaded or new object starts with true. Set it false before saving a
     * new room to skip fetchRoomDetails in onAfterSave.
     */
    public boolean autoFetch = true;

    @Column(value = "unread_count")
    public Integer unreadCount = 0;

    /**
     * 是否通知
     */
    @Column(value = "notification")
    public boolean notification = true;

    @Column(value = "flash_notification")
    private boolean flashNotification;

    @Column(value = "room_id", index = true, unique = true)
    public String roomId;

    @Column(value = "room_name", index = true)
    public String roomName;

    @Column(value = "room_type", index = true)
    public RoomType roomType = RoomType.DISCUESSION_GROUP;


    @Column(value = "max_msgid")
    public Long maxMsgId = 0L;

    @Column(value = "notify_msgid")
    public long notifyMsgId = 0;

    @Column(value = "valid")
    public boolean valid = true;

    @Column(value = "pending_msg_id", index = true)
    public long pendingMsgId = -1;

    @Column(value = "groupid")
    public String groupId;

    @Column("groupownerid")
    public String groupOwnerId;

    @Column("groupheadurl")
    public String groupHeadUrl;

    @Column("groupnumber")
    public String groupNumber;

    @Column("groupownername")
    public String groupOwnerName;

    @Column("usertype")
    public Integer userType;

    @Column("groupdescription")
    public String groupDescription;

    @Column("groupmembercount")
    public Integer groupMemberCount = 0;

    @Column("maxmembercount")
    public Integer maxMemberCount;

    @Column("notifytype")
    public Integer notifyType;

    @Column("visibleType")
    public Integer visibleType;


    @Column("room_owner")
    public Contact roomOwner;

    @Column("group_score")
    public long groupScore;

    @Column("group_level")
    public int groupLevel;

    @Column("group_vip_type")
    public int groupVipType;

    @Column("level_icon")
    public String levelIcon;

    @Column("poiName")
    public String poiName;

    @Column("lbsgroup_has_joined")
    public boolean lbsGroupJoined = true;

    @Column("latitude")
    public double latitude = 0;

    @Column("longitude")
    public double longitude = 0;

    @Column("grouptype")
    public Integer groupType = 0;

    @Column("time_stamp")
    public long timeStamp;

    @Column("sn_set_unread")
    public boolean snSetUnread;

    /**
     * The DISTINCT subquery over room_contact lists each linked contact once, even if it is linked
     * twice. The room must be saved so that getId() has a value.
     */
    public final List<Contact> getMembers() {
        return new Select().from(Contact.class).where("Id in (select DISTINCT contact from room_contact where room = ?)", getId()).execute();
    }

    private List<MessageHistory> getMessageHistories() {
        return this.getMany(MessageHistory.class, "room");
    }

    /**
     * Unboxes unreadCount, so it must not be null; 39 unread gives false and 40 gives true.
     */
    public final boolean hasManyUnread() {
        return unreadCount >= 40;
    }

    private List<String> getTopMemberUsernames() {
        String sql = String.format("SELECT contact.username FROM contact INNER JOIN room_contact ON contact.Id=room_contact.contact WHERE room_contact.room=%s LIMIT 8", getId());
        return queryStrings(sql);
    }

    /**
     * Returns the userid of every contact joined to this room through room_contact, using
     * queryStrings.
     */
    public final List<String> getMemberUserIds() {
        String sql = String.format("SELECT contact.userid FROM contact INNER JOIN room_contact ON contact.Id=room_contact.contact WHERE room_contact.room=%s", getId());
        return queryStrings(sql);
    }

    /**
     * The Boolean is true only when the room was just created. A new room is named roomName, or
     * roomId when the name is null or empty, and is saved, which runs onAfterSave. Its id is then
     * queued in pendingGroupIds and broadcast in a getGroupInfo intent. roomId must be numeric,
     * because Long.parseLong throws NumberFormatException otherwise, after the row is saved. An
     * existing room is returned unchanged.
     */
    public static Pair<Room, Boolean> loadOrCreate(String roomId, String roomName) {
        Room room = load(Room.class, "room_id=?", roomId);
        if (room == null) {
            room = new Room();
            room.roomId = roomId;
            if (!TextUtils.isEmpty(roomName)) {
                room.roomName = roomName;
            } else {
                room.roomName = roomId;
            }
            room.save();
            pendingGroupIds.add(Long.parseLong(roomId));
            Intent intent = new Intent("com.meltavex.mobile.android.desktop.getGroupInfo");
            intent.putExtra("group_id", Long.parseLong(roomId));
            TalkManager.INSTANCE.getContext().sendBroadcast(intent);
            return new Pair<Room, Boolean>(room, true);
        } else {
            return new Pair<Room, Boolean>(room, false);
        }
    }

    /**
     * Unlike loadOrCreate, this renames an existing room when a non-empty name is given and sends
     * no broadcast. An existing room with an empty name is returned without a save.
     */
    public static Room loadOrSave(String roomId, String roomName) {
        Room room = load(Room.class, "room_id=?", roomId);
        if (room == null) {
            room = new Room();
            room.roomId = roomId;
            if (!TextUtils.isEmpty(roomName)) {
                room.roomName = roomName;
            } else {
                room.roomName = roomId;
            }
        } else {
            if (!TextUtils.isEmpty(roomName)) {
                room.roomName = roomName;
            } else {
                return room;
            }
        }
        room.save();
        return room;
    }

    /**
     * Only a GROUP Session whose sid equals roomId is touched; otherwise nothing happens. The @
     * marker stays shown while anything is unread. For example, unreadCount 3 keeps showAt true,
     * while 0 sets showAt false and clears atType.
     */
    public static void syncSession(Room room) {
        Session session = load(Session.class, "sid = ? and source = ?", room.roomId, MessageSource.GROUP);
        if (session != null) {
            session.bindRoom(room);
            session.showAt = true;
            if (room.unreadCount == 0) {
                session.atType = null;
                session.showAt = false;
            }
            session.save();
            TalkNetLog.logInfo("room Update Session :%s", session.toString());
        }
    }

    /**
     * Collects column 0 of every row. The cursor is closed in finally even when reading fails, and
     * rows read before a failure are still returned. No rows gives an empty list.
     */
    private static List<String> queryStrings(String sql) {
        List<String> result = new ArrayList<String>();
        Cursor cursor = SQLiteUtils.rawQuery(sql);
        try {
            if (cursor.moveToFirst()) {
                do {
                    result.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.error("Failed at getContactsNameList cursor.", e);
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * 拉取群资料和群 config，同一群同时只发一次请求
     */
    public static void fetchRoomDetails(final String roomId) {
        // A repeat call for a room whose request is still pending returns before sending either
        // request, including the group config.
        if (pendingRoomIds.contains(roomId)) {
            return;
        }

        pendingRoomIds.add(roomId);
        IqNodeMessage iqNodeMessage = new IqNodeMessage(QueryRoomInfo.newRequest(roomId),new QueryRoomInfo()) {

            @Override
            public void onStatusChanged(int newStatus) {
                super.onStatusChanged(newStatus);
                switch (newStatus) {

                    // Statuses 3, 5 and 6 release the room so a later call can fetch again; other
                    // statuses keep it pending.
                    case 3:
                    case 5:
                    case 6:
                        pendingRoomIds.remove(roomId);
                        break;
                }
            }
        };

        // The group config request is sent right after this one and is not tracked in
        // pendingRoomIds.
        iqNodeMessage.send();

        // 获取群 config
        new ResponsableNodeMessage<>(GetGroupConfig.buildGroupConfigIq(roomId), new GetGroupConfig()).send();
    }

    @Override
    public final void onAfterSave(boolean inserted) {
        super.onAfterSave(inserted);
        // Runs after updates too, so the session follows every change in unreadCount; the detail
        // fetch happens only on insert.
        syncSession(this);
        if (inserted && autoFetch) {
            fetchRoomDetails(this.roomId);
        }
    }

    @Override
    public final void onBeginSave(boolean insert) {
        // Updates keep groupId as it is. Only an insert with an empty groupId copies roomId into
        // it before the row is written.
        if (!insert) {
            return;
        }

        if (TextUtils.isEmpty(groupId)) {
            groupId = roomId;
        }
    }

    /**
     * Shallow copy from Model's clone, so roomOwner is the same Contact object as in the original.
     * Returns null if cloning throws. RoomContactRelation uses it when copying.
     */
    public final Room copyRoom() {
        Room room = null;
        try {
            room = (Room) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return room;
    }

    @Override
    public final Object clone() {
        return copyRoom();
    }

    @Override
    public final String toString() {
        return "Room{" +
            "roomId='" + this.roomId + "'" +
            ", roomName='" + this.roomName + "'" +
            ", commonGroup=" + this.commonGroup +
            ", isSendNotification=" + this.notification +
            ", unreadCount=" + this.unreadCount +
            ", maxMsgId=" + this.maxMsgId +
            ", lastNotifyMsgId=" + notifyMsgId +
            ", isValid=" + valid +
            ", pendingMaxMsgId=" + pendingMsgId +
            ", groupId=" + this.groupId +
            ", groupHeadUrl=" + this.groupHeadUrl +
            ", groupMemberCount=" + this.groupMemberCount +
            ", groupDescription=" + this.groupDescription +
            ", groupOwnerId=" + this.groupOwnerId +
            ", groupOwnerName=" + this.groupOwnerName +
            "}";
    }

}
