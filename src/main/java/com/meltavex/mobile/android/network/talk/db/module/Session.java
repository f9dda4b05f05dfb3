package com.meltavex.mobile.android.network.talk.db.module;

import android.content.Intent;
import android.text.TextUtils;

import com.meltavex.mobile.android.network.talk.R;
import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.db.BaseTalkDao;
import com.meltavex.mobile.android.network.talk.db.ContactType;
import com.meltavex.mobile.android.network.talk.db.MessageDirection;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.RoomType;
import com.meltavex.mobile.android.network.talk.db.orm.ChatAtType;
import com.meltavex.mobile.android.network.talk.db.orm.Cache;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.db.orm.annotation.Column;
import com.meltavex.mobile.android.network.talk.db.orm.annotation.Table;
import com.meltavex.mobile.android.network.talk.db.orm.query.Select;
import com.meltavex.mobile.android.network.talk.db.orm.util.ReflectionUtils;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the session (conversation) list: a single chat (sid is the partner's user id) or a
 * room (sid is the room id), with its name, heads, unread count and a summary of its last
 * message. It follows its Contact or Room (bindContact / bindRoom) and its newest history row
 * (updateFromHistory).
 */
@Table("session")
public final class Session extends Model {
    /**
     * Broadcast after the session list changed.
     */
    public static final String UPDATE_SESSION_LIST_ACTION = "update_chat_session_list";
    /**
     * sid of the one session that shows the group system messages: a number, as the session lists
     * parse every sid, and not a user's (the invite list leaves "-1" out).
     */
    public static final String GROUP_SYS_MSG_SID = "-1";
    /**
     * Unread messages of the sessions whose notifications are on; kept by every list change.
     */
    public static int sUnReadNotificationTotalCount = 0;
    /**
     * Messages received in sessions whose notifications are off since the chat tab last read
     * this (and set it back to 0).
     */
    public static int sUnReadUnNotificationIncrementCount = 0;

    @Column(value = "sid", notNull = true, index = true)
    public String sid;

    @Column(value = "source", notNull = true)
    public MessageSource source = MessageSource.SINGLE;

    @Column("name")
    public String name;

    @Column("head_urls")
    private String headUrlsText;

    /**
     * Head image of the partner, or of the room's members.
     */
    public ArrayList<String> headUrls = new ArrayList<String>();

    @Column("large_url")
    public String largeHeadUrl;

    @Column("unread_count")
    public Integer unreadCount = 0;

    @Column("flash_unread_count")
    public Integer flashUnreadCount = 0;

    @Column("last_msg_type")
    public MessageType lastMsgType;

    @Column("last_msg_text")
    public String lastMsgText;

    @Column("last_msg_time")
    public long lastMsgTime;

    @Column("last_msg_status")
    public MessageStatus lastMsgStatus = MessageStatus.SEND_SUCCESS;

    @Column("last_msg_direction")
    public MessageDirection lastMsgDirection;

    /**
     * data1 of the last message (for a voice message, whether it was played).
     */
    @Column("last_msg_extra")
    public String lastMsgExtra;

    @Column("last_msg_from")
    public String lastMsgFrom;

    @Column("draft")
    public String draft;

    @Column("chat_type")
    public int chatType;

    @Column("session_type")
    public int sessionType;

    @Column("room_type")
    public RoomType roomType;

    @Column("contact_type")
    public ContactType contactType = ContactType.COMMON_CONTACT;

    @Column("notification_switch")
    public boolean notificationSwitch = true;

    @Column("room_people_num")
    public int roomPeopleNum;

    @Column("vip_icon_url")
    public String vipIconUrl;

    @Column("is_zhubo")
    public boolean isZhubo;

    @Column("head_frame_url")
    public String headFrameUrl;

    /**
     * 1 while the single-chat partner is online.
     */
    @Column("online_status")
    public int onlineStatus;

    @Column("at_type")
    public ChatAtType atType;

    @Column("show_at")
    public boolean showAt;

    public Session() {
    }

    @Override
    public void onQueryFinish() {
        super.onQueryFinish();
        headUrls = ReflectionUtils.stringToList(headUrlsText);
    }

    @Override
    public void onBeginSave(boolean insert) {
        super.onBeginSave(insert);
        headUrlsText = ReflectionUtils.listToString(headUrls);
    }

    /**
     * Takes name, head, notification switch and unread count of the single-chat partner.
     */
    public void bindContact(Contact contact) {
        if (contact == null) {
            return;
        }
        source = MessageSource.SINGLE;
        sid = contact.userId;
        if (!TextUtils.isEmpty(contact.userName)) {
            name = contact.userName;
        }
        headUrls = new ArrayList<String>();
        if (!TextUtils.isEmpty(contact.headUrl)) {
            headUrls.add(contact.headUrl);
        }
        notificationSwitch = contact.isSendNotification;
        unreadCount = contact.unreadCount == null ? 0 : contact.unreadCount;
        contactType = contact.contactType;
        vipIconUrl = contact.vipIconUrl;
        isZhubo = contact.isZhubo != null && contact.isZhubo;
        headFrameUrl = contact.headFrameUrl;
    }

    /**
     * Takes name, head, type, size, notification switch and unread count of the room.
     */
    public void bindRoom(Room room) {
        if (room == null) {
            return;
        }
        source = MessageSource.GROUP;
        sid = room.roomId;
        if (!TextUtils.isEmpty(room.roomName)) {
            name = room.roomName;
        }
        headUrls = new ArrayList<String>();
        if (!TextUtils.isEmpty(room.groupHeadUrl)) {
            headUrls.add(room.groupHeadUrl);
        }
        roomType = room.roomType;
        roomPeopleNum = room.groupMemberCount == null ? 0 : room.groupMemberCount;
        notificationSwitch = room.notification;
        unreadCount = room.unreadCount == null ? 0 : room.unreadCount;
    }

    /**
     * Copies the summary of a history row into the last-message columns.
     */
    private void bindLastMessage(MessageHistory history) {
        lastMsgType = history.type;
        // data0 of most kinds holds a url, a longitude or the node's class name: the row shows the
        // words the chat notification gives them (StatusNotificationAction$1); a shared post with
        // words and an app message show what they share (an app message that carries no post, its
        // title).
        switch (history.type) {
            case IMAGE:
                lastMsgText = TalkManager.getString("1".equals(history.data6) ? R.string.chat_notify_emotion : R.string.chat_notify_image);
                break;
            case VIDEO:
                lastMsgText = TalkManager.getString(R.string.chat_notify_video);
                break;
            case AUDIO:
            case MUSIC_AUDIO:
                lastMsgText = TalkManager.getString(R.string.chat_notify_voice);
                break;
            case SECRET_IMAGE:
                lastMsgText = TalkManager.getString(R.string.chat_notify_secret_image);
                break;
            case FEED_TO_TALK:
                lastMsgText = TextUtils.isEmpty(history.feedTalk.content) ? TalkManager.getString(R.string.chat_notify_share) : history.feedTalk.content;
                break;
            case GROUP_FEED:
                lastMsgText = TalkManager.getString(R.string.chat_notify_group_feed);
                break;
            case GROUP_VOTE:
                lastMsgText = history.groupVote.userMessage;
                break;
            case GROUP_FEED_COMMENT:
                lastMsgText = TalkManager.getString(R.string.chat_notify_group_feed_comment);
                break;
            case BUSINESS_CARD:
                if (history.source == MessageSource.GROUP) {
                    lastMsgText = TalkManager.getString("111".equals(history.businessCard.subType) ? R.string.chat_notify_group_card_joined : R.string.chat_notify_group_card);
                } else {
                    lastMsgText = TalkManager.getString(R.string.chat_notify_card, history.contact.userName, history.businessCard.username);
                }
                break;
            case APPMSG:
                lastMsgText = history.appMsg.feedToTalk != null ? history.appMsg.feedToTalk.content : Utils.getNodeValue(history.appMsg.title);
                break;
            case POI:
                lastMsgText = TalkManager.getString(R.string.chat_notify_place, history.contact.userName);
                break;
            default:
                lastMsgText = history.data0;
                break;
        }
        lastMsgExtra = history.data1;
        lastMsgTime = history.timeStamp;
        lastMsgStatus = history.status;
        lastMsgDirection = history.direction;
        lastMsgFrom = history.fromName;
        if (history.source == MessageSource.GROUP && history.atType != null) {
            atType = history.atType;
            showAt = true;
        }
    }

    private static void notifyListChanged() {
        sUnReadNotificationTotalCount = (int) BaseTalkDao.queryLong("select SUM(unread_count) from \""
                + Cache.getTableInfo(Session.class).getTableName() + "\" where notification_switch = ?",
                new String[]{"1"});
        if (TalkManager.INSTANCE.getContext() != null) {
            TalkManager.INSTANCE.getContext().sendBroadcast(new Intent(UPDATE_SESSION_LIST_ACTION));
        }
    }

    /**
     * The session of a conversation, or null.
     */
    public static Session find(String sid, MessageSource source) {
        return Model.load(Session.class, "sid = ? and source = ?", sid, source);
    }

    /**
     * Makes the session of the history row's conversation show that row as its last message,
     * creating the session when there is none.
     */
    public static void updateFromHistory(MessageHistory history) {
        if (history == null || TextUtils.isEmpty(history.toId) || history.source == null) {
            return;
        }
        Session session = find(history.toId, history.source);
        if (session == null) {
            session = new Session();
            session.sid = history.toId;
            session.source = history.source;
        }
        if (history.source == MessageSource.GROUP) {
            Room room = history.room != null ? history.room : Model.load(Room.class, "room_id = ?", history.toId);
            session.bindRoom(room);
        } else {
            Contact contact = Model.load(Contact.class, "userid = ?", history.toId);
            session.bindContact(contact);
        }
        if (TextUtils.isEmpty(session.name)) {
            session.name = history.toId;
        }
        session.bindLastMessage(history);
        session.save();
        if (history.direction == MessageDirection.RECV_FROM_SERVER && !session.notificationSwitch) {
            sUnReadUnNotificationIncrementCount++;
        }
        notifyListChanged();
    }

    /**
     * The group sessions, newest first.
     */
    public static List<Session> listRoomSessions() {
        return new Select().from(Session.class).where("source = ?", MessageSource.GROUP)
                .orderBy("last_msg_time DESC").execute();
    }

    /**
     * The single-chat sessions with common contacts (no public accounts or strangers), newest
     * first.
     */
    public static List<Session> listCommonContactSessions() {
        return new Select().from(Session.class).where("source = ? and contact_type = ?", MessageSource.SINGLE,
                ContactType.COMMON_CONTACT).orderBy("last_msg_time DESC").execute();
    }

    /**
     * The unsent text kept for the single chat with this user, or null.
     */
    public static String getDraft(long sid) {
        Session session = find(String.valueOf(sid), MessageSource.SINGLE);
        return session == null ? null : session.draft;
    }

    /**
     * Keeps the unsent text on the single chat's session; nothing is kept when there is no
     * session yet.
     */
    public static void setDraft(long sid, String draft) {
        Session session = find(String.valueOf(sid), MessageSource.SINGLE);
        if (session != null) {
            session.draft = draft;
            session.save();
        }
    }

    /**
     * Shows again the newest message of every session (after messages were deleted); a session
     * whose messages are all gone keeps its row with an empty summary.
     */
    public static void refreshSessionHistory() {
        List<Session> sessions = new Select().from(Session.class).execute();
        for (Session session : sessions) {
            if (session.lastMsgType == MessageType.GROUPSYSMSG) {
                continue;
            }
            MessageHistory last = BaseTalkDao.getLastVisibleMessage(session.source, session.sid);
            if (last != null) {
                session.bindLastMessage(last);
            } else {
                session.lastMsgText = "";
                session.lastMsgExtra = null;
                session.atType = null;
                session.showAt = false;
            }
            session.save();
        }
        notifyListChanged();
    }

    /**
     * Makes the group system message session show the given message.
     */
    public static void updateGroupSysMsgSession(GroupSysMsg msg) {
        if (msg == null) {
            return;
        }
        Session session = Model.load(Session.class, "last_msg_type = ?", MessageType.GROUPSYSMSG);
        if (session == null) {
            session = new Session();
            session.sid = GROUP_SYS_MSG_SID;
            session.source = MessageSource.GROUP;
            session.lastMsgType = MessageType.GROUPSYSMSG;
        }
        session.name = TalkManager.getString(R.string.lbs_sys_msg_title);
        session.lastMsgText = msg.text;
        session.lastMsgTime = msg.time == null ? System.currentTimeMillis() : msg.time;
        session.save();
        refreshGroupSysUnreadCount();
    }

    /**
     * Sets the group system message session's unread count to the number of unread messages.
     */
    public static void refreshGroupSysUnreadCount() {
        Session session = Model.load(Session.class, "last_msg_type = ?", MessageType.GROUPSYSMSG);
        if (session == null) {
            return;
        }
        session.unreadCount = (int) BaseTalkDao.queryLong("select COUNT(*) from \"" + GroupSysMsg.TABLE_NAME
                + "\" where unread = ?", new String[]{"1"});
        session.save();
        notifyListChanged();
    }

    @Override
    public String toString() {
        return "Session{sid='" + sid + "', source=" + source + ", name='" + name + "', unreadCount="
                + unreadCount + ", lastMsgType=" + lastMsgType + ", lastMsgTime=" + lastMsgTime + '}';
    }
}
