/*
 * Persists nearby-group system messages keyed by a unique numeric msg_id, with sender details,
 * message type, description, time, a handled flag and the accept type. createOrUpdate merges the
 * given values into the stored row and saves at once. markHandled records handling with an accept
 * type; markHandledInBackground posts the same load-and-save, without the type, as a
 * NoArgDBRequest through DBEvent. getAll, deleteHandled and clearAll read or remove rows in bulk.
 */
package com.meltavex.mobile.android.network.talk.db.module;

import android.text.TextUtils;

import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.db.orm.annotation.Column;
import com.meltavex.mobile.android.network.talk.db.orm.annotation.Table;
import com.meltavex.mobile.android.network.talk.db.orm.query.Delete;
import com.meltavex.mobile.android.network.talk.db.orm.query.Select;
import com.meltavex.mobile.android.network.talk.eventhandler.NoArgDBRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.util.List;

/**
 * 附近群组的系统消息
 */
@Table(LBSGroupSystemMessageDao.TABLE_NAME)
public class LBSGroupSystemMessageDao extends Model {

	/**
	 * 数据库中的表名
	 */
	public static final String TABLE_NAME = "lbsgroup_sys_msg";

	/**
	 * 数据库中的"消息ID"列名（消息的唯一标识）
	 */
	public static final String COL_MSG_ID = "msg_id";
	/**
	 * 数据库中的"群组ID"列名
	 */
	public static final String COL_GROUP_ID = "group_id";
	/**
	 * 数据库中的"头像地址"列名
	 */
	public static final String COL_HEAD_URL = "head_url";
	/**
	 * 数据库中的"用户ID"列名
	 */
	public static final String COL_USER_ID = "user_id";
	/**
	 * 数据库中的"用户名"列名
	 */
	public static final String COL_USER_NAME = "user_name";
	/**
	 * 数据库中的"消息类型"列名
	 */
	public static final String COL_GROUP_MSG_TYPE = "group_msg_type";
	/**
	 * 数据库中的"消息内容描述"列名
	 */
	public static final String COL_GROUP_MSG_DESCRIPTION = "group_msg_description";
	/**
	 * 数据库中的"消息发送时间"列名
	 */
	public static final String COL_MSG_TIME = "msg_time";
	/**
	 * 数据库中的"用户接受类型"列名
	 */
	public static final String COL_IS_ACCEPTED = "is_accepted";
	/**
	 * 数据库中的"用户是否已处理"列名
	 */
	public static final String COL_HAS_HANDLED = "has_handled";

	/**
	 * 消息ID
	 */
	@Column(value = COL_MSG_ID, notNull = true, unique = true)
	public Long msgId;
	/**
	 * 群组ID
	 */
	@Column(value = COL_GROUP_ID)
	public Long groupId;
	/**
	 * 头像地址
	 */
	@Column(value = COL_HEAD_URL)
	public String headUrl;
	/**
	 * 用户ID
	 */
	@Column(value = COL_USER_ID)
	public Long userId;
	/**
	 * 用户名
	 */
	@Column(value = COL_USER_NAME)
	public String userName;
	/**
	 * 消息类型
	 */
	@Column(value = COL_GROUP_MSG_TYPE)
	public int groupMsgType = -1;
	/**
	 * 消息内容描述
	 */
	@Column(value = COL_GROUP_MSG_DESCRIPTION)
	public String groupMsgDescription;
	/**
	 * 消息发送时间
	 */
	@Column(value = COL_MSG_TIME)
	public String msgTime;
	/**
	 * 用户接受类型
	 */
	@Column(value = COL_IS_ACCEPTED)
	public int isAccepted = -1;
	/**
	 * 该消息是否已经被处理过
	 */
	@Column(value = COL_HAS_HANDLED)
	public boolean hasHandled = false;

	public LBSGroupSystemMessageDao() {
		super();
	}

