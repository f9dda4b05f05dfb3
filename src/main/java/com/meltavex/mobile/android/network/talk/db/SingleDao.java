/*
 * Reads and maintains one-to-one chat data. Every message query starts from the shared base query
 * narrowed to the single-chat source. The public history methods all end in getHistoryMessages,
 * which drops secret-gift messages in state 5 and attaches the own or peer Contact to each row
 * according to its direction. clearChatHistory marks the peer's messages removed, zeroes the
 * contact's unread count and deletes its session row. resetSingleChat deletes the message rows
 * outright and zeroes the contact's message-id markers.
 */
package com.meltavex.mobile.android.network.talk.db;

import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.db.orm.query.Delete;
import com.meltavex.mobile.android.network.talk.db.orm.query.From;
import com.meltavex.mobile.android.network.talk.db.orm.query.Update;

import java.util.List;

/**
 * 单聊消息的数据库访问
 */
public final class SingleDao  extends BaseTalkDao {
    /**
     * 获取所有联系人的未读消息总数
     */
    private static int getTotalUnreadCount2() {
        // Sums unread_count over every contact row in one SQL statement, then narrows the long
        // result to int with the cast.
        return (int) queryLong("select SUM(unread_count) from contact", null);
    }
    /*
        单聊基查询
     */
    private static From singleSourceQuery() {
        // Every single-chat query begins here so rows from other message sources are excluded;
        // callers chain further where clauses onto the returned query.
        return messageBaseQuery.newQuery().where("msg_source = ?", MessageSource.SINGLE);
    }

    /**
     * 获取未发送成功的消息列表
     */
    private static List<MessageHistory> getUnsentMessages() {
        // Any status other than SEND_SUCCESS is matched, so every message not confirmed as sent is
        // returned.
        return singleSourceQuery()
                .where("status <> ?", MessageStatus.SEND_SUCCESS)
                .execute();
    }

    /**
     * 查询聊天记录，不含未打开的私密礼物消息
     *
     * @param userId 用户UID
     * @param limit  数量
     * @param offset 偏移量
     * @return 消息列表
     */
    public static List<MessageHistory> getHistoryMessages(long userId, int limit, int offset) {
        // 我的信息，对方的信息
        Contact contactFriend = Model.load(Contact.class, "userid = ?", userId);
        // The own contact is loaded once and shared by every outgoing message in the result;
        // either contact may be null when no row exists for that user id.
        Contact contactMe = Model.load(Contact.class, "userid = ?",
                TalkManager.INSTANCE.getUserId());
        List<MessageHistory> list;
        // The offset clause is only added when offset is non-zero; both branches apply the same
        // filter and limit.
        if(offset == 0){
            // A row passes when its type is neither gift type, or when it is a gift type whose
            // secret_gift_stute is not 5; e.g. a SECRET_GIFT row with state 5 fails both branches
            // and is dropped, while any non-gift row passes whatever its state.
            list = singleSourceQuery().where("to_id = ? AND (type NOT IN (?, ?) OR (type IN (?, ?) AND secret_gift_stute <> ?))", userId, "SECRET_GIFT",
                    "OPEN_SECRET_GIFT", "SECRET_GIFT", "OPEN_SECRET_GIFT", 5)
                    .limit(limit)
                    .executeSorted(false);
        }else {
            list = singleSourceQuery().where("to_id = ? AND (type NOT IN (?, ?) OR (type IN (?, ?) AND secret_gift_stute <> ?))", userId, "SECRET_GIFT",
                    "OPEN_SECRET_GIFT", "SECRET_GIFT", "OPEN_SECRET_GIFT", 5)
                    .limit(limit)
                    .offset(offset)
                    .executeSorted(false);
        }

        //填充 Contact 信息
        for(MessageHistory msg : list) {
            // Only the two listed directions are assigned a contact; a message with any other
            // direction keeps whatever contact it already had.
            switch (msg.direction) {
                case SEND_TO_SERVER:
                    msg.contact = contactMe;
                    break;
                case RECV_FROM_SERVER:
                    msg.contact = contactFriend;
                    break;
            }
        }

        return list;
    }

    /**
     * 查询当前Session最新的的聊天记录，返回有序的消息数组
     * 相当于 getHistoryMessages 取15条、offset值为0
     *
     * @param userId 用户UID
     * @param offset 未使用
     * @return 消息列表
     */
    public static List<MessageHistory> getLatestMessages(long userId, int offset) {
        return getHistoryMessages(userId, 15, 0);
    }

    /**
     * 清除聊天记录
     *
     * @param userId 用户UID
     */
    public static void clearChatHistory(String userId) {
        new Update(MessageHistory.class)
                .set("removed = ?", true)
                .where("msg_source = ? and to_id = ?", MessageSource.SINGLE, userId)
                .execute();//只标记为已删除，并不删除消息记录
        new Update(Contact.class)
                .set("unread_count = ?", 0)//消息个数设置为0
                .where("userid = ?", userId).execute();
        // The session row is keyed by the peer id plus the single source, the same key
        // Contact.onAfterSave uses to find the session it rebinds.
        new Delete().from(Session.class).where("sid = ? and source = ?", userId, MessageSource.SINGLE).execute();//移除session条目
    }

    /**
     * 根据指定的条件查询消息列表
     */
    private static List<MessageHistory> getMessagesByTarget(String userId) {
        return singleSourceQuery()
                .where("to_id = ?", userId)
                .execute();
    }

    /*
        删除与指定用户的私聊记录，并重置该联系人的消息ID
     */
    private static void resetSingleChat(String sid) {
        // Unlike clearChatHistory, this removes the message rows physically, then sets both
        // max_msgid and pending_msg_id to 0 on the contact, even though a new Contact starts
        // pending_msg_id at -1.
        new Delete().from(MessageHistory.class)
                .where("msg_source=? and to_id=?", MessageSource.SINGLE, sid)
                .execute();
        new Update(Contact.class)
                .set("max_msgid = ?, pending_msg_id = ?", 0, 0)
                .where("userid = ?", sid).execute();
    }

    /**
     * The limit newest messages with the user, oldest first.
     */
    public static List<MessageHistory> getHistory(long userId, int limit) {
        return getHistoryMessages(userId, limit, 0);
    }

    /**
     * At most count messages with the user from the offset-th newest on, oldest first.
     */
    public static List<MessageHistory> getLastMessageByUid(long userId, int count, int offset) {
        return getHistoryMessages(userId, count, offset);
    }
}
