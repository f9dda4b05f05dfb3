/*
 * Stores group system messages, one row per unique msg_id, each with an unread flag, sender,
 * recipient, chat type, fname, text and time. createOrUpdate and fromPresence both reuse the row
 * for a known msg_id or start a new unread one, then overwrite its fields without saving. After
 * any save, onAfterSave passes the record to Session.updateGroupSysMsgSession. The clearing
 * methods delete the group-system session row as well as messages, then broadcast
 * update_chat_session_list; markAllRead asks Session to recount unread messages.
 */
package com.meltavex.mobile.android.network.talk.db.module;

import android.content.Intent;

import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.db.orm.annotation.Column;
import com.meltavex.mobile.android.network.talk.db.orm.annotation.Table;
import com.meltavex.mobile.android.network.talk.db.orm.query.Delete;
import com.meltavex.mobile.android.network.talk.db.orm.query.Update;
import com.meltavex.mobile.android.network.talk.xmpp.node.Presence;

/**
 * 群组系统消息
 */
@Table(GroupSysMsg.TABLE_NAME)
public class GroupSysMsg extends Model {

    /**
     * 数据库中的表名
     */
    public static final String TABLE_NAME = "group_sys_msg";
    /**
     * 数据库中的"消息ID"列名（消息的唯一标识）
     */
    public static final String COL_MSG_ID = "msg_id";
    /**
     * 是否未读
     */
    @Column(value = "unread")
    private boolean unread;
    /**
     * 消息ID
     */
    @Column(value = COL_MSG_ID, notNull = true, unique = true)
    public String msgId;
    /**
     * 发送者id
     */
    @Column(value = "from_id")
    private String fromId;
    /**
     * 接收者id
     */
    @Column(value = "to_id")
    private String toId;
    /**
     * 聊天类型
     */
    @Column(value = "chat_type")
    private String chatType;
    @Column(value = "fname")
    private String fname;
    /**
     * 消息文本
     */
    @Column(value = "text")
    public String text;
    /**
     * 消息时间
     */
    @Column(value = "time")
    public Long time;


    /**
     * 创建或者更新系统消息记录（不保存）
     */
    public static GroupSysMsg createOrUpdate(String fromId, String toId, String chatType,String msgId, String fname, String text,String time) {

        // Reusing the row for a known msg_id keeps its current unread flag, so a message already
        // marked read stays read when it arrives again.
        GroupSysMsg sysMsg = Model.load(GroupSysMsg.class, GroupSysMsg.COL_MSG_ID
                + "=?", msgId);

        if (sysMsg == null) {
            sysMsg = new GroupSysMsg();
            sysMsg.unread = true;
        }

        sysMsg.fromId = fromId;
        sysMsg.toId = toId;
        sysMsg.chatType = chatType;
        sysMsg.fname = fname;
        sysMsg.msgId = msgId;
        sysMsg.text = text;
        // time must be a decimal number string; a null or non-numeric value throws
        // NumberFormatException before anything is returned.
        sysMsg.time = Long.parseLong(time);

        // The record is not saved here; the caller must save it, and only then does onAfterSave
        // update the session.
        return sysMsg;
    }

    /**
     * 删除所有记录
     */
    public static void clearAll() {
        //从会话列表中删掉这个Session
        new Delete().from(Session.class).where("last_msg_type = ?",
                MessageType.GROUPSYSMSG).execute();
        //删除所有的数据
        new Delete().from(GroupSysMsg.class).execute();

        // Broadcast after both deletes so listeners reload a list that no longer holds the removed
        // entry.
        TalkManager.INSTANCE.getContext().sendBroadcast(
                new Intent("update_chat_session_list"));
    }

    /**
     * 标记所有记录为已读
     */
    public static void markAllRead() {
        new Update(GroupSysMsg.class).set("unread = ?", false).execute();
        // Called after the bulk update so the recount sees every row already set to read.
        Session.refreshGroupSysUnreadCount();
    }

    /**
     * 清除已读消息
     */
    private static void clearReadMessages() {
        new Delete().from(Session.class).where("last_msg_type = ?",
                MessageType.GROUPSYSMSG).execute();
        new Delete().from(GroupSysMsg.class).whereRaw("where unread = 0")
                .execute();

        TalkManager.INSTANCE.getContext().sendBroadcast(
                new Intent("update_chat_session_list"));
    }

    private static GroupSysMsg fromPresence(Presence presence) {
        // Same merge rules as createOrUpdate, with the values taken from the Presence; saving is
        // again left to the caller.
        GroupSysMsg sysMsg = Model.load(GroupSysMsg.class,
                GroupSysMsg.COL_MSG_ID + "=?", presence.msgId);
        if (sysMsg == null) {
            sysMsg = new GroupSysMsg();
            sysMsg.unread = true;
        }

        sysMsg.fromId = presence.from;
        sysMsg.toId = presence.to;
        sysMsg.chatType = presence.chatType;

        sysMsg.msgId = presence.msgId;

        sysMsg.fname = presence.fname;
        sysMsg.text = presence.text;
        sysMsg.time = Long.parseLong(presence.time);

        return sysMsg;

    }

    @Override
    public void onAfterSave(boolean updated) {
        super.onAfterSave(updated);
        // Every save, insert or update, passes this record to Session.updateGroupSysMsgSession.
        Session.updateGroupSysMsgSession(this);
    }


}