    public static LBSGroupSystemMessageDao createOrUpdate(Long msgId, Long groupId, String headUrl, Long userId, String userName, int groupMsgType, String msgDes, String msgTime) {
        // The msg_id lookup decides whether a stored row is updated or a new row is inserted.
        LBSGroupSystemMessageDao sysMsg =
                Model.load(LBSGroupSystemMessageDao.class, LBSGroupSystemMessageDao.COL_MSG_ID + " = ?", msgId);

        boolean isNew = false;
        if (sysMsg == null) {
            sysMsg = new LBSGroupSystemMessageDao();
            isNew = true;
            // msgId is assigned only on new rows, since a loaded row already carries the id it was
            // found by.
            sysMsg.msgId = msgId;
        }
        // Null or empty arguments leave stored values untouched, so a partial update keeps earlier
        // data; e.g. passing a null groupId keeps the group id saved before.
        if (groupId != null) {
            sysMsg.groupId = groupId;
        }
        if (!TextUtils.isEmpty(headUrl)) {
            sysMsg.headUrl = headUrl;
        }
        if (userId != null) {
            sysMsg.userId = userId;
        }
        if (!TextUtils.isEmpty(userName)) {
            sysMsg.userName = userName;
        }

        // hasHandled is reset only for new rows, so updating a message already handled does not
        // reopen it.
        if (isNew) {
            sysMsg.hasHandled = false;
        }
        // groupMsgType is written unconditionally, so the caller's value, even -1, replaces the
        // stored one.
        sysMsg.groupMsgType = groupMsgType;
        if (!TextUtils.isEmpty(msgDes)) {
            sysMsg.groupMsgDescription = msgDes;
        }
        if (!TextUtils.isEmpty(msgTime)) {
            sysMsg.msgTime = msgTime;
        }

        // Unlike GroupSysMsg.createOrUpdate, this saves before returning.
        sysMsg.save();

        return sysMsg;
    }

    /**
     * 设置某条系统消息为已处理
     *
     * @param msgId        消息的Id
     * @param acceptedType 是否通过群组请求/邀请消息
     */

    public static void markHandled(Long msgId, int acceptedType) {
        // A null id or a negative accept type returns at once; e.g. 0 is accepted, while -1, the
        // field's default, can never be stored through this method.
        if (msgId == null || acceptedType < 0) {
            return;

        } else {
            LBSGroupSystemMessageDao self =
                    load(LBSGroupSystemMessageDao.class, LBSGroupSystemMessageDao.COL_MSG_ID + " = ?", msgId);

            // A missing row is not created, and nothing is saved in that case.
            if (self != null) {
                self.hasHandled = true;
                self.isAccepted = acceptedType;
                self.save();

            } else {
                String errorMsg = "设置系统消息为已处理失败， self == null, msg_id = "
                        + msgId
                        + ", acceptedType = " + acceptedType;
            }
        }
    }

    /**
     * 获得全部的系统通知消息
     *
     * @return 消息列表
     */
    public static List<LBSGroupSystemMessageDao> getAll() {
        return new Select()
                .from(LBSGroupSystemMessageDao.class)
                .execute();
    }

    /**
     * 删除已处理的消息
     */
    private static void deleteHandled() {
        // The raw condition matches rows whose has_handled column equals 1.
        new Delete().from(LBSGroupSystemMessageDao.class)
                .whereRaw("has_handled = 1")
                .execute();
    }

    /**
     * 删除所有系统通知
     */
    public static void clearAll() {
        new Delete().from(LBSGroupSystemMessageDao.class).execute();
    }

    /**
     * 在数据库线程中把指定msg_id的系统消息设为已处理
     *
     * @param msgId 消息在数据库中的索引
     */
    public static void markHandledInBackground(final Long msgId) {
        // A null id returns before anything is posted, so no request is queued.
        if (msgId == null) {
            return;
        }

        DBEvent.post(new NoArgDBRequest(){
            @Override
            public final void dbOperation() {
                // The load runs inside dbOperation, so it reads the row as it is when the request
                // executes, not when it was posted.
                final LBSGroupSystemMessageDao self =
                        Model.load(LBSGroupSystemMessageDao.class, LBSGroupSystemMessageDao.COL_MSG_ID + " = ?", msgId);

                if (self != null) {
                    // Only hasHandled is changed here; isAccepted keeps its stored value, unlike
                    // in markHandled.
                    self.hasHandled = true;
                    self.save();

                } else {
                    final String errorMsg = "设置系统消息为已处理失败， self == null, msg_id = "
                            + msgId;
                }
            }
        });
    }

    @Override
    public void onAfterSave(boolean updated) {
        super.onAfterSave(updated);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
